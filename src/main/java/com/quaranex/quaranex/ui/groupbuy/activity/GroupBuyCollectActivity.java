/*
 * Shows the user's favorited group-buy items as a paged list, fetched by searchGroupBuyRecords
 * with favorited set, with pull-to-refresh, load-more, share and un-favorite actions. onCreate
 * creates the API client and wires the adapter and listeners through initList, and onStart then
 * loads page 1. The first request is therefore always sent after models and adapter exist. The
 * page field holds the next page to request: each reply in loadPage advances it and refresh resets
 * it. Un-favoriting removes the row locally only after the server confirms.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.quaranex.quaranex.model.groupbuy.HomeGroupBuyModel;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyRecordReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.HomeGroupBuyAdapter;

import app.api.ShopApi;

import api.response.ApiResponse;

import app.common.ToastUtils2;

import callback.PageDataCallback;
import callback.ResultCallback;

import share.wechat.WeChatShare;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * 群购收藏
 */
public class GroupBuyCollectActivity extends BaseActivity {
    /**
     * Created in onCreate, before onStart's first request uses it.
     */
    public ShopApi api;

    /**
     * Rows handed to the adapter. It is assigned once in initList and afterwards only cleared,
     * appended to or trimmed, and each change is followed by an adapter notify call.
     */
    public List<HomeGroupBuyModel> models;

    /**
     * Next page to request. Example: onStart sets it to 1, a reply with items makes it 2, and
     * load-more then asks for page 2. An empty reply leaves it unchanged.
     */
    public int page = 1;

    @BindView(R.id.group_buy_rv)
    public RecyclerView groupBuyRv;

    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    public HomeGroupBuyAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_collect;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The views used by initList must already be bound when super.onCreate returns. No request
        // is made here; onStart does the first load.
        super.onCreate(savedInstanceState);
        api = new ShopApi(this);
        initList();
    }

    /**
     * Loads on every start, not only on creation, always from page 1 so that returning to this
     * screen refreshes the list.
     */
    @Override
    public void onStart() {
        super.onStart();
        page = 1;
        loadPage(page);
    }

    /**
     * Requests favorited records at 10 per page. The error and response paths both finish the
     * refresh and load-more indicators.
     */
    public final void loadPage(int page) {

        QueryGroupBuyRecordReq req = new QueryGroupBuyRecordReq();
        req.favorited = true;
        req.page = page;
        req.limit = 10;

        api.searchGroupBuyRecords(req, new PageDataCallback<HomeGroupBuyModel>(HomeGroupBuyModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<HomeGroupBuyModel> r, int id) {
                super.onResponse(r, id);
                if (r.isSuccess()) {
                    List<HomeGroupBuyModel> models = r.getDatas();
                    // A null data list skips clearing, appending and advancing, while the
                    // indicators still finish below.
                    if (models != null) {
                        // Uses the field at reply time. A value of 1, set by onStart or a refresh,
                        // drops the old rows, so returning to the screen does not show them twice.
                        if (GroupBuyCollectActivity.this.page == 1) {
                            GroupBuyCollectActivity.this.models.clear();
                            adapter.notifyDataSetChanged();
                        }
                        GroupBuyCollectActivity.this.models.addAll(models);
                        adapter.notifyDataSetChanged();
                        // An empty page is still appended, adding nothing, but it does not advance
                        // the page.
                        if (!models.isEmpty()) {
                            GroupBuyCollectActivity.this.page++;
                        }
                    }
                } else {
                    ToastUtils2.show(Application.getInstance(), r.getMessage());
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    public final void initList() {
        models = new ArrayList<>();
        // Uses the same item layout as the history screen, but passes TYPE_ICON_TOP instead of
        // TYPE_ICON_END.
        adapter = new HomeGroupBuyAdapter(R.layout.home_group_buy_item, models, true, HomeGroupBuyAdapter.TYPE_ICON_TOP);
        groupBuyRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Positions past the end of the list are ignored. Only seqId is passed to the
                // detail screen.
                if (position < models.size()) {
                    HomeGroupBuyModel m = models.get(position);
                    Intent intent = new Intent();
                    intent.setClass(GroupBuyCollectActivity.this, HomeGroupDetailActivity.class);
                    intent.putExtra("seqId", m.seqId);
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                if (position < models.size()) {
                    HomeGroupBuyModel model = models.get(position);
                    if (model != null) {
                        // The share branch needs the first thumbnail; the cancel branch does not,
                        // so it is let through even for an item without resource URLs.
                        if (view.getId() == R.id.tv_group_label || (model.resourceUrls != null && !model.resourceUrls.isEmpty())) {
                            int id = view.getId();
                            if (id == R.id.tv_handle_status) {
                                WeChatShare.getInstance().showShareMiniProgramPopup(
                                        GroupBuyCollectActivity.this,
                                        model.seqId,
                                        model.groupNickname,
                                        model.groupbuyName,
                                        model.resourceUrls.get(0).thumbnailUrl
                                );
                            } else if (id == R.id.tv_group_label) {
                                // Removes the favorite on the server by the item's seqId. An error
                                // only shows a toast and leaves the row in place.
                                api.deleteFavorite("GPB", model.seqId, new ResultCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        super.onError(call, e, id);
                                        ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
                                    }

                                    @Override
                                    public void onResponse(ApiResponse r, int id) {
                                        super.onResponse(r, id);
                                        if (r.isSuccess()) {
                                            // The row is looked up again, since the list may have
                                            // changed since it was tapped.
                                            int index = models.indexOf(model);
                                            // If the item is no longer in the list, nothing is
                                            // removed, but the success toast still shows.
                                            if (index >= 0) {
                                                models.remove(index);
                                                // Notifies through the adapter passed to the
                                                // listener with a single-row removal, not a full
                                                // data-set change, so only that row animates out.
                                                baseQuickAdapter.notifyItemRemoved(index);
                                                // Rebinds the rows that shifted up. Example: with 5
                                                // items, removing position 1 leaves size 4, and 1 < 4,
                                                // so rows 1 to 3 (count 3) are rebound.
                                                if (index < models.size()) {
                                                    baseQuickAdapter.notifyItemRangeChanged(index, models.size() - index);
                                                }
                                            }
                                            ToastUtils2.show(Application.getInstance(), "取消收藏成功");
                                        } else {
                                            // A failure with an empty or null message shows no
                                            // toast.
                                            if (!TextUtils.isEmpty(r.message)) {
                                                ToastUtils2.show(Application.getInstance(), r.message);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to page 1 so that the reply replaces the list.
                page = 1;
                loadPage(page);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page that the last non-empty reply advanced to.
                loadPage(page);
            }
        });
    }
}
