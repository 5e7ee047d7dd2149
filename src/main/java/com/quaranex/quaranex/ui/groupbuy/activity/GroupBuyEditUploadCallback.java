/*
 * Handles the server reply to an image upload from the group edit screen. It stores the returned
 * resource id in the model field that matches the clicked view and shows the new thumbnail at
 * once. That resource id is what onClickSave later sends, while errors only show a toast.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import com.bumptech.glide.Glide;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.model.UploadFileModel;
import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;
import com.quaranex.quaranex.server.results.SingleDataResult;

import callback.SingleDataCallback;

import app.common.ToastUtils2;

import okhttp3.Call;

public class GroupBuyEditUploadCallback extends SingleDataCallback<UploadFileModel> {

    public final GroupBuyEditMediaCallback mediaCallback;

    /**
     * clazz is handed to the base callback; the media callback passes UploadFileModel.class.
     */
    public GroupBuyEditUploadCallback(GroupBuyEditMediaCallback mediaCallback, Class clazz) {
        super(clazz);
        this.mediaCallback = mediaCallback;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtils2.showMessage(Application.getInstance(), e.getLocalizedMessage());
    }

    @Override
    public void onResponse(SingleDataResult<UploadFileModel> result, int id) {
        super.onResponse(result, id);
        UploadFileModel data = result.getData();
        // A failed reply, or one without data, changes nothing.
        if (result.isSuccess() && data != null) {
            // The clicked view decides which image of the group is replaced
            int viewId = mediaCallback.viewId;
            // Each of the four click ids maps to one branch, and the first two both replace the
            // avatar.
            if (2131232956 == viewId || 2131231471 == viewId) {
                mediaCallback.activity.groupHeadInfo.groupAvatar = data.resourceId;
                // The URL holder can be null, as populateViews also allows, so it is created
                // before the thumbnail is set.
                if (this.mediaCallback.activity.groupHeadInfo.groupAvatarUrl == null) {
                    this.mediaCallback.activity.groupHeadInfo.groupAvatarUrl = new ResourceUrlModel();
                }
                this.mediaCallback.activity.groupHeadInfo.groupAvatarUrl.thumbnailUrl = data.thumbnailUrl;
                // The view updates straight from the thumbnail URL, without a call to
                // populateViews.
                Glide.with(Application.getInstance()).load(data.thumbnailUrl).into(this.mediaCallback.activity.groupBuyIcon);
            } else if (2131231613 == viewId) {
                // QR code branch: the same steps as the avatar, writing to groupBuyQrCode and its
                // URL holder.
                mediaCallback.activity.groupHeadInfo.groupBuyQrCode = data.resourceId;
                if (this.mediaCallback.activity.groupHeadInfo.groupBuyQrCodeUrl == null) {
                    this.mediaCallback.activity.groupHeadInfo.groupBuyQrCodeUrl = new ResourceUrlModel();
                }
                this.mediaCallback.activity.groupHeadInfo.groupBuyQrCodeUrl.thumbnailUrl = data.thumbnailUrl;
                Glide.with(Application.getInstance()).load(data.thumbnailUrl).into(this.mediaCallback.activity.groupBuyQrCode);
            } else if (2131231640 == viewId) {
                // Theme branch: the same steps again, for groupTheme and its view.
                mediaCallback.activity.groupHeadInfo.groupTheme = data.resourceId;
                if (this.mediaCallback.activity.groupHeadInfo.groupThemeUrl == null) {
                    this.mediaCallback.activity.groupHeadInfo.groupThemeUrl = new ResourceUrlModel();
                }
                this.mediaCallback.activity.groupHeadInfo.groupThemeUrl.thumbnailUrl = data.thumbnailUrl;
                Glide.with(Application.getInstance()).load(data.thumbnailUrl).into(this.mediaCallback.activity.groupBuyQrTheme);
            }
        }
    }

}
