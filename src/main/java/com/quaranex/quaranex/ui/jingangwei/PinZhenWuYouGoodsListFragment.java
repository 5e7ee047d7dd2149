/*
 * Shows a two-column staggered grid of goods loaded page by page from ShopApi.listItems.
 * Pull-to-refresh restarts at page 1, and load-more asks for the next page. The recommendStyle
 * flag decides whether the query asks for recommended-style items or filters by the parent
 * category id; newInstance stores both in the arguments and onCreate reads them back.
 * onViewCreated connects the adapter to the shared goodsList, starts the first fetch and adds the
 * listeners. The fetch callback alone clears or extends goodsList, advances page and ends both
 * refresh indicators.
 */
package com.quaranex.quaranex.ui.jingangwei;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.home.adapter.ViewPagerFlowGoodsAdapter;

import app.api.ShopApi;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PinZhenWuYouGoodsListFragment extends BaseFragment {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private ShopApi apiClient;
    /**
     * Next page to request. It advances only after a successful, non-empty response, so a failed
     * or empty load leaves it as it is and the next load-more asks for the same page again.
     */
    private int page = 1;
    int pageSize = 10;
    /**
     * The adapter holds this same list instance, so it is changed in place and each change is
     * followed by notifyDataSetChanged rather than being replaced.
     */
    List<GoodsModel> goodsList = new ArrayList<>();
    Long categoryParentId;
    boolean recommendStyle;
    ViewPagerFlowGoodsAdapter adapter;

    /**
     * The category id and style flag are set here and kept in the arguments too, so a recreated
     * fragment keeps them.
     */
    public static PinZhenWuYouGoodsListFragment newInstance(Long categoryParentId, boolean recommendStyle) {
        PinZhenWuYouGoodsListFragment fragment = new PinZhenWuYouGoodsListFragment();
        fragment.setCategoryParentId(categoryParentId);
        fragment.setRecommendStyle(recommendStyle);
        Bundle args = new Bundle();
        // A null id writes no key, and onCreate turns that missing key back into null.
        if (categoryParentId != null) {
            args.putLong("categoryParentId", categoryParentId);
        }
        args.putBoolean("recommendStyle", recommendStyle);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCategoryParentId(Long categoryParentId) {
        this.categoryParentId = categoryParentId;
    }

    public void setRecommendStyle(boolean recommendStyle) {
        this.recommendStyle = recommendStyle;
    }

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are applied only when the recommendStyle key exists, which newInstance always
        // writes; a fragment built any other way keeps its field values.
        if (getArguments() != null && getArguments().containsKey("recommendStyle")) {
            // The containsKey check is needed because getLong returns 0 for a missing key, which
            // would turn a null id into 0.
            categoryParentId = getArguments().containsKey("categoryParentId") ? getArguments().getLong("categoryParentId") : null;
            recommendStyle = getArguments().getBoolean("recommendStyle");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View baseView = inflater.inflate(R.layout.jgw_pinzhenwuyou_goods_fragment, container, false);
        ButterKnife.bind(this, baseView);
        return baseView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment can outlive its view, so a new view starts again from the first page; the
        // first-page response then replaces whatever goodsList still holds.
        page = 1;
        apiClient = new ShopApi(getContext());
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        rvGoods.setLayoutManager(staggeredGridLayoutManager);
        adapter = new ViewPagerFlowGoodsAdapter(getContext(), goodsList);
        rvGoods.setAdapter(adapter);
        fetchGoods();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets page to 1 so the response replaces the list, while load-more
                // below keeps the current page and appends.
                page = 1;
                fetchGoods();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                fetchGoods();
            }
        });
    }

    private void fetchGoods() {
        if (apiClient == null)
            apiClient = new ShopApi(getContext());
        // Captures the requested page so the callback decides between replacing and appending by
        // the page it asked for, even if page changes before the response arrives.
        final int pageNo = page;
        Map<String, Object> params = new HashMap<>();
        params.put("limit", pageSize);
        params.put("page", page);
        params.put("param.styleType", "2");
        if (recommendStyle) {
            params.put("param.recommendStyle", true);
        } else {
            // Without the recommended-style flag, the parent category id is sent as a string.
            params.put("param.categoryParentId", String.valueOf(categoryParentId));
        }
        apiClient.listItems(params, new PageDataCallback<GoodsModel>(GoodsModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Either a refresh or a load-more may be running, so both are finished to stop
                // whichever indicator is showing.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<GoodsModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    // An empty page changes neither goodsList nor page, so reaching the end shows
                    // only as no new items.
                    if (!response.getDatas().isEmpty()) {
                        // the first page replaces the current list
                        if (pageNo == 1) {
                            goodsList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        goodsList.addAll(response.getDatas());
                        adapter.notifyDataSetChanged();
                        // Advances from the requested page, not from the current field; for
                        // example, a response for page 3 sets page to 4.
                        page = pageNo + 1;
                    }
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }
}
