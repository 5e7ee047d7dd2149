/*
 * Lists goods for a category from the shop API, filtered by a search keyword and sorted by one of
 * three header columns, with refresh and load-more paging. The parent category and the ich flag
 * are read from the intent extras once, in onCreate. After that, the text watcher and sort clicks
 * change the keyword, orderBy and sortOrder fields, and each change resets page to 1 and calls
 * loadGoods. loadGoods builds the query map from those fields and applies only the newest
 * request's response, replacing the list on page one and appending to it otherwise.
 */
package com.quaranex.quaranex.ui.ich;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.home.adapter.FlowGoodsAdapter;

import app.api.ShopApi;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.ToastUtils2;

import okhttp3.Call;

public class IchListActivity extends BaseActivity {
    @BindView(R.id.goods_search)
    public EditText goodsSearch;
    @BindView(R.id.rv_goods)
    public RecyclerView rvGoods;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_composite)
    public TextView tvComposite;
    @BindView(R.id.tv_sales)
    public TextView tvSales;
    @BindView(R.id.tv_price)
    public TextView tvPrice;

    public List<GoodsModel> goods = new ArrayList<>();
    public FlowGoodsAdapter goodsAdapter;
    public ShopApi api;
    /**
     * The page to request next. Every new search, sort or refresh sets it to 1 before loading.
     */
    public int page = 1;
    public String keyword;
    public long parentId;
    public boolean ichFlag;

    /**
     * Sent as param.orderBy and null for the composite order. sortOrder holds "asc", "desc" or
     * null.
     */
    public String orderBy;
    public String sortOrder;
    /**
     * Counts issued list requests so that only the latest response is applied.
     */
    private int requestSeq;

    public final void initListeners() {
        goodsSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit reloads from page one. Fast typing therefore sends many requests, and
                // the sequence check in loadGoods keeps only the last one's result.
                keyword = editable.toString();
                page = 1;
                loadGoods(page, 10);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadGoods(page, 10);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadGoods(page, 10);
            }
        });
    }

    /**
     * Returns the down arrow for "desc" and the up arrow for anything else, including a null
     * sortOrder.
     */
    public Drawable getSortArrow() {
        Drawable arrowDrawable;
        if ("desc".equals(sortOrder)) {
            arrowDrawable = ContextCompat.getDrawable(this, R.drawable.ic_sort_down);
        } else {
            arrowDrawable = ContextCompat.getDrawable(this, R.drawable.ic_sort_up);
        }
        return arrowDrawable;
    }

    /**
     * Any value other than "desc", including null, becomes "desc".
     */
    public String toggleSortOrder() {
        if ("desc".equals(sortOrder)) {
            sortOrder = "asc";
        } else {
            sortOrder = "desc";
        }
        return sortOrder;
    }
    @OnClick({R.id.tv_composite, R.id.tv_sales, R.id.tv_price})
    public void sort(View v) {
        // All three headers are reset to the plain colour with no arrow before the tapped one is
        // highlighted, so only one column looks active.
        tvComposite.setTextColor(ColorUtils.getColor(R.color.text_common_color));
        tvComposite.setCompoundDrawables(null, null, null, null);

        tvSales.setTextColor(ColorUtils.getColor(R.color.text_common_color));
        tvSales.setCompoundDrawables(null, null, null, null);

        tvPrice.setTextColor(ColorUtils.getColor(R.color.text_common_color));
        tvPrice.setCompoundDrawables(null, null, null, null);

        TextView textView = (TextView) v;
        textView.setTextColor(ColorUtils.getColor(R.color.color_primary));
        Drawable arrowDrawable = null;
        switch (v.getId()) {
            case R.id.tv_composite:
                // The composite order sends no orderBy and a null sort.
                sortOrder = null; orderBy = null;
                break;
            case R.id.tv_sales:
                // Tapping the active column again flips the direction
                if ("salesQty".equals(orderBy)) {
                    toggleSortOrder();
                } else {
                    // A newly chosen column starts in ascending order. For example, the first tap
                    // on sales gives "asc" with the up arrow, a second tap toggles to "desc" with
                    // the down arrow, and tapping price then gives "asc" again.
                    sortOrder = "asc";
                }
                orderBy = "salesQty";
                arrowDrawable = getSortArrow();
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // 30x30 first; with the empty default bounds the arrow would not show.
                arrowDrawable.setBounds(0, 0, 30, 30);
                textView.setCompoundDrawables(null, null, arrowDrawable, null);
                break;
            case R.id.tv_price:
                if ("netPrice".equals(orderBy)) {
                    toggleSortOrder();
                } else {
                    sortOrder = "asc";
                }
                orderBy = "netPrice";
                arrowDrawable = getSortArrow();
                arrowDrawable.setBounds(0, 0, 30, 30);
                textView.setCompoundDrawables(null, null, arrowDrawable, null);
                break;
        }
        // A new order makes the pages already loaded out of date, so loading restarts at page one.
        page = 1;
        loadGoods(page, 10);
    }

    public final void loadGoods(int pageIndex, int limit) {
        final int seq = ++requestSeq;
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("page", pageIndex);
        // keyword is null until the first edit and is put into the map as it is.
        params.put("param.like.itemIndex", keyword);
        // parentId is -1 when the intent carried no category, and in that case the category filter
        // is left out.
        if (parentId > -1) {
            params.put("param.categoryParentId", String.valueOf(parentId));
        }
        // ichFlag is sent only when it is true.
        if (ichFlag) {
            params.put("param.ichFlag", ichFlag);
        }
        params.put("param.sort", sortOrder);
        if (orderBy != null)  params.put("param.orderBy", orderBy);
        api.listItems(params, new PageDataCallback<GoodsModel>(GoodsModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(IchListActivity.this, e.getMessage());
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<GoodsModel> pageDataResult, int id) {
                super.onResponse(pageDataResult, id);
                // Responses to requests that a newer one has replaced are dropped.
                if (seq != requestSeq) {
                    return;
                }
                if (pageDataResult.isSuccess()) {
                    List<GoodsModel> temp = pageDataResult.getDatas();
                    if (temp != null) {
                        if (page == 1) {
                            goods.clear();
                            goodsAdapter.notifyDataSetChanged();
                        }
                        goods.addAll(temp);
                        goodsAdapter.notifyDataSetChanged();
                        // An empty page leaves page unchanged, so the next load-more asks for the
                        // same page again.
                        if (!temp.isEmpty()) {
                            page++;
                        }
                    }
                } else {
                    ToastUtils2.show(IchListActivity.this, pageDataResult.getMessage());
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.ich_list_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = new ShopApi(this);
        goodsAdapter = new FlowGoodsAdapter(this ,goods);
        rvGoods.setAdapter(goodsAdapter);
        Intent intent = getIntent();
        if (intent != null) {
            // The default of -1 matches the check in loadGoods that leaves out the category
            // filter.
            parentId = intent.getLongExtra("parentId", -1);
            ichFlag = intent.getBooleanExtra("ichFlag", false);
        }
        initListeners();
        // The first load runs here, with no keyword and the default composite order.
        loadGoods(page, 10);
    }
}
