/*
 * Shows a paged list of group-buy goods data, filtered by a time-range chip and a search box. Chip
 * taps, search edits, pull gestures and onResume all set page and call loadGoods, which reads the
 * current search text and selected range and appends results to the goods list behind the adapter.
 * loadSeq grows only when a load starts at page 1, so responses from before the latest restart are
 * dropped while load-more responses in the same sequence still apply. initView runs in
 * onViewCreated, before onResume, because loadGoods reads the bound views and the filter list.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyDataGoodsModel;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyDataGoodsReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyDataGoodsAdapter;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyMemberSearchTimeAdapter;

import app.api.ShopApi;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import app.common.ToastUtils2;

public class GroupBuyDataGoodsFragment extends BaseFragment {
    @BindView(R.id.time_filter_rv)
    RecyclerView timeFilterRv;
    @BindView(R.id.goods_rv)
    RecyclerView goodsRv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Each pair holds a chip label (first) and the code sent as timeFilter (second);
     * timeFilterIndex selects one and starts at 0, the first entry.
     */
    private List<Pair<String, String>> timeFilters;
    private int timeFilterIndex;

    private ShopApi api;
    private List<GroupBuyDataGoodsModel> goods;
    private GroupBuyDataGoodsAdapter adapter;

    private int page = 1;
    private int loadSeq;

    public GroupBuyDataGoodsFragment() {
    }

    public static GroupBuyDataGoodsFragment newInstance() {
        return new GroupBuyDataGoodsFragment();
    }

    /**
     * Example: with page 3 and no restart since, seq is unchanged and reqPage is 3; a matching
     * success then stores page 4 if items came back.
     */
    private void loadGoods() {
        // Only a restart opens a new sequence; load-more reuses the current one so its response is
        // still accepted.
        if (page == 1) {
            loadSeq++;
        }
        final int seq = loadSeq;
        // Captured because another action may reset page before the response arrives; the handler
        // uses reqPage to decide both clearing and the next page.
        final int reqPage = page;
        QueryGroupBuyDataGoodsReq req = new QueryGroupBuyDataGoodsReq();
        // The text typed at this moment is sent, so every kind of load honours the current search.
        req.itemIndex = etSearch.getText().toString();
        req.limit = 10;
        req.page = page;
        req.timeFilter = timeFilters.get(timeFilterIndex).second;
        api.overviewItemProducts(req, new PageDataCallback<GroupBuyDataGoodsModel>(GroupBuyDataGoodsModel.class) {
            @Override
            public void onResponse(PageDataResult<GroupBuyDataGoodsModel> result, int id) {
                super.onResponse(result, id);
                if (seq != loadSeq) {
                    return;
                }
                if (result.isSuccess()) {
                    List<GroupBuyDataGoodsModel> datas = result.getDatas();
                    if (datas != null) {
                        if (reqPage == 1) {
                            goods.clear();
                            adapter.notifyDataSetChanged();
                        }
                        goods.addAll(datas);
                        adapter.notifyDataSetChanged();
                        // Move to the next page only when this one returned items
                        if (!datas.isEmpty()) {
                            page = reqPage + 1;
                        }
                    }
                } else {
                    ToastUtils2.showToast(Application.getInstance(),result.getMessage());
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure shows the exception text and stops both indicators; page and list are
                // kept, so a retry asks for the same page.
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(),e.getLocalizedMessage());
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    private void initView() {
        timeFilters = new ArrayList<>();
        // add(0, …) on the empty list works like an append, so the order below is both the chip
        // order and the index order.
        timeFilters.add(0, new Pair<>("1天内", "1D"));
        timeFilters.add(new Pair<>("3天内", "3D"));
        timeFilters.add(new Pair<>("本周", "W"));
        timeFilters.add(new Pair<>("本月", "M"));
        timeFilters.add(new Pair<>("上个月", "LM"));
        timeFilters.add(new Pair<>("近3个月", "3M"));
        timeFilters.add(new Pair<>("近一年", "1Y"));
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setFlexWrap(1);
        flexboxLayoutManager.setJustifyContent(2);
        flexboxLayoutManager.setAlignItems(0);
        timeFilterRv.setLayoutManager(flexboxLayoutManager);
        GroupBuyMemberSearchTimeAdapter timeAdapter = new GroupBuyMemberSearchTimeAdapter(R.layout.item_groupbuy_member_search_time, timeFilters);
        timeFilterRv.setAdapter(timeAdapter);

        timeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                timeFilterIndex = i;
                // The tapped chip is marked selected before the reload from page 1.
                timeAdapter.setSelectedPosition(timeFilterIndex);
                page = 1;
                loadGoods();
            }
        });
        // Marks the initial selection, index 0, before any tap.
        timeAdapter.setSelectedPosition(timeFilterIndex);

        goods = new ArrayList<>();
        adapter = new GroupBuyDataGoodsAdapter(R.layout.item_group_buy_data_goods, goods);
        goodsRv.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadGoods();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadGoods();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restarts from page 1 and sends one request; loadSeq lets only the
                // latest edit's response update the list.
                page = 1;
                loadGoods();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_group_buy_data_goods, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        api = new ShopApi(getContext());
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment resumes, including the first time, which is
        // why initView sends no request of its own.
        page = 1;
        loadGoods();
    }
}
