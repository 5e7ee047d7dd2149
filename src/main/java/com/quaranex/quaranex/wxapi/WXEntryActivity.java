package com.quaranex.quaranex.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.LoginResultModel;
import com.quaranex.quaranex.model.MemberModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.activity.RegisterGroupActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import com.blankj.utilcode.util.SPUtils;

import app.common.ToastUtils2;
import app.common.UserSession;

import callback.SingleDataCallback;

import okhttp3.Call;

/**
 * WeChat starts this screen with its answer to LoginActivity's SendAuth.Req; the SDK's handleIntent
 * hands it to onResp. An answer that carries back the state LoginActivity kept signs in with its
 * auth code through loginByWeChat, then the member is loaded and stored as LoginActivity does. A code asked for by RegisterGroupActivity goes back to that form.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_entry;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A cancelled or refused authorisation, or any other answer, just closes this screen.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        // The group-leader application asked for this code: it goes back to its form.
        if ("wechat_sdk_group_buy_register".equals(((SendAuth.Resp) resp).state)) {
            Intent intent = new Intent(this, RegisterGroupActivity.class);
            intent.putExtra("code", ((SendAuth.Resp) resp).code);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            return;
        }
        // Only the answer to the login request this app sent last signs in; the state is used once.
        String state = SPUtils.getInstance().getString("wx_login_state");
        SPUtils.getInstance().remove("wx_login_state");
        if (state.isEmpty() || !state.equals(((SendAuth.Resp) resp).state)) {
            finish();
            return;
        }

        httpClient.loginByWeChat(((SendAuth.Resp) resp).code, new SingleDataCallback<LoginResultModel>(LoginResultModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showText(WXEntryActivity.this, e.getLocalizedMessage());
                finish();
            }

            @Override
            public void onResponse(SingleDataResult<LoginResultModel> response, int id) {
                super.onResponse(response, id);
                if (!response.isSuccess()) {
                    ToastUtils2.showText(WXEntryActivity.this, response.getMessage());
                    finish();
                    return;
                }
                UserSession.saveLoginToken(response.getData().vipLoginToken);
                httpClient.getVipMember(new SingleDataCallback<MemberModel>(MemberModel.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils2.showText(WXEntryActivity.this, e.getLocalizedMessage());
                        finish();
                    }

                    @Override
                    public void onResponse(SingleDataResult<MemberModel> response, int id) {
                        super.onResponse(response, id);
                        if (response.isSuccess()) {
                            UserSession.saveVipInfo(response.getData().vip);
                            // As a sign-in from the login screen: toast and home.
                            loadDefaultAddress(true);
                        }
                        else {
                            ToastUtils2.showText(WXEntryActivity.this, response.getMessage());
                        }
                        finish();
                    }
                });
            }
        });
    }
}
