/*
 * Activity that only inflates a fixed layout resource id and adds no behaviour beyond
 * BaseActivity.
 */
package com.quaranex.quaranex.ui.common;

import android.os.Bundle;

import com.quaranex.quaranex.BaseActivity;

public class ModifyOrderAddressActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return 2131427472;
    }
}
