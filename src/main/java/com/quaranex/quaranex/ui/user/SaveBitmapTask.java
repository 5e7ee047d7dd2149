/*
 * Writes a bitmap as a PNG at quality 100 through ImageSaver on whatever thread runs it. It then
 * reports success or failure to the owning UserFragment, which posts the toast to the UI thread.
 */
package com.quaranex.quaranex.ui.user;

import android.graphics.Bitmap;
import android.net.Uri;

import app.common.ImageSaver;

public class SaveBitmapTask implements Runnable{

    private final UserFragment fragment;//持有外部类引用

    private final Bitmap bitmap;

    public SaveBitmapTask(UserFragment fragment,Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            Uri uri = ImageSaver.saveBitmap(fragment.getContext(), bitmap, Bitmap.CompressFormat.PNG, 100, true);
            fragment.showSaveResultToast(uri != null);
        } catch (Exception e) {
            fragment.showSaveResultToast(false);
        }
    }
}
