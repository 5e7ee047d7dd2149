/*
 * Screen opened by the more button of JiangRenJiangXinActivity. Its only behaviour is to open
 * JiangRenDetailActivity with "cdx" when the cdx view is tapped and "ww" for the other bound view.
 * Taps reach jiangrenDetail through JiangRenMasterActivity_ViewBinding.
 */
package com.quaranex.quaranex.ui.jingangwei;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

public class JiangRenMasterActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return 2131427465;
    }

    @OnClick({R.id.cdx, R.id.ww})
    public void jiangrenDetail(View view) {
        String type;
        if (view.getId() == R.id.cdx) {
            type = "cdx";
        } else {
            type = "ww";
        }

        Intent intent = new Intent();
        intent.putExtra("jiangren_type_key", type);
        intent.setClass(this, JiangRenDetailActivity.class);
        startActivity(intent);
    }

}
