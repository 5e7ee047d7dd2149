/*
 * Completes an address delete. On success it shows a toast, removes the model from the adapter's
 * list, clears the cached default if that address was the default, and refreshes the rows. On
 * failure it shows the server message and leaves the list as it was.
 */
package com.quaranex.quaranex.ui.common.adapter;

import api.response.ApiResponse;

import app.common.AddressUtils;
import app.common.ToastUtils2;

import callback.ResultCallback;

public class DeleteResponseCallback extends ResultCallback {
    public final DeleteConfirmListener listener;

    public DeleteResponseCallback(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(ApiResponse response, int id) {
        super.onResponse(response, id);
        if (response.isSuccess()) {
            // 删除成功
            ToastUtils2.show(listener.adapter.context, "删除成功");
            // Removes the deleted address itself rather than the position captured when the row was bound.
            listener.adapter.addresses.remove(listener.model);
            if (listener.model.defaulted != null && listener.model.defaulted) {
                // 如果删去的是默认地址，清除缓存
                AddressUtils.clearDefaultAddress();
            }
            // Refreshes every row, because the positions after the removed one have all shifted.
            listener.adapter.notifyDataSetChanged();
        } else {
            ToastUtils2.show(listener.adapter.context, response.message);
        }
    }
}
