/*
 * Lists the user's favorites in a paged, pull-to-refresh list. requestPage asks the favorites API
 * for one page. Its callback replaces the list when pageNo is 1, otherwise appends to it, and
 * advances pageNo after any non-empty page. Refresh resets pageNo to 1, while load-more reuses the
 * current value. Tapping a row opens GoodsDetailActivity for that favorite's styleId.
 */
package com.quaranex.quaranex.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.common.ToastUtils2;

import butterknife.BindView;
import butterknife.OnClick;

import callback.PageDataCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.adapter.FavoriteAdapter;
import com.quaranex.quaranex.model.FavoriteModel;
import com.quaranex.quaranex.model.req.QueryFavoriteReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class CollectActivity extends BaseActivity {

    @BindView(R.id.collect_rv)
    public RecyclerView collectRv;

    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    public ApiClient favoriteApi;
    public FavoriteAdapter adapter;
    public List<FavoriteModel> favorites;
    /**
     * Next page to request. Example: the first load gets page 1 with 10 items, so pageNo becomes
     * 2, and load-more then asks for page 2. A refresh sets it back to 1, which makes the response
     * clear the list.
     */
    public int pageNo = 1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    /**
     * Must run before the first requestPage, because the response callback writes into favorites
     * and notifies adapter.
     */
    public final void setUpList() {
        favorites = new ArrayList<>();
        adapter = new FavoriteAdapter(R.layout.favorite_item_layout, favorites);
        collectRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int pos) {
                // Ignores positions that have no entry in favorites.
                if (pos < favorites.size()) {
                    final FavoriteModel favoriteModel = favorites.get(pos);
                    Intent intent = new Intent(CollectActivity.this, GoodsDetailActivity.class);
                    // The favorite's styleId is passed under the extra key id.
                    intent.putExtra("id", favoriteModel.appItemSearchModel.styleId);
                    startActivity(intent);
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                requestPage(pageNo, 10);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestPage(pageNo, 10);
            }
        });
    }


    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    /**
     * Both callers pass limit 10. The callback decides between clearing and appending by the
     * pageNo field, not by the page argument.
     */
    public final void requestPage(int page, int limit) {
        QueryFavoriteReq queryFavoriteReq = new QueryFavoriteReq();
        queryFavoriteReq.page = page;
        queryFavoriteReq.limit = limit;
        favoriteApi.searchFavorites(queryFavoriteReq, new PageDataCallback<FavoriteModel>(FavoriteModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(CollectActivity.this, e.getMessage());
                // Both finish calls are made, so the spinner stops whether a refresh or a
                // load-more started the request.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<FavoriteModel> pageDataResult, int id) {
                super.onResponse(pageDataResult, id);
                if (pageDataResult.isSuccess()) {
                    final List<FavoriteModel> list = pageDataResult.getDatas();
                    // This checks the field, not the requested page. It is 1 only after a refresh
                    // or on the first load, so a refresh that returns nothing empties the list.
                    if (pageNo == 1) {
                        favorites.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // A null or empty page leaves pageNo unchanged, so the next load-more asks for
                    // the same page again.
                    if (list != null && !list.isEmpty()) {
                        favorites.addAll(list);
                        adapter.notifyDataSetChanged();
                        pageNo++;
                    }
                } else {
                    // A failed result leaves both the list and pageNo unchanged.
                    ToastUtils2.show(CollectActivity.this, pageDataResult.getMessage());
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // favoriteApi must exist before requestPage uses it. setUpList must also run first,
        // because the callback touches favorites and adapter.
        favoriteApi = new ApiClient(this);
        setUpList();
        requestPage(pageNo, 10);
    }
}
