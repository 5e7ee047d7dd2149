/*
 * Screen that only shows the sub-brand layout and adds no behavior to the base activity.
 */
package com.quaranex.quaranex.ui.user;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

public class SubBrandActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_brand;
    }

}
