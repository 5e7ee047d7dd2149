/*
 * Shows a paged list of group-buy after-sales orders, with pull-to-refresh and load-more. onCreate
 * builds the API client and wires the list, adapter and listeners. onStart and pull-to-refresh
 * reset page to 1 and fetch, while load-more fetches whatever page is current. The callback fills
 * the afterOrders list that the adapter displays, and moves page forward only when a non-empty
 * page arrives. Tapping a row opens the refund detail; the detail button opens the group detail.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyAfterOrderModel;
import com.quaranex.quaranex.model.req.QueryAfterOrdersReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyAfterOrderAdapter;
import com.quaranex.quaranex.ui.order.RefundDetailActivity;

import app.api.ShopApi;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.List;

import app.common.ToastUtils2;

import okhttp3.Call;

/**
 * 团购的售后列表
 *
 */
public class GroupBuyAfterSalesActivity extends BaseActivity {

    @BindView(R.id.rv_after_sales)
    public RecyclerView afterSalesRv;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    public
    GroupBuyAfterOrderAdapter adapter;
    public
    List<GroupBuyAfterOrderModel> afterOrders;

    /**
     * Next page to request. A response for page 1 replaces the list instead of appending to it.
     */
    public int page = 1;


    public ShopApi groupBuyService;

    public final void fetchAfterOrders() {
        QueryAfterOrdersReq req = new QueryAfterOrdersReq();
        // Captured so the callback can tell whether page changed while the request was pending.
        // Example: load-more asks for page 3, then a refresh sets page to 1; the page 3 reply sees
        // 3 != 1 and is dropped.
        final int requestedPage = page;
        req.page = requestedPage;
        // Ten rows per page.
        req.limit = 10;
        groupBuyService.searchGroupBuyAfterOrders(req, new PageDataCallback<GroupBuyAfterOrderModel>
                (GroupBuyAfterOrderModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<GroupBuyAfterOrderModel> response, int id) {
                super.onResponse(response, id);
                if (requestedPage != page) {
                    // page was reset while this request was pending; its rows belong to the old list.
                    smartRefreshLayout.finishLoadMore();
                    return;
                }
                if (response.isSuccess()) {
                    List<GroupBuyAfterOrderModel> pageRows = response.getDatas();
                    if (pageRows != null) {
                        // Clearing before the add makes a refresh replace the old rows instead of
                        // duplicating them.
                        if (page == 1) {
                            afterOrders.clear();
                            adapter.notifyDataSetChanged();
                        }
                        afterOrders.addAll(pageRows);
                        adapter.notifyDataSetChanged();
                        // After an empty page, page stays the same, so the next load-more asks for
                        // that page again. With null rows the list is untouched, but the
                        // indicators below still finish.
                        if (!pageRows.isEmpty()) {
                            page++;
                        }
                    }


                } else {
                    ToastUtils2.show(Application.getInstance(), response.getMessage());
                }
                // Runs after both success and server error, so whichever indicator is spinning is
                // stopped.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();

            }

        });
    }

    /**
     * Needs the bound views to be set already. It must run before any fetch, because the callback
     * uses afterOrders and adapter.
     */
    public final void setupViews() {
        afterOrders = new ArrayList<>();
        adapter = new GroupBuyAfterOrderAdapter(R.layout.layout_ongoing_group_buy_list_item,
                afterOrders, false);
        afterSalesRv.setAdapter(adapter);
        // The position indexes afterOrders directly, because the adapter was built over this same
        // list.
        adapter.setOnItemChildClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            int id = view.getId();
            GroupBuyAfterOrderModel order = afterOrders.get(position);
            if (id == R.id.btn_detail) {//拼团详情
                Intent detailIntent = new Intent();
                // Passes groupbuyRecordid under the key "seqId", whereas a row click passes
                // order.seqId under the same key.
                detailIntent.putExtra("seqId",
                        order.groupbuyRecordid);
                detailIntent.setClass(GroupBuyAfterSalesActivity.this, HomeGroupDetailActivity.class);
                startActivity(detailIntent);
            }

        });

        adapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) -> {
            GroupBuyAfterOrderModel order = afterOrders.get(position);
            Intent intent = new Intent();
            intent.putExtra(
                    "seqId",
                    order.seqId);
            intent.setClass(GroupBuyAfterSalesActivity.this, RefundDetailActivity.class);
            startActivity(intent);
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // With page reset to 1, the response clears the list before adding rows.
                page = 1;
                fetchAfterOrders();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Uses the current page, which was already moved past the last non-empty page that
                // loaded.
                fetchAfterOrders();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupBuyService = new ShopApi(GroupBuyAfterSalesActivity.this);
        setupViews();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads from page 1 each time the activity becomes visible, for example when returning
        // from a detail screen.
        page = 1;
        fetchAfterOrders();
    }

    @Override
    public int getLayoutId() {
        return R.layout.group_buy_after_sales_layout;
    }
}
