/*
 * Lets a signed-in user change their password or jump to password recovery. onCreate builds the
 * ApiClient and applies sized hints to the three inputs. savePassword checks the new password
 * locally in a fixed order: present, matching the strength pattern, and equal to the confirmation.
 * It sends the old and new passwords only when all three checks pass; the first failed check shows
 * its toast and stops. A successful reply shows a toast and closes the screen, and a rejected one
 * shows the server message.
 */
package com.quaranex.quaranex.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.ui.login.FindPasswordActivity;

import app.api.ApiClient;
import app.common.AppNav;
import app.common.KeyboardUtils;
import app.common.ToastUtils2;

import callback.ResultCallback;

import api.response.ApiResponse;

import okhttp3.Call;

public class ChangePasswordActivity extends BaseActivity {
    /**
     * Hint text size passed to AppNav.setSizedHint for each input; all three are 14, so the hints
     * match.
     */
    private static final int OLD_PASSWORD_HINT_SIZE = 14;
    private static final int NEW_PASSWORD_HINT_SIZE = 14;
    private static final int CONFIRM_PASSWORD_HINT_SIZE = 14;

    public ApiClient presenter;

    @BindView(R.id.etOldPw)
    public EditText etOldPw;
    @BindView(R.id.etNewPw)
    public EditText etNewPw;
    @BindView(R.id.etConfirm)
    public EditText etConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ApiClient(this);
        setupInputLimits();
    }

    public final void setupInputLimits() {
        AppNav.setSizedHint(etOldPw, getString(R.string.hint_old_password), OLD_PASSWORD_HINT_SIZE);
        AppNav.setSizedHint(etNewPw, getString(R.string.set_new_password), NEW_PASSWORD_HINT_SIZE);
        AppNav.setSizedHint(etConfirm, getString(R.string.hint_password), CONFIRM_PASSWORD_HINT_SIZE);
    }

    @OnClick(R.id.forget_password)
    public void forgetPassword() {
        // The recovery screen replaces this one, and finish keeps Back from returning here.
        startActivity(new Intent(this, FindPasswordActivity.class));
        finish();
    }

    @OnClick(R.id.save)
    public void savePassword() {
        KeyboardUtils.hideKeyboard(this);
        // oldPw is sent as typed, with no local check.
        String oldPw = etOldPw.getText().toString();
        String newPw = etNewPw.getText().toString();
        String confirm = etConfirm.getText().toString();
        if (TextUtils.isEmpty(newPw)) {
            ToastUtils2.showRes(this, R.string.set_new_password);
        } else if (!newPw.matches("^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,20}$")) {
            ToastUtils2.showRes(this, R.string.revisePassword);
        } else if (!newPw.equals(confirm)) {
            ToastUtils2.showRes(this, R.string.enter_different_passwords);
        } else {
            presenter.changePassword(oldPw, newPw, new ResultCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils2.show(ChangePasswordActivity.this, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(ApiResponse response, int id) {
                    super.onResponse(response, id);
                    if (response.isSuccess()) {
                        ToastUtils2.showRes(ChangePasswordActivity.this, R.string.password_success);
                        finish();
                    } else {
                        ToastUtils2.show(ChangePasswordActivity.this, response.message);
                    }
                }
            });
        }
    }
}
