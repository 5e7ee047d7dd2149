package com.quaranex.quaranex.ui.setting;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Clears the image caches Fresco keeps (memory and disk), once Fresco has been started.
 */
public class CacheCleaner {

    public static void clear() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearCaches();
        }
    }
}
