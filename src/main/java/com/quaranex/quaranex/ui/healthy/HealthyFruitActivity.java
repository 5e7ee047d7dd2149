/*
 * Shows the healthy-fruit layout, and a tap on healthyView asks the WeChatShare singleton to open
 * its home mini program.
 */
package com.quaranex.quaranex.ui.healthy;

import butterknife.OnClick;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

import share.wechat.WeChatShare;

public class HealthyFruitActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_healthy_fruit;
    }

    @OnClick(R.id.healthyView)
    public void onClickHealthy(){
        WeChatShare.getInstance().openHomeMiniProgram();
    }
}
