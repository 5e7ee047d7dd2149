package app.report;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the crash-report SDK's start (an outside service that can't be had here): it only
 * notes that reporting was switched on for this app id; nothing is sent anywhere.
 */
public class ReportSdkInit {

    public static String appId;

    public static void init(Application application, String appId, boolean debug) {
        ReportSdkInit.appId = appId;
        Log.i("ReportSdkInit", "crash reporting on for " + appId + (debug ? " (debug)" : ""));
    }
}
