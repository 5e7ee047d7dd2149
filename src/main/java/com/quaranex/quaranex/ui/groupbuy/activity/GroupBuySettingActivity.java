/*
 * Moves from a settings screen to the group-buy edit screen when the next button is tapped,
 * reusing the launching intent so its extras carry over.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

public class GroupBuySettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.groupbuy_village_setting_activity;
    }

    @OnClick(R.id.btnNext1)
    public void onClickBtn(View v) {
        if (R.id.btnNext1 == v.getId()) {
            Intent intent = getIntent();
            intent.setClass(this, GroupBuyEditActivity.class);
            startActivity(intent);
        }
    }
}
