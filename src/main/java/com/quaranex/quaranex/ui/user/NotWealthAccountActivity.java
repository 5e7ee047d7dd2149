/*
 * Screen for users without a wealth account. Its register button opens
 * WealthAccountRegisterActivity and finishes this screen, so going back skips it.
 */
package com.quaranex.quaranex.ui.user;

import android.content.Intent;

import butterknife.OnClick;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

public class NotWealthAccountActivity extends BaseActivity {

    @OnClick(R.id.regButton)
    public void ocClickRegBtn() {
        startActivity(new Intent(this, WealthAccountRegisterActivity.class));
        this.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_not_wealth_account;
    }

}
