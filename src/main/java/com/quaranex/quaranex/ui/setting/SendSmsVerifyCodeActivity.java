/*
 * Shows the resend SMS verification code layout through BaseActivity's getLayoutId and adds no
 * behavior of its own.
 */
package com.quaranex.quaranex.ui.setting;

import android.os.Bundle;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

public class SendSmsVerifyCodeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resend_sms_verify_code;
    }
}
