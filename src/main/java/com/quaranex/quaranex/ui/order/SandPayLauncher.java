package com.quaranex.quaranex.ui.order;

import android.app.Activity;

import com.blankj.utilcode.util.GsonUtils;
import com.pay.paytypelibrary.base.PayUtil;
import com.quaranex.quaranex.model.req.SandPayReq;

/**
 * Opens the Sand pay cashier for an order the server has prepared (the sandReq of paymentOrder).
 * The request's fields already carry the cashier's parameter names, so it is sent as its JSON.
 * The cashier answers the calling activity's onActivityResult with request code 100 and an
 * "orderInfo" extra; for WeChat pay, that activity then opens the mini-program
 * (OrderListActivity.launchMiniProgram).
 */
public class SandPayLauncher {

    public static void startPay(Activity activity, SandPayReq sandPayReq) {
        PayUtil.CashierPay(activity, GsonUtils.toJson(sandPayReq));
    }
}
