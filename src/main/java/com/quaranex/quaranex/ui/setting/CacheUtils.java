package com.quaranex.quaranex.ui.setting;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * The app's file caches (internal and external cache dirs, where Glide keeps its disk cache):
 * their total size as a label ("1.25MB") and clearing them.
 */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        long size = FileUtils.getLength(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            size += FileUtils.getLength(external);
        }
        return ConvertUtils.byte2FitMemorySize(size, 2);
    }

    public static void clearCache(Context context) {
        FileUtils.deleteAllInDir(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            FileUtils.deleteAllInDir(external);
        }
    }
}
