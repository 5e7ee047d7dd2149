/*
 * Shows a paged list of orders for one group-buy record, filtered by a group-buy status passed in
 * through the fragment arguments. newInstance stores both values in the arguments, and
 * onViewCreated creates the ShopApi client before initView reads them, wires the adapter and
 * refresh layout, and requests the first page. Each request goes through loadOrders, which sends
 * the current page number and appends the returned rows to the orders list that the adapter
 * displays. Pull-to-refresh resets page to 1 so that the next response replaces the list.
 * Load-more reuses the page value that the previous non-empty response advanced.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyOrderRecordModel;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyRecordOrdersReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.groupbuy.activity.HomeGroupDetailActivity;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyOrderManageAdapter;

import app.api.ShopApi;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.List;

import app.common.ToastUtils2;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class GroupBuyDeliveryOrderFragment extends BaseFragment {


    @BindView(R.id.orderRv)
    RecyclerView orderRv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Record id read from the "seqId" argument, or -1 when that argument is absent.
     */
    private long recordSeqId;

    private ShopApi orderApi;
    /**
     * Backing list shared with the adapter; it is changed in place, so the adapter shows the
     * changes once notifyDataSetChanged is called.
     */
    private List<GroupBuyOrderRecordModel> orders;
    private GroupBuyOrderManageAdapter adapter;
    /**
     * Next page to request, starting at 1; it is advanced only after a successful, non-empty page.
     */
    private int page = 1;

    private String groupbuyStatus;

    /**
     * Both values go into the argument Bundle, and initView reads them back under the same keys.
     */
    public static GroupBuyDeliveryOrderFragment newInstance(long seqId, String groupbuyStatus) {
        GroupBuyDeliveryOrderFragment fragment = new GroupBuyDeliveryOrderFragment();
        Bundle args = new Bundle();
        args.putLong("seqId", seqId);
        args.putString("groupbuyStatus", groupbuyStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_group_buy_detail_order, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The client must exist before initView, because initView ends by calling loadOrders,
        // which uses it.
        orderApi = new ShopApi(getContext());
        initView();

    }

    private void initView() {
        recordSeqId = getArguments().getLong("seqId", -1);
        groupbuyStatus = getArguments().getString("groupbuyStatus");
        orders = new ArrayList<>();
        adapter = new GroupBuyOrderManageAdapter(R.layout.item_group_buy_delivery_order, orders);
        orderRv.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter1, @NonNull View view, int position) {
                // The position indexes orders directly because the adapter was built on this same
                // list; the row's groupbuyRecordid is passed to the detail screen as the "seqId"
                // extra.
                GroupBuyOrderRecordModel model = orders.get(position);
                Intent intent = new Intent();
                intent.setClass(getContext(), HomeGroupDetailActivity.class);
                intent.putExtra("seqId", model.groupbuyRecordid);
                startActivity(intent);

            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the response clear the old rows before it adds new
                // ones.
                page = 1;
                loadOrders();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is left unchanged here: after pages 1 and 2 have both returned rows, page
                // is 3, so this requests the third page.
                loadOrders();
            }
        });

        loadOrders();


    }

    private void loadOrders() {
        QueryGroupBuyRecordOrdersReq req = new QueryGroupBuyRecordOrdersReq();
        req.groupbuyRecordid = recordSeqId;
        // Ten rows per page.
        req.limit = 10;
        req.page = page;
        req.groupbuyStatus = groupbuyStatus;
        orderApi.searchGroupBuyRecordOrders(req, new PageDataCallback<GroupBuyOrderRecordModel>(GroupBuyOrderRecordModel.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Calling both finish methods stops whichever indicator is spinning, refresh or
                // load-more, without tracking which one started the request.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();

            }

            @Override
            public void onResponse(PageDataResult<GroupBuyOrderRecordModel> response, int id) {
                super.onResponse(response, id);
                // On a failed result the server message is shown as a toast and the list is left
                // unchanged.
                if (!response.isSuccess()) {
                    ToastUtils2.showToast(Application.getInstance(), response.getMessage());
                } else {
                    List<GroupBuyOrderRecordModel> datas = response.getDatas();
                    if (datas != null) {
                        // For the first page, existing rows are dropped so that a refresh replaces
                        // the list instead of appending to it.
                        if (page == 1) {
                            orders.clear();
                            adapter.notifyDataSetChanged();
                        }

                        orders.addAll(datas);
                        adapter.notifyDataSetChanged();

                        // An empty page does not advance page, so the next load-more asks for the
                        // same page number again.
                        if (!datas.isEmpty()) page++;
                    }
                }

                // These calls run after both successful and failed results, so the indicators stop
                // in either case.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();

            }
        });
    }


}
