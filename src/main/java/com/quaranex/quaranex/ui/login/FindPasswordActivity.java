/*
 * Runs the first step of password recovery. The user enters a phone number and an SMS code, and a
 * text watcher enables the next button only while both look valid. next sends them to the server
 * through ApiClient; on success it opens ResetPasswordActivity with the phone number and the
 * fromLogin flag, then finishes. On an error or a rejection it shows the message and re-enables
 * the button. The send-code link asks the server for a code and starts a countdown on that link.
 */
package com.quaranex.quaranex.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

import app.api.ApiClient;

import app.common.PhoneValidator;
import app.common.SmsCodeTimer;
import app.common.ToastUtils2;

import api.response.ApiResponse;

import callback.ResultCallback;

import okhttp3.Call;

public class FindPasswordActivity extends BaseActivity {

    @BindView(R.id.btn_next)
    public Button btnNext;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_sms_code)
    public EditText etCode;
    @BindView(R.id.tv_find)
    public TextView tvFind;
    @BindView(R.id.tv_send_sms_code)
    public TextView tvSend;
    public ApiClient api;
    /**
     * Read from the set_password_is_login extra in setupTitle. It chooses the heading and is
     * forwarded unchanged to ResetPasswordActivity.
     */
    public boolean fromLogin;

    public final void updateButtonState() {
        String phoneCode = etPhone.getText().toString();
        String code = etCode.getText().toString();

        // Only an exact length of six enables the button, and the characters themselves are not
        // checked. For example, a valid phone number plus 12345 (five characters) keeps the button
        // disabled.
        if (PhoneValidator.isValidPhone(phoneCode) && code.length() == 6) {
            btnNext.setEnabled(true);
        }
        else {
            btnNext.setEnabled(false);
        }

        // The send link is enabled on every text change, whatever the inputs hold.
        tvSend.setEnabled(true);
    }

    public TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on each change to either field, so the button tracks both inputs as the user
            // types.
            updateButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public final void addTextWatchers() {
        etPhone.addTextChangedListener(inputWatcher);
        etCode.addTextChangedListener(inputWatcher);
    }

    public final void setupTitle() {
        // Defaults to false when the extra is absent, which selects the reset title.
        fromLogin = getIntent().getBooleanExtra("set_password_is_login", false);
        if (fromLogin) {
            tvFind.setText(R.string.find_password_title);
        }
        else {
            tvFind.setText(R.string.reset_password_title);
        }
    }

    @OnClick(R.id.btn_next)
    public void next() {
        String phoneCode = etPhone.getText().toString();
        String code = etCode.getText().toString();

        // These checks only test for empty text; the stricter length and phone checks in
        // updateButtonState decide whether the button can be tapped at all.
        if (TextUtils.isEmpty(phoneCode)) {
            ToastUtils2.showRes(this, R.string.txt_login_toast_phone_null);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils2.showRes(this, R.string.txt_login_toast_sms_code_null);
            return;
        }

        // Disabled while the request is in flight so repeated taps do not send it twice; both
        // failure paths turn it back on.
        btnNext.setEnabled(false);

        api.recoverPassword(phoneCode, code, new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showText(FindPasswordActivity.this, e.getLocalizedMessage());

                btnNext.setEnabled(true);
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    Intent intent = new Intent(FindPasswordActivity.this, ResetPasswordActivity.class);
                    intent.putExtra("set_password_is_login", fromLogin);
                    // Only the phone number is passed on, as the mobile extra; the SMS code is not
                    // forwarded.
                    intent.putExtra("mobile", phoneCode);
                    startActivity(intent);
                    finish();
                }
                else {
                    ToastUtils2.showText(FindPasswordActivity.this, response.message);

                    btnNext.setEnabled(true);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate before any click handler can run, since next and sendSmsCode both
        // use it.
        api = new ApiClient(this);

        setupTitle();
        addTextWatchers();
    }

    @OnClick(R.id.tv_send_sms_code)
    public void sendSmsCode() {
        // Trimmed here, unlike in next and updateButtonState, which use the raw text.
        final String mobile = etPhone.getText().toString().trim();

        if (!PhoneValidator.isValidPhone(mobile)) {
            ToastUtils2.showText(FindPasswordActivity.this, "请输入正确的手机号码");
            return;
        }

        api.sendVerifyCode(mobile, new ResultCallback() {
            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);

                if (response.isSuccess()) {
                    ToastUtils2.showText(FindPasswordActivity.this, "手机验证码发送成功");
                    // Started only after the server accepts the request, with 60000 ms in total
                    // and a 1000 ms interval.
                    new SmsCodeTimer(tvSend, 60000L, 1000L).start();
                }
                else {
                    ToastUtils2.showText(FindPasswordActivity.this, response.message);
                }
            }
        });
    }
}
