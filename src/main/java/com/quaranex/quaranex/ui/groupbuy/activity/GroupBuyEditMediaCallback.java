/*
 * Receives the picture selector's result and uploads the chosen image. It passes itself on so the
 * upload callback can reach the activity and the clicked view's id.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.quaranex.quaranex.model.UploadFileModel;

import java.io.File;
import java.util.ArrayList;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public class GroupBuyEditMediaCallback implements OnResultCallbackListener<LocalMedia> {

    public final GroupBuyEditActivity activity;
    public final int viewId;

    public GroupBuyEditMediaCallback(GroupBuyEditActivity activity, int viewId) {
        this.activity = activity;
        this.viewId = viewId;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onResult(ArrayList<LocalMedia> medias) {
        // Only the first item is used, since the selector allows a single pick.
        if (medias.isEmpty()) return;
        LocalMedia localMedia = medias.get(0);
        String path = localMedia.getCompressPath();
        // The compressed file is preferred; an empty or null compress path falls back to the real
        // path.
        path = TextUtils.isEmpty(path) ? localMedia.getRealPath() : path;
        File file = new File(path);
        // presenter is non-null here because openPictureSelector created it before opening the
        // selector.
        activity.presenter.uploadVipFile(
                localMedia.getMimeType(),
                file,
                new GroupBuyEditUploadCallback(this, UploadFileModel.class));
    }
}
