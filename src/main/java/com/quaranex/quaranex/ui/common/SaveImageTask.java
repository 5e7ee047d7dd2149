/*
 * Downloads one image URL off the UI thread and saves it for PhotoViewPagerActivity. run issues a
 * GET with a 6000 ms connect timeout and, on a 200 response, decodes the body into a bitmap. It
 * hands the bitmap to ImageSaver as a quality-100 JPEG and reports success when a Uri comes back.
 * Any exception reports failure, and the connection is disconnected in every case.
 */
package com.quaranex.quaranex.ui.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.common.ImageSaver;

public class SaveImageTask implements Runnable {
    public final String imageUrl;
    public final PhotoViewPagerActivity activity;

    public SaveImageTask(PhotoViewPagerActivity photoViewPagerActivity, String currentImageUrl) {
        this.activity=photoViewPagerActivity;
        this.imageUrl = currentImageUrl;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(imageUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(6000);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                Bitmap bmp;
                // try-with-resources closes the stream before saving starts.
                try (InputStream in = conn.getInputStream()) {
                    bmp = BitmapFactory.decodeStream(in);
                }
                Uri uri = ImageSaver.saveBitmap(activity, bmp, Bitmap.CompressFormat.JPEG, 100, true);
                // A null Uri from ImageSaver is reported as a failed save.
                PhotoViewPagerActivity.showSaveResult(activity, uri != null);
            }
        } catch (Exception e) {
            PhotoViewPagerActivity.showSaveResult(activity, false);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
