/*
 * Shows a paged, pull-to-refresh list of comments for the group-buy record whose id arrives in the
 * "seqId" extra. initView connects one shared list to the adapter and makes the first request. It
 * also hooks refresh (restart at page 1) and load-more (request the current page) to loadComments.
 * Each reply replaces the list on page 1 or appends to it otherwise, and advances page when rows
 * came back. Every reply, including an error, ends both the refresh and the load-more indicators.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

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
import com.quaranex.quaranex.model.groupbuy.GroupBuyDetailEvaluateModel;
import com.quaranex.quaranex.model.req.groupbuy.GroupBuyCommentsReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyCommentListAdapter;

import app.api.ShopApi;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GroupBuyRecordCommentsActivity extends BaseActivity {
    @BindView(R.id.comment_rv)
    public RecyclerView commentRv;

    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * Falls back to -1 when the extra is missing and is sent to the server unchanged.
     */
    public long recordSeqId;

    /**
     * The next page to request, counting from 1. It grows only after a non-empty page arrives.
     */
    public int page = 1;

    /**
     * The adapter holds this same list instance, so it is changed in place and never replaced.
     */
    public List<GroupBuyDetailEvaluateModel> comments;

    public ShopApi commentRequester;

    public GroupBuyCommentListAdapter commentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_record_comments;
    }

    public final void loadComments() {
        GroupBuyCommentsReq groupBuyCommentsReq = new GroupBuyCommentsReq();
        groupBuyCommentsReq.groupbuyRecordid = recordSeqId;
        // Ten comments per page. For example, after pages 1 and 2 both return rows, page is 3 and
        // the next load-more asks for page 3.
        groupBuyCommentsReq.limit = 10;
        groupBuyCommentsReq.page = page;
        commentRequester.searchGroupBuyItemComments(groupBuyCommentsReq, new PageDataCallback<GroupBuyDetailEvaluateModel>(GroupBuyDetailEvaluateModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<GroupBuyDetailEvaluateModel> callBack, int id) {
                super.onResponse(callBack, id);
                if (callBack.isSuccess()) {
                    List<GroupBuyDetailEvaluateModel> datas = callBack.getDatas();
                    if (datas != null) {
                        // Page 1 means a first load or a refresh, so the old rows are cleared
                        // before the new ones are added.
                        if (page == 1) {
                            comments.clear();
                            commentAdapter.notifyDataSetChanged();
                        }
                        comments.addAll(datas);
                        commentAdapter.notifyDataSetChanged();
                        // An empty page leaves page unchanged, so the next load-more asks for the
                        // same page again.
                        if (!datas.isEmpty()) {
                            page++;
                        }
                    }
                }
                // Reached on every response, even unsuccessful or null-data ones, so neither
                // indicator is left running.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    public final void initView() {
        // The list must exist before the adapter is built, and both must exist before the first
        // loadComments, whose reply writes into them.
        comments = new ArrayList<>();
        commentAdapter = new GroupBuyCommentListAdapter(R.layout.group_buy_comment_list_item, comments);
        commentRv.setAdapter(commentAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before loading so the reply clears the old rows.
                page = 1;
                loadComments();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadComments();
            }
        });
        loadComments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The requester must be set before initView, which starts the first request.
        commentRequester = new ShopApi(this);
        Intent intent = getIntent();
        if (intent != null) {
            this.recordSeqId = intent.getLongExtra("seqId", -1);
        }
        initView();
    }
}
