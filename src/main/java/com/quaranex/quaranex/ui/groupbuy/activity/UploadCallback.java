/*
 * Applies an upload result to the activity that started the pick. On success with data, the view
 * id recorded in MediaPickCallback picks the target. The QR code image sets qrCodeResourceId, the
 * top image sets themeResourceId, and the returned thumbnail is loaded into that view.
 * submitGroupBuy later sends whichever ids are set.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import com.bumptech.glide.Glide;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.UploadFileModel;
import com.quaranex.quaranex.server.results.SingleDataResult;

import callback.SingleDataCallback;

import app.common.ToastUtils2;

import okhttp3.Call;

public class UploadCallback extends SingleDataCallback<UploadFileModel> {

     public final MediaPickCallback pickCallback;

    public UploadCallback(MediaPickCallback pickCallback, Class<UploadFileModel> tClass) {
        super(tClass);
        this.pickCallback = pickCallback;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The error is shown; earlier ids and images stay unchanged.
        super.onError(call, e, id);
        ToastUtils2.showMessage(Application.getInstance(), e.getLocalizedMessage());
    }

    @Override
    public void onResponse(SingleDataResult<UploadFileModel> result, int id) {
        super.onResponse(result, id);
        UploadFileModel model = result.getData();
        // A failed result, or one without data, changes nothing and shows no message; any other
        // view id is ignored.
        if (result.isSuccess() && null != model) {
            if (R.id.userWeChatImg == pickCallback.viewId){
                pickCallback.activity.qrCodeResourceId = model.resourceId;
                Glide.with(Application.getInstance()).load(model.thumbnailUrl).into(pickCallback.activity.userWeChatImg);
            } else if (R.id.changeTopImg == pickCallback.viewId){
                pickCallback.activity.themeResourceId = model.resourceId;
                Glide.with(Application.getInstance()).load(model.thumbnailUrl).into(pickCallback.activity.topImg);
            }
        }
    }

}
