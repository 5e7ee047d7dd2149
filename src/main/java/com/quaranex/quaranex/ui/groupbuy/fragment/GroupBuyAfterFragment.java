/*
 * Lists the user's group-buy after-sales orders for one status, ten per page, with pull-to-refresh
 * and load-more. onViewCreated reads the status from the arguments built by newInstance, creates
 * the API client and adapter, and registers with SearchFilterManager. SearchFilterManager then
 * pushes time, type and text filters back through the listener methods. Every load goes through
 * loadAfterOrders, which reads the shared page counter and filter fields and tags each request
 * with a sequence number, so a response is applied only if no newer load has started. Tapping a
 * row opens its refund detail, the title opens the group detail, and the action button confirms
 * the application.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.quaranex.quaranex.model.groupbuy.GroupBuyAfterOrderModel;
import com.quaranex.quaranex.model.req.QueryAfterOrdersReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.groupbuy.activity.HomeGroupDetailActivity;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyAfterOrderAdapter;
import com.quaranex.quaranex.ui.order.RefundDetailActivity;

import app.api.ShopApi;

import callback.ResultCallback;
import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.List;

import app.common.ToastUtils2;

import filter.OnFilterChangeListener;
import filter.SearchFilterManager;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import api.response.ApiResponse;

public class GroupBuyAfterFragment extends BaseFragment implements OnFilterChangeListener {

    /**
     * Order status sent with every query. It is read from the "status" argument and stays null
     * when no arguments were set.
     */
    public String status;
    /**
     * Next page to request, starting at 1. It is reset to 1 before each fresh load and advanced
     * only after a page returns at least one order.
     */
    public int page = 1;
    /**
     * Backing list shared with the adapter. It is cleared and filled in place, then followed by
     * notifyDataSetChanged, and is never reassigned after initViews.
     */
    public List<GroupBuyAfterOrderModel> orders;

    public GroupBuyAfterOrderAdapter adapter;
    /**
     * Preset time range. When it is empty, startOrderTime and endOrderTime are sent instead.
     */
    public String timeFilter;
    public String startOrderTime;
    public String endOrderTime;
    public String filterText;
    public String groupbuyType;
    /**
     * True between onResume and onPause. Filter callbacks always store their values but reload
     * only while this is true; otherwise the next onResume reloads with the stored values.
     */
    public boolean resumed;

    @BindView(R.id.frag_group_after_rv)
    public RecyclerView afterSalesRv;

    @BindView(R.id.frag_group_after_srl)
    public SmartRefreshLayout smartRefreshLayout;

    public ShopApi api;

    /**
     * Counts issued loads. Example: a refresh sends seq 3 and a filter change then sends seq 4. If
     * 3 answers last, 3 no longer equals loadSeq, so its data is dropped and cannot overwrite the
     * newer list.
     */
    private int loadSeq;


    /**
     * The status travels in the arguments Bundle, which the system restores when it recreates the
     * fragment.
     */
    public static GroupBuyAfterFragment newInstance(String status) {
        Bundle args=new Bundle();
        args.putString("status",status);
        GroupBuyAfterFragment groupBuyAfterFragment = new GroupBuyAfterFragment();
        groupBuyAfterFragment.setArguments(args);
        return groupBuyAfterFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_group_buy_after,container,false);
        ButterKnife.bind(this,view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so filter callbacks stop once this
        // fragment's views are gone.
        SearchFilterManager.getInstance().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here because onResume runs after onViewCreated and immediately calls
        // loadAfterOrders, which needs api.
        api = new ShopApi(getContext());

        Bundle bundle=getArguments();
        if(bundle!=null){
            status=bundle.getString("status");
        }
        initViews();


        // Registered after initViews, so any filter-triggered load finds orders, the adapter and
        // the refresh layout already set.
        SearchFilterManager.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        // Each return to the screen reloads from the first page, replacing the rows already shown.
        page = 1;
        loadAfterOrders();
    }

    public final void loadAfterOrders(){

        QueryAfterOrdersReq req = new QueryAfterOrdersReq();
        req.page = page;
        req.limit = 10;
        req.filterOwner = true;
        req.status = status;

        // 未选快捷时间时使用自定义起止时间
        if (TextUtils.isEmpty(timeFilter)) {
            req.startOrderTime = startOrderTime;
            req.endOrderTime = endOrderTime;
        }else {
            // Only one time mode is sent: a non-empty preset wins, and the custom dates stay unset
            // on the request.
            req.timeFilter = timeFilter;
        }


        req.filterText = filterText;

        req.groupbuyType = groupbuyType;

        // Pre-increment gives the first load 1 and each later call a larger value. The callback
        // compares its copy against the live field.
        final int seq = ++loadSeq;

        api.searchGroupBuyAfterOrders(req, new PageDataCallback<GroupBuyAfterOrderModel>(GroupBuyAfterOrderModel.class){

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(),e.getLocalizedMessage());

                // Both indicators are finished, so neither the refresh nor the load-more spinner
                // keeps running after a failed request.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<GroupBuyAfterOrderModel> res, int id) {
                super.onResponse(res, id);
                // A newer load has started since this one was sent, so this response leaves the
                // list and the indicators to that newer load.
                if (seq != loadSeq) {
                    return;
                }
                if(res.isSuccess()){
                    List<GroupBuyAfterOrderModel> datas = res.getDatas();

                    if (datas!=null){
                        // On page 1 the old rows are cleared first, so a refresh replaces the list
                        // instead of appending to it. A null datas leaves the list untouched, even
                        // on page 1.
                        if (page==1){
                            orders.clear();
                            adapter.notifyDataSetChanged();
                        }

                        orders.addAll(datas);
                        adapter.notifyDataSetChanged();

                        // Example: page 1 returns 10 orders, so page becomes 2. If page 2 then
                        // returns none, page stays 2 and the next load-more asks for page 2 again.
                        if (!datas.isEmpty()) {
                            page++;
                        }
                    }
                }else {
                    ToastUtils2.show(Application.getInstance(),res.getMessage());
                }

                // The same callback serves both refresh and load-more, so both finish calls run
                // whatever the outcome.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });

    }

    public final void initViews() {
        orders = new ArrayList<>();

        adapter = new GroupBuyAfterOrderAdapter(R.layout.item_group_after_order,orders,true);
        afterSalesRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Position indexes orders directly, the same list the adapter draws.
                GroupBuyAfterOrderModel model = orders.get(position);
                Intent intent = new Intent();
                intent.putExtra("seqId",model.seqId);
                intent.setClass(getContext(), RefundDetailActivity.class);
                intent.putExtra("groupBuyHeadView",true);
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();

                GroupBuyAfterOrderModel model = orders.get(position);

                if (R.id.titleTv == id) { // 查看团信息
                    Intent intent=new Intent();
                    // The group detail receives groupbuyRecordid under the "seqId" key, the same
                    // key the refund detail uses for the order id.
                    intent.putExtra("seqId",model.groupbuyRecordid);
                    intent.setClass(getContext(), HomeGroupDetailActivity.class);
                    startActivity(intent);

                } else if (R.id.actionTv == id) { // 申请确认

                    api.confirmAfterOrder(model.seqId, new ResultCallback(){
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);

                            ToastUtils2.show(Application.getInstance(),e.getLocalizedMessage());
                        }

                        @Override
                        public void onResponse(ApiResponse res, int id) {
                            super.onResponse(res, id);
                            if(res.isSuccess()){
                                ToastUtils2.show(Application.getInstance(),"确认成功");
                                // Only this row is updated in place and redrawn at its position;
                                // the page is not reloaded.
                                model.status = "20";
                                adapter.notifyItemChanged(position);
                            }else {
                                ToastUtils2.show(Application.getInstance(), TextUtils.isEmpty(res.message) ? "申请确认失败" : res.message);
                            }
                        }
                    });
                }

            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1. Load-more keeps the current page, which the
                // last non-empty response already advanced.
                page = 1;
                loadAfterOrders();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadAfterOrders();
            }
        });
    }

    @Override
    public void onTimeFilterChanged(String timeFilter,String startOrderTime,String endOrderTime) {

        // All three values are replaced together, so switching between a preset and a custom range
        // leaves nothing from the previous choice.
        this.timeFilter=timeFilter;
        this.startOrderTime=startOrderTime;
        this.endOrderTime=endOrderTime;

        // Example: a filter change made while another tab is in front only stores the values. The
        // following onResume then resets page and loads with them.
        if(resumed){
            page = 1;
            loadAfterOrders();
        }

    }

    @Override
    public void onGroupBuyTypeChanged(String groupbuyType) {
        this.groupbuyType = groupbuyType;

        // Same rule as the time filter: store the value, then reload from page 1 only while
        // resumed.
        if(resumed){
            page = 1;
            loadAfterOrders();
        }
    }

    @Override
    public void onFilterTextChanged(String filterText) {
        this.filterText = filterText;

        // The text filter takes effect on the next request, which restarts at page 1.
        if(resumed){
            page = 1;
            loadAfterOrders();
        }
    }
}
