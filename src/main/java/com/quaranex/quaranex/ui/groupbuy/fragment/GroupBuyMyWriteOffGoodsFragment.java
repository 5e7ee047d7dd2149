/*
 * Shows a paged list of group-buy order items, filtered by the group type from the fragment
 * arguments, with the request's owner filter switched on. The view is inflated and bound first.
 * Then onViewCreated creates the API client before initData sets up the adapter and the refresh
 * listeners and fetches page 1. Every fetch goes through loadGoodsPage, whose callback fills
 * items, advances page and stops the refresh or load-more indicator.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyOrderRecordModel;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyOrderGoodsReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyDeliveryGoodsAdapter;

import app.api.ShopApi;

import callback.PageDataCallback;

import app.common.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GroupBuyMyWriteOffGoodsFragment extends BaseFragment {

    @BindView(R.id.goods_rv)
    public RecyclerView goodsRv;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * Created in onViewCreated; loadGoodsPage uses it, so no fetch may start before then.
     */
    public ShopApi orderApi;
    /**
     * Next page to request, starting at 1; refresh resets it and each non-empty page raises it by
     * one, e.g. 10 rows on page 1 make it 2.
     */
    public int page=1;
    public List<GroupBuyOrderRecordModel.OrderItemsDTO> items;
    public GroupBuyDeliveryGoodsAdapter adapter;
    public String groupType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_buy_my_order, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initData, whose first loadGoodsPage call uses orderApi.
        orderApi = new ShopApi(getContext());

        initData();
    }

    public final void initData() {
        // Needs an arguments Bundle, since getArguments() returns null without one and this line
        // then throws; a missing key leaves groupType null in every request.
        groupType = getArguments().getString("groupType");
        items=new ArrayList<>();
        adapter = new GroupBuyDeliveryGoodsAdapter(R.layout.item_group_buy_delivery_order_goods_gird, items,true);
        goodsRv.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the response handler clear the old rows.
                page=1;
                loadGoodsPage();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the current page, which already points past the last non-empty page.
                loadGoodsPage();
            }
        });
        loadGoodsPage();

    }


    /**
     * Requests 10 rows of the current page and appends them on success; an error or unsuccessful
     * response shows a toast instead, and both paths stop both indicators.
     */
    public final void loadGoodsPage() {
        QueryGroupBuyOrderGoodsReq req=new QueryGroupBuyOrderGoodsReq();
        req.page=page;
        req.limit=10;
        req.groupbuyType=groupType;
        req.filterOwner=true;
        orderApi.searchGroupBuyOrderItems(req, new PageDataCallback<GroupBuyOrderRecordModel.OrderItemsDTO>(GroupBuyOrderRecordModel.OrderItemsDTO.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(),e.getLocalizedMessage());
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<GroupBuyOrderRecordModel.OrderItemsDTO> response, int id) {
                super.onResponse(response, id);
                if(response.isSuccess()){
                    List<GroupBuyOrderRecordModel.OrderItemsDTO> pageRows = response.getDatas();
                    // A null list leaves items and page unchanged, though the indicators below
                    // still stop.
                    if(pageRows!=null){

                        // A first-page response replaces the list instead of adding to it, so a
                        // refresh does not duplicate rows.
                        if(page==1){
                            items.clear();
                            adapter.notifyDataSetChanged();
                        }
                        items.addAll(pageRows);
                        adapter.notifyDataSetChanged();

                        // only advance to the next page when this one returned data
                        if(!pageRows.isEmpty()){
                            page++;
                        }
                    }
                }else{
                    ToastUtils2.show(Application.getInstance(),response.getMessage());
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }
}
