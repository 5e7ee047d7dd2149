/*
 * Supplies the feedback detail layout through getLayoutId; onCreate adds no work beyond the base
 * activity's setup.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.os.Bundle;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

public class GroupBuyFeedbackDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_feedback_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}
