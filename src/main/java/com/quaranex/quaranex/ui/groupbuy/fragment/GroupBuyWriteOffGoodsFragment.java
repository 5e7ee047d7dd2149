/*
 * Shows a paged list of the goods in one group-buy record and lets the user write them off.
 * initView reads the record from the arguments, builds the header and adapter, and wires
 * pull-to-refresh and load-more to loadGoods, which fetches ten items per page and advances the
 * page counter. The confirm button opens a dialog whose confirm action runs clearItems. When the
 * clear succeeds, checkRecordStatus either shows the profit popup or resets to page one and
 * reloads. The fields page and requestSeq are shared by all of these paths, so each restart from
 * the top sets page to 1 before it calls loadGoods.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.Pager;
import com.quaranex.quaranex.model.groupbuy.GroupBuyOrderRecordModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyRecordStatusModel;
import com.quaranex.quaranex.model.req.groupbuy.GroupBuyClearItemReq;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyOrderGoodsReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataDataListResult;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyTypeProfitActivity;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyDeliveryGoodsAdapter;

import app.api.ShopApi;

import api.response.ApiResponse;

import app.common.AppNav;
import app.common.ToastUtils2;

import callback.BillTrackCallback;
import callback.PageDataCallback;
import callback.ResultCallback;

import widget.CustomPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class GroupBuyWriteOffGoodsFragment extends BaseFragment {


    @BindView(R.id.rv_goods)
    public RecyclerView goodsRv;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.btn_confirm)
    public AppCompatTextView confirmWriteOff;
    /**
     * totalText sits in the list header, not in the fragment layout, so initView looks it up by
     * hand instead of having it bound, and unbind does not clear it.
     */
    public AppCompatTextView totalText;

    /**
     * This is the same list instance that is handed to the adapter, so the screen is updated by
     * clearing or appending to it and then calling notifyDataSetChanged; assigning a new list here
     * would detach it from the adapter.
     */
    public List<GroupBuyOrderRecordModel.OrderItemsDTO> goodsList;
    public GroupBuyDeliveryGoodsAdapter goodsAdapter;

    public ShopApi api;

    /**
     * The next page to request, counted from 1; a refresh resets it to 1, and it advances only
     * after a successful, non-empty page.
     */
    public int page = 1;
    /**
     * Counts loadGoods calls; each response compares the number it captured with this field, so
     * only the latest request applies its results.
     */
    private int requestSeq;

    /**
     * The record id from the "seqId" argument, or -1 when absent; it keys the item query, the
     * status check and the clear request.
     */
    public long recordSeqId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_groupbuy_write_off_goods, container, false);
        // Binding must happen here, before onViewCreated, because initView uses goodsRv and
        // smartRefreshLayout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // api is created before initView because initView ends with a loadGoods call that uses it.
        api = new ShopApi(getContext());
        initView();
    }

    public final void initView() {
        // The arguments are dereferenced without a null check, so the fragment must be created
        // with an arguments bundle.
        Bundle bundle = getArguments();
        recordSeqId = bundle.getLong("seqId", -1);
        String groupbuyName = bundle.getString("groupbuyName");
        String groupbuyGroupName = bundle.getString("groupName");
        String avatarUrl = bundle.getString("avatarUrl");
        goodsList = new ArrayList<>();
        goodsAdapter = new GroupBuyDeliveryGoodsAdapter(R.layout.item_group_buy_goods, goodsList, true);
        goodsRv.setAdapter(goodsAdapter);

        // Inflating against goodsRv without attaching gives the header the RecyclerView's layout
        // params; the adapter adds it as a header later.
        View headerView = getLayoutInflater().inflate(R.layout.item_groupbuy_header, goodsRv, false);
        ShapeableImageView avatarImg = headerView.findViewById(R.id.img_avatar);
        AppCompatTextView groupbuyNameText = headerView.findViewById(R.id.tv_groupbuy_name);
        AppCompatTextView groupNameText = headerView.findViewById(R.id.tv_group_name);
        totalText = headerView.findViewById(R.id.tv_total);

        // Glide is given the application rather than the fragment, so the image load is not tied
        // to this fragment's lifecycle.
        Glide.with(Application.getInstance())
                .load(avatarUrl)
                .placeholder(R.drawable.default_icon)
                .into(avatarImg);
        groupbuyNameText.setText(groupbuyName);
        groupNameText.setText(groupbuyGroupName);
        goodsAdapter.addHeaderView(headerView);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the response clear the list before appending.
                page = 1;
                loadGoods();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the current page, which already points past the last page
                // received.
                loadGoods();
            }
        });
        loadGoods();
    }

    public final void loadGoods() {
        // Example: if a refresh (seq 3) starts while a load-more (seq 2) is still pending, the
        // load-more reply sees 2 != 3 and is dropped.
        final int seq = ++requestSeq;
        QueryGroupBuyOrderGoodsReq params = new QueryGroupBuyOrderGoodsReq();
        params.page = page;
        params.limit = 10;
        params.groupbuyRecordid = recordSeqId;
        api.searchGroupBuyOrderItems(params, new PageDataCallback<GroupBuyOrderRecordModel.OrderItemsDTO>(GroupBuyOrderRecordModel.OrderItemsDTO.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showMessage(Application.getInstance(), e.getLocalizedMessage());
                // Both indicators are finished whichever gesture started the request, because the
                // callback does not know which one is active.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<GroupBuyOrderRecordModel.OrderItemsDTO> result, int id) {
                super.onResponse(result, id);
                // A newer request has replaced this one; its response owns the list and page.
                if (seq != requestSeq) return;
                if (result.isSuccess()) {
                    List<GroupBuyOrderRecordModel.OrderItemsDTO> list = result.getDatas();
                    Pager pager = result.getPager();
                    if (list != null) {
                        // Example: page 1 returns 10 items, so the list is replaced and page
                        // becomes 2. A later load-more that returns an empty list adds nothing and
                        // leaves page at 2, so the next load-more asks for page 2 again.
                        if (page == 1) {
                            goodsList.clear();
                            goodsAdapter.notifyDataSetChanged();
                        }
                        goodsList.addAll(list);
                        goodsAdapter.notifyDataSetChanged();
                        if (!list.isEmpty()) {
                            page++;
                        }
                    }
                    // The totals come from the pager on every successful response, even when the
                    // item list is null. The texts are read through the application, which a reply
                    // after the screen has closed still reaches.
                    totalText.setText(Html.fromHtml(Application.getInstance().getString(R.string.group_buy_total2, pager.totalQty, pager.totalQty)));
                    confirmWriteOff.setText(Application.getInstance().getString(R.string.group_buy_write_off, pager.totalQty));
                } else {
                    ToastUtils2.showMessage(Application.getInstance(), result.getMessage());
                }
                // The indicators stop after both a successful reply and a server-side failure.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Runs only after a successful clear. A failed or empty status reply falls back to reloading
     * from page 1.
     */
    public final void checkRecordStatus() {
        api.getRecordStatus(recordSeqId, new BillTrackCallback<GroupBuyRecordStatusModel>(GroupBuyRecordStatusModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showMessage(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataDataListResult<GroupBuyRecordStatusModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess() && result.getData() != null) {
                    // status "60" shows the profit popup, any other status reloads the list
                    if ("60".equals(result.getData().groupbuyStatus)) {
                        showPopup();
                    } else {
                        ToastUtils2.showMessageRes(Application.getInstance(), R.string.group_buy_clear_success);
                        page = 1;
                        loadGoods();
                    }
                } else {
                    page = 1;
                    loadGoods();
                }
            }
        });
    }

    public final void showPopup() {
        Activity activity = getActivity();
        // The status reply can arrive after the fragment has left its activity; in that case no
        // popup is shown.
        if (activity == null) {
            return;
        }
        // The width comes from a dimension resource and the height wraps the content.
        final CustomPopupWindow pop = new CustomPopupWindow(activity, (int) activity.getResources().
                getDimension(R.dimen.group_buy_popup_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.view_group_buy_pop_profit, null);
        pop.setContentView(contentView);
        //控制背景
        AppNav.setWindowAlpha(activity, .4f);
        pop.show(activity.getWindow().getDecorView());
        // The window is dimmed to 0.4 before the popup shows; this listener restores full opacity
        // however the popup is closed.
        pop.setOnDismissListener(() -> AppNav.setWindowAlpha(activity, 1f));
        contentView.findViewById(R.id.view_close).setOnClickListener(v -> pop.dismiss());
        // The detail action opens the profit activity and then finishes the hosting activity, so
        // the user does not return to this screen.
        contentView.findViewById(R.id.tv_detail).setOnClickListener(v -> {
            pop.dismiss();
            Intent intent = new Intent();
            intent.setClass(activity, GroupBuyTypeProfitActivity.class);
            startActivity(intent);
            getActivity().finish();
        });
    }

    public final void clearItems() {
        GroupBuyClearItemReq params = new GroupBuyClearItemReq();
        // The request clears a single value, this record's id, under clear type "G".
        params.clearType = "G";
        params.clearValues = Arrays.asList(recordSeqId);
        api.clearGroupBuyItem(params, new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showMessage(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(ApiResponse apiResponse, int id) {
                super.onResponse(apiResponse, id);
                if (apiResponse.isSuccess()) {
                    checkRecordStatus();
                } else {
                    // When the server sends an empty message, a generic error string is shown
                    // instead.
                    ToastUtils2.showMessage(Application.getInstance(), TextUtils.isEmpty(apiResponse.message) ? Application.getInstance().getString(R.string.msg_server_occur_err) : apiResponse.message);
                }
            }
        });
    }

    @OnClick(R.id.btn_confirm)
    public void onClickWriteOff() {
        // Only the confirm action calls clearItems, so tapping the button alone does not clear
        // anything; cancel just closes the dialog.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
        builder.setMessage("确认核销商品吗？");
        builder.addAction("取消", (dialog, index) -> {
            dialog.dismiss();
        });
        builder.addAction("确认", (dialog, index) -> {
            dialog.dismiss();
            clearItems();
        });
        builder.create().show();
    }
}
