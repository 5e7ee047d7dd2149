package com.quaranex.quaranex.ui.jingangwei;

import com.quaranex.quaranex.BaseActivity;

public class PointsMallActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }
}
