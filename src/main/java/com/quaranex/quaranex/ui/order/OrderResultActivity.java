/*
 * Shows a success, failure or cancel message chosen by the "code" extra, with a feed of
 * recommended goods below it. onCreate sets which status text is visible, builds a ShopApi client
 * and then requests the first page of recommended goods. That page goes into the goods list shared
 * with the adapter. Two click handlers go to the home screen or the order list and finish this
 * activity.
 */
package com.quaranex.quaranex.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ShopApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.HomeActivity;
import com.quaranex.quaranex.ui.home.adapter.ViewPagerFlowGoodsAdapter;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderResultActivity extends BaseActivity {

    @BindView(R.id.tv_fail)
    public TextView tvFail;
    @BindView(R.id.tv_success)
    public TextView tvSuccess;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.rv_goods)
    public RecyclerView rvGoods;
    /**
     * The adapter shares this list, and each loaded page is appended to it.
     */
    public List<GoodsModel> goods = new ArrayList<>();
    public ViewPagerFlowGoodsAdapter goodsAdapter;
    public ShopApi apiClient;
    /**
     * Holds the next page to request. It starts at 1 and advances only after a successful
     * response, so a failed load requests the same page on the next call.
     */
    public int page = 1;
    public int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_result;
    }

    public final void setupGoodsList() {
        goodsAdapter = new ViewPagerFlowGoodsAdapter(this, goods);
        rvGoods.setAdapter(goodsAdapter);
        loadRecommendGoods();
    }

    /**
     * Each call asks for pageSize (10) items of the current page with recommendStyle set. For
     * example, after two successful calls page is 3 and goods holds up to 20 items.
     */
    public final void loadRecommendGoods() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", pageSize);
        params.put("param.recommendStyle", true);
        apiClient.listItems(params, new PageDataCallback<GoodsModel>(GoodsModel.class) {
            @Override
            public void onResponse(PageDataResult<GoodsModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    goods.addAll(response.getDatas());
                    goodsAdapter.notifyDataSetChanged();
                    ++page;
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default of 1 matches none of 0, -1 or -2, so a missing extra hides all three status
        // texts.
        int code = getIntent().getIntExtra("code", 1);
        tvSuccess.setVisibility(code == 0 ? View.VISIBLE : View.GONE);
        tvFail.setVisibility(code == -1 ? View.VISIBLE : View.GONE);
        tvCancel.setVisibility(code == -2 ? View.VISIBLE : View.GONE);

        // The client must exist before setupGoodsList runs, because that method immediately calls
        // loadRecommendGoods.
        apiClient = new ShopApi(this);

        setupGoodsList();
    }

    @OnClick(R.id.tv_home)
    public void showHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // With CLEAR_TOP, if the target is already in the task, the activities above it are
        // finished. finish() then removes this screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.tv_order_list)
    public void showOrderList() {
        Intent intent = new Intent(this, OrderListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
