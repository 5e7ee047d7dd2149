// Stand-in for the JPush SDK (a push service, not served by Maven Central): only the members the
// app calls. No push server is contacted; the registration id is made on this device.
package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

public class JPushInterface {

    private static String registrationId;

    public static void setDebugMode(boolean debug) {
    }

    public static synchronized void init(Context context) {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /**
     * The id this device is registered under; made on first use when init has not run yet.
     */
    public static String getRegistrationID(Context context) {
        init(context);
        return registrationId;
    }
}
