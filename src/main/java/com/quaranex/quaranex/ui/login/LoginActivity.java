/*
 * Signs the user in by phone number, using either an SMS code or a password (the left option link
 * toggles between them), and can also start WeChat authorization. login checks the phone number,
 * the active credential and the policy checkbox, then calls loginByMobile. On success it stores
 * the token, fetches and stores the VIP member, loads the default address and finishes. Until the
 * policy box is ticked, touches on the phone field are swallowed and the WeChat button only warns.
 * The agreement and privacy links open AgreementPolicyActivity with an asset path and a title.
 */
package com.quaranex.quaranex.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.LoginResultModel;
import com.quaranex.quaranex.model.MemberModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.dialog.PolicyDialogFragment;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.api.ApiClient;

import callback.ResultCallback;
import callback.SingleDataCallback;

import api.response.ApiResponse;

import app.common.AppNav;
import app.common.KeyboardUtils;
import app.common.PhoneValidator;
import app.common.SmsCodeTimer;
import app.common.ToastUtils2;
import app.common.UserSession;

import okhttp3.Call;

import java.util.UUID;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_left_opt)
    public TextView tvLeftOpt;
    @BindView(R.id.tv_right_opt)
    public TextView tvRightOpt;

    @BindView(R.id.btn_login)
    public Button btnLogin;
    @BindView(R.id.cb_policy)
    public CheckBox rbPolicy;
    @BindView(R.id.cb_pwd)
    public CheckBox rbPw;

    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_sms_code)
    public EditText etCode;
    @BindView(R.id.tv_send_sms_code)
    public TextView tvSend;
    @BindView(R.id.et_password)
    public EditText etPassword;

    @BindView(R.id.ll_password_wrap)
    public LinearLayout llPasswordWrap;
    @BindView(R.id.ll_sms_code_wrap)
    public LinearLayout llSmsCodeWrap;

    /**
     * Set only through setLoginMode; login reads it to pick which credential to validate and send.
     */
    public boolean smsMode = true; //短信验证码 or 密码登录模式
    /**
     * Read from the isLogin extra, defaulting to true, and passed to loadDefaultAddress after a
     * successful login.
     */
    public boolean isLogin = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * All three callbacks are empty, so this watcher, added to three fields, has no effect on its
     * own.
     */
    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public final void addTextWatchers() {
        etPhone.addTextChangedListener(inputWatcher);
        etCode.addTextChangedListener(inputWatcher);
        etPassword.addTextChangedListener(inputWatcher);
    }

    public final void initLoginPage() {
        Intent intent = getIntent();

        if (intent != null) {
            isLogin = intent.getBooleanExtra("isLogin", true);
        }

        AppNav.setSizedHint(etPhone, "输入电话号码", 14);
        AppNav.setSizedHint(etCode, "输入验证码", 14);
        AppNav.setSizedHint(etPassword, "输入密码", 14);

        // The page always opens in SMS-code mode.
        setLoginMode(true);

        // 未勾选协议时拦截手机号输入
        etPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch reach the EditText normally. Returning true
                // consumes it, so the field cannot be focused by touch, and a toast explains why.
                if (rbPolicy.isChecked()) {
                    return false;
                }

                ToastUtils2.showRes(Application.getInstance(), R.string.txt_input_policy_rule);
                return true;
            }
        });
    }

    public void setLoginMode(boolean isSmsMode) {
        if (isSmsMode) {
            llSmsCodeWrap.setVisibility(View.VISIBLE);
            llPasswordWrap.setVisibility(View.GONE);
            tvLeftOpt.setText("用密码登录");
            tvRightOpt.setVisibility(View.GONE);
            // Clearing the hidden field keeps a stale password from lingering while the other mode
            // is shown.
            etPassword.setText("");
        }
        else {
            llSmsCodeWrap.setVisibility(View.GONE);
            llPasswordWrap.setVisibility(View.VISIBLE);
            tvLeftOpt.setText("用验证码登录");
            tvRightOpt.setVisibility(View.VISIBLE);
            etCode.setText("");
        }

        smsMode = isSmsMode;
    }

    /**
     * Used as the dialog listener, so the dialog's choice updates the checkbox and, through
     * onPolicyCheck, the saved policy state.
     */
    private void setPolicyChecked(boolean checked) {
        rbPolicy.setChecked(checked);
    }

    /**
     * 登录场景：
     * 0.policy未勾选，弹窗提示勾选
     * 1.sms 手机号码或验证码不合法，弹窗提示
     * 2.password手机号码或密码不合法，弹窗提示
     * 3.保存登录信息，获取会员信息
     */
    @OnClick(R.id.btn_login)
    public void login() {
        KeyboardUtils.hideKeyboard(this);

        final ApiClient api = new ApiClient(this);
        final String mobile = etPhone.getText().toString().trim();
        final String code = etCode.getText().toString().trim();
        final String password = etPassword.getText().toString().trim();

        // Checks run in order: phone, then the credential for the current mode, then the policy
        // box. The first failure shows a toast or the dialog and stops.
        if (!PhoneValidator.isValidPhone(mobile)) {
            ToastUtils2.showRes(LoginActivity.this, R.string.txt_login_toast_phone_error);
            return;
        }

        if (smsMode) {
            if (TextUtils.isEmpty(code)) {
                ToastUtils2.showRes(LoginActivity.this, R.string.txt_login_toast_sms_code_null);
                return;
            }
        }
        else {
            if (TextUtils.isEmpty(password)) {
                ToastUtils2.showRes(LoginActivity.this, R.string.txt_login_toast_pwd_null);
                return;
            }
        }

        if (!rbPolicy.isChecked()) {
            // Instead of a toast, the policy dialog is shown and whatever it reports is copied to
            // the checkbox. login is not retried, so the user must tap the button again.
            PolicyDialogFragment dialogFragment = PolicyDialogFragment.newInstance("txt/APP_policy.txt", getString(R.string.app_policy_title));
            dialogFragment.setListener(isChecked -> setPolicyChecked(isChecked));
            dialogFragment.show(getSupportFragmentManager(), "PolicyDialogFragment");
            return;
        }

        // Exactly one of pwd and yzm is non-null: in SMS mode yzm is the code and pwd is null, and
        // in password mode it is the reverse.
        String pwd = smsMode ? null : password;
        String yzm = smsMode ? code : null;

        // Request errors show their message through the application context rather than this
        // activity.
        api.loginByMobile(mobile, yzm, pwd, new SingleDataCallback<LoginResultModel>(LoginResultModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showText(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<LoginResultModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    //get user info
                    LoginResultModel loginResultModel = response.getData();
                    // The token is saved before the member request is made and stays saved even if
                    // that request fails.
                    UserSession.saveLoginToken(loginResultModel.vipLoginToken);
                    api.getVipMember(new SingleDataCallback<MemberModel>(MemberModel.class) {
                        @Override
                        public void onResponse(SingleDataResult<MemberModel> response, int id) {
                            super.onResponse(response, id);

                            if (response.isSuccess()) {
                                MemberModel memberModel = response.getData();
                                UserSession.saveVipInfo(memberModel.vip);

                                // finish follows at once, so the page closes only when both the
                                // login and the member fetch have succeeded.
                                loadDefaultAddress(isLoginMode(LoginActivity.this));

                                finish();
                            }
                            else {
                                ToastUtils2.showText(LoginActivity.this, response.getMessage());
                            }
                        }
                    });
                }
                else {
                    ToastUtils2.showText(LoginActivity.this, response.getMessage());
                }
            }
        });
    }

    /**
     * Static accessor used from inside the nested callback, with LoginActivity.this passed in.
     */
    public static boolean isLoginMode(LoginActivity activity) {
        return activity.isLogin;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginPage();
        addTextWatchers();
    }

    @OnClick(R.id.tv_left_opt)
    public void onLeftOptClick() {
        setLoginMode(!smsMode);
    }

    @OnCheckedChanged(R.id.cb_policy)
    public void onPolicyCheck() {
        // Stores the policy state under policy_key on every change, including changes made through
        // setPolicyChecked.
        SPUtils.getInstance().put("policy_key", rbPolicy.isChecked());
    }

    @OnCheckedChanged(R.id.cb_pwd)
    public void onPw() {
        if (rbPw.isChecked()) {
            // Ticked shows the password as plain text; unticked masks it.
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        else {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the cursor after the last character, for example at index 8 for an eight-character
        // password.
        etPassword.setSelection(etPassword.length());
    }

    @OnClick(R.id.tv_right_opt)
    public void onRightOptClick() {
        Intent intent = new Intent(this, FindPasswordActivity.class);
        // Always false from here, so FindPasswordActivity shows the reset title.
        intent.putExtra("set_password_is_login", false);
        startActivity(intent);
    }

    @OnClick(R.id.tv_send_sms_code)
    public void sendSmsVerifyCode() {
        final String mobile = etPhone.getText().toString().trim();

        // Same validation as FindPasswordActivity.sendSmsCode, with a new ApiClient made for each
        // request.
        if (!PhoneValidator.isValidPhone(mobile)) {
            ToastUtils2.showText(LoginActivity.this, "请输入正确的手机号码");
            return;
        }

        new ApiClient(this).sendVerifyCode(mobile, new ResultCallback() {
            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);

                if (response.isSuccess()) {
                    ToastUtils2.showText(LoginActivity.this, "手机验证码发送成功");
                    // Started only after the server accepts, with 60000 ms in total and 1000 ms
                    // ticks on the send link.
                    new SmsCodeTimer(tvSend, 60000L, 1000L).start();
                }
                else {
                    ToastUtils2.showText(LoginActivity.this, response.message);
                }
            }
        });
    }

    @OnClick(R.id.iv_login_out_wx)
    public void showWxLogin() {
        if (!rbPolicy.isChecked()) {
            ToastUtils2.showText(LoginActivity.this, "请先勾选同意用户协议、隐私政策");
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        // Requests these four WeChat scopes in one comma-separated string.
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
        // A fresh state for each request, kept until WeChat answers: WXEntryActivity signs in only
        // with the answer that carries it back.
        req.state = UUID.randomUUID().toString();
        SPUtils.getInstance().put("wx_login_state", req.state);
        // The result of sendReq is only logged; the sign-in itself completes in WXEntryActivity,
        // not here.
        boolean ret = wxApi.sendReq(req);
        Log.d("Login", String.valueOf(ret));
    }

    @OnClick(R.id.link_agreement) public void userAgreement() {
        Intent intent = new Intent();
        // The keys match those AgreementPolicyActivity reads, and the path is relative to the
        // assets folder.
        intent.putExtra("txt_path_key", "txt/App_rules.txt");
        intent.putExtra("TITLE_KEY", getString(R.string.app_user_argeement_title));
        intent.setClass(this, AgreementPolicyActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.link_privacy_policy) public void showPolicy() {
        Intent intent = new Intent();
        // This is the same asset file that login passes to the policy dialog.
        intent.putExtra("txt_path_key", "txt/APP_policy.txt");
        intent.putExtra("TITLE_KEY", getString(R.string.app_policy_title));
        intent.setClass(this, AgreementPolicyActivity.class);
        startActivity(intent);
    }
}
