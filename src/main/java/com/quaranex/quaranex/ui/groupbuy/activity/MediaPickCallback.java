package com.quaranex.quaranex.ui.groupbuy.activity;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.quaranex.quaranex.model.UploadFileModel;

import java.io.File;
import java.util.List;

import k5.m_2;

/**
 * Handles picker results for the view that opened the picker. Only the first selected file is
 * uploaded, and the view id is passed on so the result updates the right image.
 */
public class MediaPickCallback implements m_2<LocalMedia> {

    public final GroupBuyKaituanActivity activity;
    public final int viewId;

    public MediaPickCallback(GroupBuyKaituanActivity activity, int viewId) {
        this.activity = activity;
        this.viewId = viewId;
    }

    @Override
    public void a(List<LocalMedia> selectResults) {
        // An empty result list uploads nothing.
        if (!selectResults.isEmpty()) {
            LocalMedia media = selectResults.get(0);
            // first path of the media, with a second path used when it is empty
            String path = media.c();
            if (TextUtils.isEmpty(path)) {
                path = media.G();
            }
            File file = new File(path);
            activity.uploader.uploadVipFile(media.k(), file, new UploadCallback(this,UploadFileModel.class));
        }
    }

    @Override
    public void onCancel() {

    }
}
