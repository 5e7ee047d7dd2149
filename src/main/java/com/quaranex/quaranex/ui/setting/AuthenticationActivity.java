/*
 * Submits a name and an identity card number for verification. next() checks that both inputs are
 * non-empty. It then calls verifyIdentity on the ApiClient created in onCreate, passing the vip
 * seqId or null. On a verified result it writes the name, the number and realNamed into vip, saves
 * the record and finishes. Each outcome, including errors, ends in a toast. onCreate also sets the
 * hints for both fields through initInputLimits.
 */
package com.quaranex.quaranex.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.AuthenticationRes;
import com.quaranex.quaranex.server.results.SingleDataResult;

import app.api.ApiClient;

import callback.SingleDataCallback;

import app.common.AppNav;
import app.common.ToastUtils2;
import app.common.UserSession;

import okhttp3.Call;

public class AuthenticationActivity extends BaseActivity {


    @BindView(R.id.et_name)
    public EditText etName;

    @BindView(R.id.et_card)
    public EditText etCard;

    /**
     * Created in onCreate, before any click can reach next().
     */
    public ApiClient presenter;

    @OnClick(R.id.btn_next)
    public void next() {
        final String name = etName.getText().toString();
        final String cardNumber = etCard.getText().toString();
        // The name is checked first, so when both inputs are blank only the name message appears.
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.showResMessage(this, R.string.input_sure_authentication_info);
            return;
        }
        if (TextUtils.isEmpty(cardNumber)) {
            ToastUtils2.showResMessage(this, R.string.authentication_code_empty);
            return;
        }

        // If vip is null, null is sent as the seqId and no local record is updated on success.
        presenter.verifyIdentity(cardNumber, name, vip == null ? null : vip.seqId, new SingleDataCallback<AuthenticationRes>(AuthenticationRes.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showMessage(AuthenticationActivity.this, e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<AuthenticationRes> result, int id) {
                super.onResponse(result, id);

                if (result.isSuccess()) {
                    AuthenticationRes data = result.getData();
                    // When the result is not verified, the message carried in data is shown
                    // unchanged.
                    if (data.isVerificationResults()) {

                        //认证成功之后，保存用户姓名身份证号码
                        if (vip != null) {
                            vip.realNamed = true;
                            vip.vipName = name;
                            vip.idNumber = cardNumber;
                            UserSession.saveVipInfo(vip);

                        }
                        // This overwrites the server message so the toast below shows the local
                        // success text.
                        data.setMessage(getString(R.string.authentication_success));
                        finish();
                    }
                    ToastUtils2.showMessage(AuthenticationActivity.this, data.getMessage());
                }else {
                    ToastUtils2.showMessage(AuthenticationActivity.this, "认证失败");
                }
            }
        });
    }

    public final void initInputLimits() {
        // Both hints are set to size 14 through AppNav.setSizedHint.
        AppNav.setSizedHint(etName, getString(R.string.authentication_name_hint), 14);
        AppNav.setSizedHint(etCard, getString(R.string.authentication_code_hint), 14);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ApiClient(this);
        initInputLimits();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication;
    }
}
