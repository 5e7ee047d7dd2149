/*
 * Starts the reporting and push SDKs at most once per process, and records that a start was
 * requested even when it has already happened.
 */
package app.common;

import app.config.SdkFlags;
import app.report.ReportSdkInit;

import com.quaranex.quaranex.Application;

public class SdkInitializer {
    public static boolean requested = false;
    public static boolean initialized = false;

    public static synchronized void init(Application application) {
        // Set before the initialized check, so every call is recorded, repeated ones included.
        requested = true;
        if (initialized) {
            return;
        }
        // Set before the SDK calls, so if one of them throws, later init calls still return early.
        initialized = true;
        SdkFlags.reportEnabled = true;
        SdkFlags.analyticsEnabled = true;

        ReportSdkInit.init(application, "YOUR_APP_ID", false);
        initPush(application);
    }

    public static boolean getRequested() {
        return requested;
    }

    public static void initPush(Application application){
        // Wake-up is disabled and debug mode is turned off before JPush is initialized.
        cn.jiguang.api.JCoreInterface.setWakeEnable(application, false);
        cn.jpush.android.api.JPushInterface.setDebugMode(false);
        cn.jpush.android.api.JPushInterface.init(application);
    }


}
