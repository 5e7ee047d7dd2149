/*
 * Handles the reply to a confirm-receipt request made from the order detail screen. On success
 * with data it shows a success toast and finishes that activity; otherwise it shows a failure
 * toast, and a network error shows the exception message.
 */
package com.quaranex.quaranex.ui.order;

import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.model.DeliveryModel;
import com.quaranex.quaranex.server.results.SingleDataDataListResult;

import callback.BillTrackCallback;

import app.common.ToastUtils2;

import okhttp3.Call;

/***
 * 订单确认收货
 ***/
public class ConfirmReceiptCallback extends BillTrackCallback<DeliveryModel> {
    /**
     * Screen to close once receipt is confirmed. It is held until the callback runs.
     */
    public final ObdOrderDetailActivity activity;

    public ConfirmReceiptCallback(ObdOrderDetailActivity activity, Class<DeliveryModel> aClass) {
        super(aClass);
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
    }

    @Override
    public void onResponse(SingleDataDataListResult<DeliveryModel> result, int id) {
        super.onResponse(result, id);
        if (result.isSuccess() && result.getData() != null) {
            ToastUtils2.show(Application.getInstance(), "确认收货成");
            activity.finish();
        } else {
            ToastUtils2.show(Application.getInstance(), "确认收货失败");
        }
    }
}
