/*
 * Receives WeChat's payment answer, picks the result screen from extData, forwards errCode and the
 * order number to it, then closes; any other answer just closes.
 */
package com.quaranex.quaranex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyPayResultActivity;
import com.quaranex.quaranex.ui.order.OrderResultActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pay.PayManager;

/**
 * WeChat starts this screen with its answer to PayManager's PayReq. The errCode (0 paid, -1
 * failed, -2 cancelled) is the "code" the result screens show; extData is "orderType,orderNo",
 * and group-buy orders get their own result screen.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PayManager.WECHAT_APP_ID, false);
        // An intent the SDK can't read closes the screen at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when this instance is reused for a later answer.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String extData = ((PayResp) resp).extData;
            // The limit of 2 keeps further commas in the order number: "groupBuy,A1,B" gives type
            // "groupBuy" and number "A1,B".
            String[] ext = extData == null ? new String[0] : extData.split(",", 2);
            String orderNo = ext.length > 1 ? ext[1] : null;
            // A null or one-part extData gives a null orderNo and OrderResultActivity.
            Class<?> screen = ext.length > 0 && "groupBuy".equals(ext[0])
                    ? GroupBuyPayResultActivity.class : OrderResultActivity.class;
            Intent intent = new Intent(this, screen);
            intent.putExtra("code", resp.errCode);
            intent.putExtra("orderNo", orderNo);
            startActivity(intent);
        }
        // Closes whatever the answer type, so this screen is never left open.
        finish();
    }
}
