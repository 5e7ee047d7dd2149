/*
 * Handles the picture selector's result for one tapped view: the first selected media becomes a
 * File that is uploaded through the activity's uploader. The UploadCallback is given this object
 * so it can reach both the activity and the view id. The activity must already have created
 * uploader, which openImagePicker does before starting the picker.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.quaranex.quaranex.model.UploadFileModel;

import java.io.File;
import java.util.ArrayList;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public class MediaPickCallback implements OnResultCallbackListener<LocalMedia> {

    public final GroupBuyKaituanActivity activity;
    public final int viewId;

    public MediaPickCallback(GroupBuyKaituanActivity activity, int viewId) {
        this.activity = activity;
        this.viewId = viewId;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> selectResults) {
        // An empty selection uploads nothing.
        if (!selectResults.isEmpty()) {
            LocalMedia media = selectResults.get(0);
            // first path of the media, with a second path used when it is empty
            String path = media.getCompressPath();
            if (TextUtils.isEmpty(path)) {
                path = media.getRealPath();
            }
            File file = new File(path);
            activity.uploader.uploadVipFile(media.getMimeType(), file, new UploadCallback(this,UploadFileModel.class));
        }
    }

    @Override
    public void onCancel() {

    }
}
