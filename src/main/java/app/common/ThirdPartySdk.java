package app.common;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Starts the image library that the app's drawee views need before they are inflated.
 */
public class ThirdPartySdk {

    public static void init(Application application) {
        Fresco.initialize(application);
    }
}
