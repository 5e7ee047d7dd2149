/*
 * Applies the server's reply to a default-address change. On success the other addresses are
 * unmarked, the chosen one is marked, the rows are refreshed and the model is cached as the
 * default. On failure the message is shown and the model is marked not default, so the refresh
 * unchecks its button.
 */
package com.quaranex.quaranex.ui.common.adapter;

import api.response.ApiResponse;

import app.common.AddressUtils;
import app.common.ToastUtils2;

import com.quaranex.quaranex.model.AddressModel;

import callback.ResultCallback;

public class SetDefaultResponseCallback extends ResultCallback {
    public final DefaultCheckedListener listener;

    public SetDefaultResponseCallback(DefaultCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(ApiResponse response, int id) {
        super.onResponse(response, id);
        if (response.isSuccess()) {
            // 设置成功，修改状态
            for (AddressModel item : listener.adapter.addresses) {
                // Compares by identity, so exactly the chosen model stays true. For example, with
                // A as default, checking C leaves A false, B false and C true.
                if (item != listener.model) {
                    item.defaulted = false;
                }
            }
            listener.model.defaulted = true;
            listener.adapter.notifyDataSetChanged();
            // 将地址信息存入缓存
            AddressUtils.saveDefaultAddress(listener.model);
        } else {
            ToastUtils2.show(listener.adapter.context, response.message);
            listener.model.defaulted = false;
            // Rebinding detaches the listener before unchecking the button, so this does not send
            // another request.
            listener.adapter.notifyDataSetChanged();
        }
    }
}
