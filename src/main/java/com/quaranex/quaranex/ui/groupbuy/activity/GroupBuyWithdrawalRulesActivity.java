/*
 * Shows the group-buy withdrawal rules screen from a fixed layout, with no logic of its own.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

public class GroupBuyWithdrawalRulesActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_withdrawal_rules;
    }
}
