package app.common;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * First step of the start: the utility library (preferences, screen, resources) gets the
 * application before anything else reads it.
 */
public class PlatformInit {

    public static void init(Application application) {
        Utils.init(application);
    }
}
