/*
 * Supplies the feedback-entry layout through getLayoutId, and runs setupViews once the base
 * activity's onCreate has finished.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.os.Bundle;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

public class GroupBuyFeedbackAddActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_feedback_add;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    public final void setupViews() {
    }
}
