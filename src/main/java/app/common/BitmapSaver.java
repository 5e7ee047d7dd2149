package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Saves a bitmap where the gallery finds it; returns its Uri, or null when it can't be written.
 */
public class BitmapSaver {

    public static Uri saveToGallery(Context context, Bitmap bitmap, Bitmap.CompressFormat format, int quality, boolean scan) {
        return ImageSaver.saveBitmap(context, bitmap, format, quality, scan);
    }
}
