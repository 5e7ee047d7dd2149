/*
 * Activity that only supplies the member-settings layout to BaseActivity.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

public class GroupBuyMemberSettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_groupbuy_member_setting_activity;
    }
}
