/*
 * Shows statistics for one group-buy record, identified by the `seqId` intent extra. The screen
 * has a header card with the leader, name, order count, total and commission amounts, and a paged
 * list of ordered goods below it; a button settles the group buy. `onCreate` creates `orderApi`
 * and then calls `initViews`, which wires the adapter and the refresh listeners and requests the
 * record detail. Only a successful detail response adds the header and requests the first page of
 * orders. `loadOrders` shares the `page` counter with both refresh listeners. A successful settle
 * opens a popup, and dismissing that popup finishes the activity.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.Pager;
import com.quaranex.quaranex.model.groupbuy.GroupBuyDetailRecordModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyOrderRecordModel;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyOrderGoodsReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyStatisticsGoodsAdapter;

import app.api.ShopApi;

import callback.PageDataCallback;
import callback.ResultCallback;
import callback.SingleDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.response.ApiResponse;

import app.common.AppNav;
import app.common.ToastUtils2;

import widget.CustomPopupWindow;

import okhttp3.Call;

/**
 * 团购数据统计页面
 */
public class GroupBuyStatisticsActivity extends BaseActivity {

    @BindView(R.id.rv_goods)
    public RecyclerView goodsRv;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    public GroupBuyStatisticsGoodsAdapter goodsAdapter;
    /**
     * Backing list shared with `goodsAdapter`. `loadOrders` mutates it in place and then notifies
     * the adapter, so the reference must not be replaced.
     */
    public List<GroupBuyOrderRecordModel.OrderItemsDTO> orderItems;
    public ShopApi orderApi;
    /**
     * Set to -1 when the intent carries no `seqId` extra; that value is still sent to the server
     * unchanged.
     */
    public long groupbuyRecordId;
    /**
     * The next page to request. Pull-to-refresh resets it to 1, and each non-empty page response
     * advances it by one.
     */
    public int page = 1;
    /**
     * Taken from the inflated header, so it stays null until the detail response has built the
     * header.
     */
    public AppCompatTextView totalQtyText;

