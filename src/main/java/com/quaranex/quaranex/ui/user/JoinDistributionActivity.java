/*
 * Screen for joining distribution that only shows its layout; onCreate adds nothing beyond the
 * base activity's setup.
 */
package com.quaranex.quaranex.ui.user;

import android.os.Bundle;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

public class JoinDistributionActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_distribution;
    }
}
