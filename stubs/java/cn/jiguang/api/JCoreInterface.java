// Stand-in for the JPush core SDK (not served by Maven Central): only the member the app calls.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {

    public static void setWakeEnable(Context context, boolean enable) {
    }
}
