/*
 * Shows the account and security settings. onResume reads the vip record on every resume, not once
 * in onCreate. From it, the screen redraws the real-name status and icon and decides whether the
 * mobile row can still be tapped. The click handlers open the identity, mobile binding, password
 * change and account removal screens. Which identity screen opens depends on vip.realNamed.
 */
package com.quaranex.quaranex.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.ui.login.FindPasswordActivity;

import app.common.DateUtils;

public class AccountSecurityActivity extends BaseActivity {


    @BindView(R.id.account_mobile)
    public TextView accountMobile;
    @BindView(R.id.authentication_sts)
    public TextView authenticationSts;
    @BindView(R.id.bind_mobile)
    public RelativeLayout bindMobile;
    @BindView(R.id.arrow_right)
    public ImageView arrowRight;
    @BindView(R.id.rl_navbar)
    public LinearLayout rlNavbar;
    @BindView(R.id.authentication)
    public ConstraintLayout authentication;
    @BindView(R.id.authentication_icon)
    public ImageView authenticationIcon;


    @OnClick(R.id.authentication)
    public void authentication() {
        // Boolean.TRUE.equals returns false for null, so an unknown status leads to the
        // verification form. A verified user instead sees the stored name and id number passed to
        // AuthenticationInfoActivity.
        if (vip!=null&&Boolean.TRUE.equals(vip.realNamed)){
            Intent intent = new Intent();
            intent.putExtra("vipName",vip.vipName);
            intent.putExtra("idNumber",vip.idNumber);
            intent.setClass(this,AuthenticationInfoActivity.class);
            startActivity(intent);

        }else {
            startActivity(new Intent(this, AuthenticationActivity.class));
        }

    }

    /**
     * 账号注销
     */
    @OnClick(R.id.tvAccountRemove)
    public void accountRemove() {
        Intent intent = new Intent(this, AccountRemoveActivity.class);
        startActivity(intent);
    }


    /**
     * 绑定手机号
     */
    @OnClick(R.id.bind_mobile)
    public void bindMobile() {
        Intent intent = new Intent(this, BindMobileActivity.class);
        startActivity(intent);
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.reset_password)
    public void changePassword() {
        Intent intent = new Intent(this, FindPasswordActivity.class);
        intent.putExtra("set_password_is_login", true);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }



    public final void initViews() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // With no vip record, the status reads as not verified and the bind row stays enabled. The
        // icon and the mobile text are left unchanged.
        if (vip!=null){
            if (Boolean.TRUE.equals(vip.realNamed)){
                authenticationSts.setText(R.string.authentication_suc);
                authenticationIcon.setBackgroundResource(R.drawable.radio_btn_checked);
            }else {
                authenticationSts.setText(R.string.authentication_to_be);
                authenticationIcon.setBackgroundResource(R.drawable.radio_btn_unchecked);
            }
            // A bound mobile is shown through DateUtils.formatMobile. The arrow is hidden and the
            // row is disabled, so taps on it no longer reach bindMobile().
            if (!TextUtils.isEmpty(vip.mobile)) {
                accountMobile.setText(DateUtils.formatMobile(vip.mobile));
                arrowRight.setVisibility(View.GONE);
                bindMobile.setEnabled(false);
            } else {
                // Both are reset explicitly because onResume runs again each time the screen comes
                // back, after earlier runs may have changed them.
                arrowRight.setVisibility(View.VISIBLE);
                bindMobile.setEnabled(true);
            }
        }else {
            authenticationSts.setText(R.string.authentication_to_be);
            arrowRight.setVisibility(View.VISIBLE);
            bindMobile.setEnabled(true);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_security;
    }

}
