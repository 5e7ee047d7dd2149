/*
 * Shows an explanation screen whose content depends on a boolean intent extra: when it is set, the
 * linear block is made visible, otherwise the third image gets a fixed background.
 */
package com.quaranex.quaranex.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

public class WealthExplainActivity extends BaseActivity {
    @BindView(R.id.linear)
    public LinearLayoutCompat linear;
    @BindView(R.id.img_3)
    public ImageView img3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra counts as false, so callers that pass nothing get the image variant.
        // Both views must already be bound when super.onCreate returns.
        boolean wealthExplain = getIntent().getBooleanExtra("wealthExplain", false);
        if (wealthExplain) {
            linear.setVisibility(View.VISIBLE);
        } else {
            img3.setBackgroundResource(R.drawable.img_wealth_3);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.wealth_explain_activity;
    }
}
