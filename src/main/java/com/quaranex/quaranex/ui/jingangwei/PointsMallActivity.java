/*
 * Activity that only gives BaseActivity its layout resource.
 */
package com.quaranex.quaranex.ui.jingangwei;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

public class PointsMallActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_points_mall;
    }
}
