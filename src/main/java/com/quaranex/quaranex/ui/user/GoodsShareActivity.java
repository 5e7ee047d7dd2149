/*
 * Shows a searchable, paged list of goods and lets the user open or share each one. Refresh,
 * load-more and every edit of the search box all go through requestPage, whose callback fills the
 * one goodsList instance that the adapter displays. The field page is the shared cursor: refresh
 * and search reset it to 1, and each successful response that carries data advances it by one.
 * requestSeq numbers the requests so only the newest one may change the list or stop the spinners.
 * Tapping a row opens the detail screen with the goods' styleId; tapping a child view asks the
 * server for a share link by styleCode and hands the returned secret to WeChatShare.shareText.
 */
package com.quaranex.quaranex.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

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
import com.quaranex.quaranex.adapter.GoodsShareAdapter;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.model.ShareLinkModel;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;

import app.api.ShopApi;

import callback.PageDataCallback;
import callback.SingleDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import share.wechat.WeChatShare;

import app.common.AppNav;
import app.common.ToastUtils2;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class GoodsShareActivity extends BaseActivity {
    @BindView(R.id.goods_search)
    EditText goodsSearch;
    @BindView(R.id.goods_rv)
    RecyclerView goodsRv;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * The adapter holds this same list instance, so the list is changed in place and followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private List<GoodsModel> goodsList;
    private GoodsShareAdapter adapter;
    private ShopApi api;
    /**
     * Stays null until the first text change, and is sent as param.like.itemIndex even while null.
     */
    private String keyword;

    /**
     * The 1-based number of the next page to request; requestPage reads it to decide between
     * replacing and appending.
     */
    private int page = 1;

    /** Number of the latest list request; responses to earlier ones are dropped. */
    private int requestSeq = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_share;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = new ShopApi(this);
        initViews();
       // 查询商品列表
        requestPage(this.page, 10);
    }


    /**
     * Whether a response replaces or extends the list depends on the field page when the response
     * arrives, not on the argument. Page 1 clears the list first; any later page appends. Both
     * refresh indicators are finished on every path of the latest request, so neither spinner is
     * left running. Responses to earlier requests are ignored.
     */
    private void requestPage(int page, int pageSize) {
        // Pre-increment, so the request from onCreate is number 1. If the user types "a" and then
        // "ab", requests 2 and 3 are sent, and a late response to request 2 finds requestSeq at 3
        // and returns early.
        final int seq = ++this.requestSeq;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", pageSize);
        params.put("param.allowRichsales", true);
        params.put("param.like.itemIndex", this.keyword);
        this.api.listItems(params, new PageDataCallback<GoodsModel>(GoodsModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The base callback runs before the sequence check, so it also sees stale results.
                super.onError(call, e, id);
                if(seq != GoodsShareActivity.this.requestSeq) {
                    return;
                }
                ToastUtils2.show(GoodsShareActivity.this, e.getMessage());
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<GoodsModel> response, int id) {
                super.onResponse(response, id);
                if(seq != GoodsShareActivity.this.requestSeq) {
                    return;
                }
                if(response.isSuccess()) {
                    List<GoodsModel> goodsModels = response.getDatas();
                    // A null page leaves both the list and the cursor unchanged, but the spinners
                    // below are still stopped.
                    if(goodsModels != null) {
                        // After a refresh or a search has set page to 1, the old rows are cleared
                        // here; the new rows are then added and page becomes 2, so the next
                        // load-more asks for page 2.
                        if(GoodsShareActivity.this.page == 1) {
                            GoodsShareActivity.this.goodsList.clear();
                            GoodsShareActivity.this.adapter.notifyDataSetChanged();
                        }
                        GoodsShareActivity.this.goodsList.addAll(goodsModels);
                        GoodsShareActivity.this.adapter.notifyDataSetChanged();

                        // A non-null but empty page still moves the cursor forward.
                        GoodsShareActivity.this.page++;
                    }
                } else {
                    ToastUtils2.show(GoodsShareActivity.this, response.getMessage());
                }
                // Both indicators are stopped because the request may have come from either a
                // pull-to-refresh or a load-more.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    private void initViews() {
        AppNav.setSizedHint(this.goodsSearch, getString(R.string.promotion_search_goods_code), 14);
        // The list is created before the adapter so that the adapter is given this instance.
        this.goodsList = new ArrayList<>();
        this.adapter = new GoodsShareAdapter(R.layout.list_item_goods_share, this.goodsList);
        this.goodsRv.setAdapter(this.adapter);

        this.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The cursor is reset before the request so the response clears the list instead
                // of appending to it.
                GoodsShareActivity.this.page = 1;
                requestPage(GoodsShareActivity.this.page, 10);
            }
        });
        this.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the cursor as the last successful response left it, which is the page after
                // the one last shown.
                requestPage(GoodsShareActivity.this.page, 10);
            }
        });

        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Ignores positions at or beyond the list size, since the list may have been
                // cleared by a newer response.
                if(GoodsShareActivity.this.goodsList.size() > position) {
                    GoodsModel goods = GoodsShareActivity.this.goodsList.get(position);
                    Intent intent = new Intent(GoodsShareActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("id", goods.styleId);
                    startActivity(intent);
                }
            }
        });
        this.adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if(GoodsShareActivity.this.goodsList.size() > position) {
                    GoodsModel goods = GoodsShareActivity.this.goodsList.get(position);
                    // Each tap sends its own request without a sequence number, so two quick taps
                    // can share twice; a failure shows the exception's localized message.
                    GoodsShareActivity.this.api.createShareLink(null, goods.styleCode,  new SingleDataCallback<ShareLinkModel>(ShareLinkModel.class) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            ToastUtils2.show(GoodsShareActivity.this, e.getLocalizedMessage());
                        }

                        @Override
                        public void onResponse(SingleDataResult<ShareLinkModel> response, int id) {
                            super.onResponse(response, id);
                            // The secret is shared only when the call succeeds and returns data;
                            // otherwise the server's message is shown.
                            if (response.isSuccess() && response.getData() != null) {
                                WeChatShare.shareText(response.getData().secret, GoodsShareActivity.this);
                            } else {
                                ToastUtils2.show(GoodsShareActivity.this, response.getMessage());
                            }
                        }
                    });
                }
            }
        });

        this.goodsSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including clearing the box, starts again from page 1 with the new
                // keyword; older in-flight results are dropped by the sequence check.
                GoodsShareActivity.this.keyword = editable.toString();
                GoodsShareActivity.this.page = 1;
                requestPage(GoodsShareActivity.this.page, 10);
            }
        });
    }
}
