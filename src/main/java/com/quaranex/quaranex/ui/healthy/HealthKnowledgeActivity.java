/*
 * Shows a paged, pull-to-refresh list of health knowledge entries and opens a detail screen for a
 * tapped entry. onCreate builds the API client, then initViews creates the list, adapter and
 * listeners, and only then does requestKnowledges fetch the first page, since the response writes
 * into knowledges and notifies adapter. The field page is shared by every request: refresh resets
 * it to 1, load-more reuses it, and each non-empty response advances it. Both callbacks stop the
 * refresh and load-more indicators whatever the result.
 */
package com.quaranex.quaranex.ui.healthy;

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
import com.quaranex.quaranex.model.HealthyKnowledgesModel;
import com.quaranex.quaranex.model.req.QueryHealthyKnowledgesReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.healthy.adapter.HealthyKnowledgesListAdapter;

import app.api.ShopApi;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class HealthKnowledgeActivity extends BaseActivity {

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rv_knowledge)
    public RecyclerView rvKnowledge;

    public ShopApi api;
    /**
     * Next page to request, counting from 1; after pages 1 and 2 have returned items it is 3.
     */
    public int page = 1;
    /**
     * Backing list shared with the adapter; it is mutated in place and never replaced after
     * initViews, so the adapter always sees the current rows.
     */
    public List<HealthyKnowledgesModel> knowledges;
    public HealthyKnowledgesListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_knowledge;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = new ShopApi(this);
        initViews();
        requestKnowledges();
    }

    public final void requestKnowledges() {
        QueryHealthyKnowledgesReq req = new QueryHealthyKnowledgesReq();
        // page is read when the request is built, so the response is handled against whatever page
        // holds when it arrives.
        req.page = page;
        api.searchHealthyKnowledges(req, new PageDataCallback<HealthyKnowledgesModel>(HealthyKnowledgesModel.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<HealthyKnowledgesModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    List<HealthyKnowledgesModel> datas = response.getDatas();
                    if (datas != null) {
                        // Page 1 means a fresh load or a refresh, so old rows are dropped before
                        // appending; for example, after scrolling to page 3 a pull sets page to 1,
                        // the list is replaced by page 1's items and page becomes 2.
                        if (page == 1) {
                            knowledges.clear();
                            adapter.notifyDataSetChanged();
                        }
                        knowledges.addAll(datas);
                        adapter.notifyDataSetChanged();
                        // An empty page leaves page unchanged, so the next load-more asks for the
                        // same page again.
                        if (!datas.isEmpty()) {
                            page++;
                        }
                    }
                }
                // Both indicators are finished on every response, including failures and null
                // data, since the callback does not know which gesture started the request.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    public final void initViews() {
        knowledges = new ArrayList<>();
        adapter = new HealthyKnowledgesListAdapter(R.layout.list_health_knowledge, knowledges);
        rvKnowledge.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes knowledges directly, which matches the adapter only because
                // both use the same list.
                HealthyKnowledgesModel m = knowledges.get(position);
                Intent intent = new Intent();
                // The detail screen reads this extra under the same "seqId" key.
                intent.putExtra("seqId", m.seqId);
                intent.setClass(HealthKnowledgeActivity.this, HealthKnowledgeDetailActivity.class);
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from the first page; the clearing happens when its response
                // arrives.
                page = 1;
                requestKnowledges();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the current page without resetting it.
                requestKnowledges();
            }
        });
    }
}
