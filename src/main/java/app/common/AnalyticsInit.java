package app.common;

import android.app.Application;

import tracker.ActivityTracker;

/**
 * Follows the activities of the app, so that popups can find the one in front.
 */
public class AnalyticsInit {

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
    }
}
