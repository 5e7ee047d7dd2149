package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes a bitmap into the app's pictures folder; returns its Uri, or null when it can't be
 * written.
 */
public class ImageSaver {

    public static Uri saveBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat format, int quality, boolean scan) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (bitmap == null || dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        String extension = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        File file = new File(dir, System.currentTimeMillis() + extension);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, quality, out)) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        if (scan) {
            // Lets the gallery see the new picture.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
        return Uri.fromFile(file);
    }
}