    /**
     * Must run after `orderApi` is assigned, because it ends by starting a network request.
     */
    public final void initViews() {
        orderItems = new ArrayList<>();
        groupbuyRecordId = getIntent().getLongExtra("seqId", -1L);
        goodsAdapter = new GroupBuyStatisticsGoodsAdapter(R.layout.group_buy_statistics_goods_item, orderItems);
        goodsRv.setAdapter(goodsAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With `page` back at 1, the response clears the old items before adding the new
                // ones.
                page = 1;
                loadOrders();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the current `page`, which the last non-empty response already advanced
                // past the loaded pages.
                loadOrders();
            }
        });
        // Orders are not requested here. They load only after the detail response has added the
        // header.
        loadGroupBuyDetail(groupbuyRecordId);
    }

    @OnClick({R.id.btn_aggregation})
    public void onClickAggregation() {
        // Sends the settle request for this record. Only a successful response leads to the popup,
        // and the popup finishes the screen.
        orderApi.settleGroupBuy(groupbuyRecordId, new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    showPopup();
                } else {
                    // Falls back to the fixed failure text when the server message is empty.
                    ToastUtils2.show(Application.getInstance(), TextUtils.isEmpty(response.message) ? "结团失败" : response.message);
                }
            }
        });
    }

    public final void loadGroupBuyDetail(long seqId) {
        orderApi.getGroupBuyRecord(seqId, new HashMap<>(),
                new SingleDataCallback<GroupBuyDetailRecordModel>(GroupBuyDetailRecordModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<GroupBuyDetailRecordModel> result, int id) {
                super.onResponse(result, id);
                GroupBuyDetailRecordModel data = result.getData();
                // On failure or missing data, the server message is shown and the method stops. In
                // that case the order list stays empty until the user pulls to refresh.
                if (!result.isSuccess() || data == null) {
                    ToastUtils2.show(Application.getInstance(), result.getMessage());
                    return;
                }
                // With no record, no header is built and no orders are requested.
                if (data.groupbuyRecord == null) {
                    return;
                }
                GroupBuyDetailRecordModel.GroupbuyRecordDTO groupbuyRecordDTO = data.groupbuyRecord;
                // `goodsRv` is passed only so that layout params resolve. The view is not attached
                // here, because the adapter adds it as a header.
                View headerView = getLayoutInflater().inflate(R.layout.group_buy_statistics_detail_view, goodsRv, false);
                ShapeableImageView imgAvatar = headerView.findViewById(R.id.img_groupbuy_avatar);
                AppCompatTextView tvGroupHeader = headerView.findViewById(R.id.tv_group_header);
                AppCompatTextView tvGroupBuyOrderqty = headerView.findViewById(R.id.tv_groupbuy_orderqty);
                AppCompatTextView tvTotalOrderAmount = headerView.findViewById(R.id.tv_total_order_amount);
                AppCompatTextView tvCommissionAmount = headerView.findViewById(R.id.tv_commission_amount);
                AppCompatTextView tvGroupBuyName = headerView.findViewById(R.id.tv_groupbuy_name);
                // When the avatar object is absent, an empty string is loaded, so the placeholder
                // drawable remains.
                Glide.with(Application.getInstance())
                        .load(groupbuyRecordDTO.groupbuyAvatarUrl == null ? "" : groupbuyRecordDTO.groupbuyAvatarUrl.thumbnailUrl)
                        .placeholder(R.drawable.ic_group_buy_avatar_30)
                        .into(imgAvatar);
                tvGroupHeader.setText(data.groupbuyRecord.groupHeader);
                tvGroupBuyName.setText(data.groupbuyRecord.groupbuyName);
                tvGroupBuyOrderqty.setText(String.valueOf(data.groupbuyRecord.groupbuyOrderqty));
                // Both amounts are formatted through the `dollar_keep_two_point` string resource.
                tvTotalOrderAmount.setText(getString(R.string.dollar_keep_two_point, data.groupbuyRecord.totalOrderAmount));
                tvCommissionAmount.setText(getString(R.string.dollar_keep_two_point, data.groupbuyRecord.commissionAmount));
                // Stored in a field so that every later `loadOrders` response can update the total
                // quantity shown in the header.
                totalQtyText = headerView.findViewById(R.id.tv_total_qty);
                goodsAdapter.addHeaderView(headerView);
                // Each help icon opens a text popup with its own tip string.
                headerView.findViewById(R.id.fl_help_2).setOnClickListener(v -> showFirstTip(v));
                headerView.findViewById(R.id.fl_help_3).setOnClickListener(v -> showSecondTip(v));
                headerView.findViewById(R.id.fl_help_4).setOnClickListener(v -> showThirdTip(v));
                // The first order page is requested only after the header exists, so
                // `totalQtyText` is already set when this response arrives.
                loadOrders();
            }


            private void showFirstTip(View v) {
                AppNav.showTextPopup(GroupBuyStatisticsActivity.this, R.string.group_buy_cn_header_item_help_tip1);
            }

            private void showSecondTip(View v) {
                AppNav.showTextPopup(GroupBuyStatisticsActivity.this, R.string.group_buy_cn_header_item_help_tip2);
            }

            private void showThirdTip(View v) {
                AppNav.showTextPopup(GroupBuyStatisticsActivity.this, R.string.group_buy_cn_header_item_help_tip3);
            }

        });
    }

    /**
     * Builds a request for ten items on the current `page` of this record.
     */
    public final void loadOrders() {
        QueryGroupBuyOrderGoodsReq req = new QueryGroupBuyOrderGoodsReq();
        req.page = page;
        req.limit = 10;
        req.groupbuyRecordid = groupbuyRecordId;
        orderApi.searchGroupBuyOrderItems(req, new PageDataCallback<GroupBuyOrderRecordModel.OrderItemsDTO>(GroupBuyOrderRecordModel.OrderItemsDTO.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
                // Both finishes are called because the request may have come from either a refresh
                // or a load-more; stopping the one that is not running has no visible effect.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<GroupBuyOrderRecordModel.OrderItemsDTO> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    List<GroupBuyOrderRecordModel.OrderItemsDTO> pageDataList = result.getDatas();
                    Pager pager = result.getPager();
                    if (pageDataList != null) {
                        // Page 1 means a fresh load, so the earlier items are dropped before the
                        // new page is appended.
                        if (page == 1) {
                            orderItems.clear();
                            goodsAdapter.notifyDataSetChanged();
                        }
                        orderItems.addAll(pageDataList);
                        goodsAdapter.notifyDataSetChanged();
                        // `page` advances only when items arrived. For example, after two pages of
                        // 10 items each, `page` is 3; an empty reply leaves it at 3, so the next
                        // load-more asks for page 3 again.
                        if (!pageDataList.isEmpty()) {
                            page++;
                        }
                    }
                    // the header holding this view may not be loaded yet
                    if (totalQtyText != null) {
                        // The total quantity comes from the pager and not from the number of items
                        // loaded so far.
                        totalQtyText.setText(getString(R.string.group_buy_cn_sort_total_quantity, pager.totalQty));
                    }
                } else {
                    ToastUtils2.show(Application.getInstance(), result.getMessage());
                }
                // Reached on both success and server failure, so the refresh indicators always
                // stop after a response.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * The popup is `dp_294` wide and the window is dimmed to 0.4 alpha while it is shown. Its
     * dismiss action restores full alpha and finishes the activity.
     */
    public final void showPopup() {
        int popWidth = (int) getResources().getDimension(R.dimen.dp_294);
        CustomPopupWindow popupWindow = new CustomPopupWindow(this, popWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        View popupView = LayoutInflater.from(this).inflate(R.layout.group_buy_statistics_aggregation_tip_dialog, null);
        popupWindow.setContentView(popupView);
        AppNav.setWindowAlpha(this, 0.4f);
        popupWindow.show(getWindow().getDecorView());
        // Every dismissal path runs this action, including the close button below, so closing the
        // popup always leaves the screen.
        popupWindow.setOnDismissAction(() -> {
            AppNav.setWindowAlpha(GroupBuyStatisticsActivity.this, 1.0f);
            GroupBuyStatisticsActivity.this.finish();
        });
        popupView.findViewById(R.id.btn_close).setOnClickListener(v -> {
            popupWindow.dismiss();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object must exist before `initViews`, because `initViews` starts the detail
        // request.
        orderApi = new ShopApi(this);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.group_buy_statistics_activity;
    }
}
