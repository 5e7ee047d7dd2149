/*
 * Hosts a tabbed list of orders, in which a ViewPager filled by OrderPagerAdapter is linked to a
 * TabLayout and opens on the tab index passed in the "index" extra. When a screen started with
 * request code 100 returns RESULT_OK with an OrderInfo whose token is not empty, launchMiniProgram
 * uses that order's app id, original id, path and type to open a mini program through the IWXAPI
 * SDK.
 */
package com.quaranex.quaranex.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.pay.paytypelibrary.base.OrderInfo;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.ui.order.adapter.OrderPagerAdapter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class OrderListActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    /**
     * Registers the order's app id with a new IWXAPI, then sends a launch request. The request
     * path is the order's path with "token_id=" and the token appended directly, so the path must
     * already end in a separator. For example, "pages/pay?" and token "abc" give
     * "pages/pay?token_id=abc".
     */
    public static void launchMiniProgram(Context context, OrderInfo orderInfo) {
        String wxAppId = orderInfo.getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId);
        api.registerApp(wxAppId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId(); // 填小程序原始id
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId(); //拉起小程序页面的可带参路径
        // Integer.parseInt throws NumberFormatException when the type string is not a plain
        // integer, and the request is then never sent.
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());
        api.sendReq(req);
    }

    /**
     * The adapter must be set before setupWithViewPager so the tabs are built from its pages, and
     * the current item is set last. ViewPager clamps an index beyond the last page to the last
     * page.
     */
    public final void setupPager(int selectedIndex) {
        OrderPagerAdapter pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(selectedIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled, and the "orderInfo" extra is read as a
        // serialized OrderInfo. A null or empty token skips the launch.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
            if (!TextUtils.isEmpty(orderInfo.getTokenId())) {
                launchMiniProgram(this, orderInfo);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the first tab when no "index" extra was passed.
        int selectedIndex = getIntent().getIntExtra("index", 0);
        setupPager(selectedIndex);
    }
}
