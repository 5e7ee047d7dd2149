/*
 * Lets the user set the account's mobile number. bindMobile hides the keyboard, rejects an empty
 * field locally, and otherwise sends the number through the ApiClient made in onCreate. A
 * successful reply copies the number into the activity's vip record, saves it, and closes the
 * screen. A rejected reply keeps the screen open and shows the server message both as a toast and
 * in errorHint.
 */
package com.quaranex.quaranex.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

import app.api.ApiClient;
import app.common.KeyboardUtils;
import app.common.ToastUtils2;
import app.common.UserSession;

import callback.ResultCallback;

import api.response.ApiResponse;

import okhttp3.Call;

public class BindMobileActivity extends BaseActivity {
    public ApiClient presenter;
    @BindView(R.id.etPhone)
    public EditText etPhone;
    @BindView(R.id.errorHint)
    public TextView errorHint;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ApiClient(this);
        initView();
    }

    public final void initView() {
    }

    @OnClick(R.id.bind)
    public void bindMobile() {
        KeyboardUtils.hideKeyboard(this);
        // Captured as final so the callback stores exactly the number that was sent, even if the
        // field is edited before the reply arrives.
        final String mobile = etPhone.getText().toString();
        // Only emptiness is checked here, so input such as "12" is sent as typed.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils2.showRes(this, R.string.err_set_phone);
            return;
        }
        presenter.setMobile(mobile, new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A network error only shows a toast; errorHint is not updated.
                ToastUtils2.show(BindMobileActivity.this, e.getLocalizedMessage());
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    ToastUtils2.showRes(BindMobileActivity.this, R.string.update_phone_ok);
                    // 更新本地信息
                    if (vip != null) {
                        vip.mobile = mobile;
                        UserSession.saveVipInfo(vip);
                    }

                    finish();
                } else {
                    ToastUtils2.show(BindMobileActivity.this, response.message);
                    errorHint.setText(response.message);
                }
            }
        });
    }
}
