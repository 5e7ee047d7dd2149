/*
 * Collects a new password twice, checks it on the device and sends it together with the mobile
 * number taken from the launching intent. onCreate builds the API client and reads the intent
 * extras once; savePassword, wired to the save button, depends on both being set first. The save
 * button stays disabled while a request is in flight and is re-enabled on any error or rejected
 * response, so one tap sends at most one request. On success the screen finishes itself.
 */
package com.quaranex.quaranex.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

import app.api.ApiClient;

import callback.ResultCallback;

import app.common.KeyboardUtils;
import app.common.ToastUtils2;

import api.response.ApiResponse;

import okhttp3.Call;

/**
 * Second step of password recovery: the new password is typed twice and sent with the mobile that
 * FindPasswordActivity verified. The screen closes on success, back to the login or account screen
 * below it.
 */
public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.et_new_password)
    public EditText etNewPw;
    @BindView(R.id.et_confirm_password)
    public EditText etConfirm;
    @BindView(R.id.btn_save)
    public Button btnSave;
    public ApiClient api;
    /**
     * Read from the "mobile" extra; null when the launcher did not supply it, and passed to
     * resetPassword as it is.
     */
    public String mobile;
    /**
     * Only picks the toolbar title; false when the extra is missing.
     */
    public boolean fromLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = new ApiClient(this);
        mobile = getIntent().getStringExtra("mobile");
        // Same title rule as FindPasswordActivity.
        fromLogin = getIntent().getBooleanExtra("set_password_is_login", false);
        setToolbarTitle(getString(fromLogin ? R.string.find_password_title : R.string.reset_password_title));
    }

    @OnClick(R.id.btn_save)
    public void savePassword() {
        // Hides the keyboard before any toast or request, so it goes away whichever branch runs.
        KeyboardUtils.hideKeyboard(this);
        String newPw = etNewPw.getText().toString();
        String confirm = etConfirm.getText().toString();
        // Same checks as ChangePasswordActivity: empty, format, then match with the confirmation.
        if (TextUtils.isEmpty(newPw)) {
            ToastUtils2.showRes(this, R.string.set_new_password);
        } else if (!newPw.matches("^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,20}$")) {
            ToastUtils2.showRes(this, R.string.revisePassword);
        } else if (!newPw.equals(confirm)) {
            ToastUtils2.showRes(this, R.string.enter_different_passwords);
        } else {
            // Disabled before the request, so repeated taps cannot send it twice; both failure
            // paths below turn it back on.
            btnSave.setEnabled(false);
            api.resetPassword(newPw, mobile, new ResultCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils2.showText(ResetPasswordActivity.this, e.getLocalizedMessage());
                    btnSave.setEnabled(true);
                }

                @Override
                public void onResponse(ApiResponse response, int id) {
                    super.onResponse(response, id);
                    // On success the button stays disabled, because the activity is closing.
                    if (response.isSuccess()) {
                        ToastUtils2.showRes(ResetPasswordActivity.this, R.string.password_success);
                        finish();
                    } else {
                        // When the server rejects the password, its own message is shown and the
                        // user may correct the input and retry.
                        ToastUtils2.showText(ResetPasswordActivity.this, response.message);
                        btnSave.setEnabled(true);
                    }
                }
            });
        }
    }
}
