/*
 * Shows a paged list of artisans fetched through the shop API, where pull-to-refresh restarts at
 * page one and load-more asks for the current page. onCreate builds the adapter and listeners,
 * while onStart resets the page and sends the first request, so every return to the screen reloads
 * from the top. Each request is tagged with a sequence number, and loadArtisans applies a response
 * only if it belongs to the latest request. It then appends the items to the list the adapter
 * shares and advances the page counter. Tapping an item opens the detail screen for that artisan's
 * seqId.
 */
package com.quaranex.quaranex.ui.ich;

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
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.IchAncientModel;
import com.quaranex.quaranex.model.req.BasePageReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.ich.adapter.ArtisanListAdapter;

import app.api.ShopApi;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class IchArtisanListActivity extends BaseActivity {
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_artisan)
    public RecyclerView rvArtisan;
    /**
     * The adapter and this class share the same artisans list, so the screen changes only when the
     * list is changed and notifyDataSetChanged is called.
     */
    public ArtisanListAdapter adapter;
    public List<IchAncientModel.ArtisanDTO> artisans;
    public ShopApi api;
    /**
     * The next page to request. Refresh and onStart reset it to 1, and it advances only after a
     * successful, non-empty page.
     */
    public int page = 1;
    /**
     * Counts issued list requests so that only the latest response is applied.
     */
    private int requestSeq;
    @Override
    public int getLayoutId() {
        return R.layout.ich_artisan_list_activity;
    }
    public final void loadArtisans() {
        // Captures this request's number. Any later call increments requestSeq, so this callback's
        // check fails and its result is dropped.
        final int seq = ++requestSeq;
        BasePageReq basePageReq = new BasePageReq();
        basePageReq.page = page;
        basePageReq.limit = 10;
        api.searchArtisans(basePageReq, new PageDataCallback<IchAncientModel.ArtisanDTO>(IchAncientModel.ArtisanDTO.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Both indicators are stopped because either a refresh or a load-more may have
                // started this request.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<IchAncientModel.ArtisanDTO> pageDataResult, int id) {
                super.onResponse(pageDataResult, id);
                // A newer request has been issued, for example a refresh pressed while a load-more
                // was still running, so this older page is ignored.
                if (seq != requestSeq) {
                    return;
                }
                if (pageDataResult.isSuccess()) {
                    List<IchAncientModel.ArtisanDTO> temp = pageDataResult.getDatas();
                    if (temp != null) {
                        // Page one replaces the list instead of appending to it, so a refresh does
                        // not duplicate rows. For example, if page 1 returns 10 items, the list is
                        // cleared, the 10 are added and page becomes 2; the next load-more then
                        // requests page 2.
                        if (page == 1) {
                            artisans.clear();
                            adapter.notifyDataSetChanged();
                        }
                        artisans.addAll(temp);
                        adapter.notifyDataSetChanged();
                        // Only move on to the next page when this one returned items
                        if (!temp.isEmpty()) {
                            page++;
                        }
                    }
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }
    public final void initViews() {
        artisans = new ArrayList<>();
        adapter = new ArtisanListAdapter(R.layout.artisan_list_item, artisans);
        rvArtisan.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes the same list the adapter displays.
                IchAncientModel.ArtisanDTO artisanDTO = artisans.get(position);
                Intent intent = new Intent();
                intent.putExtra("seqId", artisanDTO.seqId);
                intent.setClass(IchArtisanListActivity.this, IchArtisanDetailActivity.class);
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadArtisans();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadArtisans();
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = new ShopApi(this);
        initViews();
    }
    @Override
    public void onStart() {
        super.onStart();
        page = 1;
        loadArtisans();
    }
}
