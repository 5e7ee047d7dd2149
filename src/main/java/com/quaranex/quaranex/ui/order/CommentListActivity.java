/*
 * Shows a paged list of comments for the style code passed in the launching intent, using one
 * pull-to-refresh layout for both refresh and load-more. onCreate reads the extra and builds the
 * API client, then initList wires the adapter and both listeners and requests the first page.
 * Every request goes through loadCommentPage. Its callback appends results to the shared comments
 * list, advances the page field, and stops both the refresh and load-more indicators. Refresh
 * resets page to 1, so the next successful response replaces the list instead of appending to it.
 */
package com.quaranex.quaranex.ui.order;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CommentListModel;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.order.adapter.CommentAdapter;

import app.api.ShopApi;

import app.common.ToastUtils2;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CommentListActivity extends BaseActivity {
    public ShopApi commentApi;
    @BindView(R.id.comment_rv)
    public RecyclerView commentRv;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    public String styleCode;
    /**
     * Next page to request. It starts at 1 and only grows after a response that brings at least
     * one comment.
     */
    public int page = 1;
    /**
     * Backing list held by the adapter. It is changed in place and followed by
     * notifyDataSetChanged so the adapter sees the change.
     */
    public List<CommentListModel> comments;
    public CommentAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            styleCode = intent.getStringExtra("styleCode");
        }
        commentApi = new ShopApi(this);
        initList();
    }

    /**
     * Uses commentRv and smartRefreshLayout, so it must run after the views are bound. Both
     * listeners request 10 items at the current page: after pages 1 and 2 have loaded, page is 3
     * and load-more asks for page 3.
     */
    public final void initList() {
        comments = new ArrayList<>();
        adapter = new CommentAdapter(R.layout.list_item_comment, comments);
        commentRv.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadCommentPage(page, 10);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadCommentPage(page, 10);
            }
        });
        loadCommentPage(page, 10);
    }

    /**
     * The page argument only selects what is requested. The callback reads and increments the
     * field this.page, which is why refresh sets the field to 1 before calling.
     */
    public final void loadCommentPage(int page, int limit) {
        commentApi.searchItemComments(page, limit, styleCode, new PageDataCallback<CommentListModel>(CommentListModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(CommentListActivity.this, e.getLocalizedMessage());
                // Both indicators are also stopped on error, so neither spinner stays open.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<CommentListModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    List<CommentListModel> newComments = result.getDatas();
                    // An empty or missing page leaves the list and the page counter untouched, so
                    // the next load-more asks for the same page again.
                    if (newComments != null && !newComments.isEmpty()) {
                        // Page 1 means a first load or a refresh, so the old comments are dropped
                        // before the new ones are added.
                        if (CommentListActivity.this.page == 1) {
                            comments.clear();
                            adapter.notifyDataSetChanged();
                        }
                        comments.addAll(newComments);
                        adapter.notifyDataSetChanged();
                        CommentListActivity.this.page++;
                    }
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list;
    }
}
