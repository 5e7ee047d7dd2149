/*
 * Shows a paged list of income detail records for the vip id passed in the intent, newest first by
 * creation time. init reads the id, builds the adapter over the shared details list, wires refresh
 * and load-more, and requests page 1. requestDetails sends a VipRichDetailReq through api. Its
 * success handler replaces the list for page 1, appends otherwise, and sets the page field to the
 * next page. Tapping a row opens the goods detail for that record's item style.
 */
package com.quaranex.quaranex.ui.user;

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
import com.quaranex.quaranex.adapter.IncomeDetailAdapter;
import com.quaranex.quaranex.model.VipRichDetailModel;
import com.quaranex.quaranex.model.req.VipRichDetailReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;

import app.api.ApiClient;

import app.common.ToastUtils2;

import callback.PageDataCallback;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class IncomeDetailsActivity extends BaseActivity {

    @BindView(R.id.detail_rv)
    public RecyclerView detailRv;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    public List<VipRichDetailModel> details;
    public IncomeDetailAdapter adapter;
    /**
     * Next 1-based page to request; set to one past the last page applied.
     */
    public int page = 1;
    public Long vipId;
    public ApiClient api;

    @Override
    public int getLayoutId() {
        return R.layout.activity_info_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before init, which sends the first request through it.
        api = new ApiClient(this);
        init();
    }

    public final void requestDetails(int page, int limit) {
        VipRichDetailReq req = new VipRichDetailReq();
        req.vipId = vipId;
        req.page = page;
        req.limit = limit;
        // Sort order and field are fixed here, not chosen by the user.
        req.sort = "desc";
        req.orderBy = "createTime";
        api.searchVipRichDetails(req, new PageDataCallback<VipRichDetailModel>(VipRichDetailModel.class) {
            @Override
            public void onError(Call call, Exception exception, int id) {
                super.onError(call, exception, id);
                ToastUtils2.show(IncomeDetailsActivity.this, exception.getMessage());
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<VipRichDetailModel> pageDataResult, int id) {
                super.onResponse(pageDataResult, id);
                if (pageDataResult.isSuccess()) {
                    List<VipRichDetailModel> data = pageDataResult.getDatas();
                    // Inside the callback page is the request's parameter, not the field. A
                    // load-more response is applied only if the field still equals its page, so a
                    // late reply is dropped: with the field at 3, a reply for page 2 is ignored.
                    // Page 1 replies always apply.
                    if (data != null && !data.isEmpty() && (page == 1 || IncomeDetailsActivity.this.page == page)) {
                        // Uses the request's parameter, so a page 1 reply replaces the list even
                        // if other pages were loaded since.
                        if (page == 1) {
                            details.clear();
                            adapter.notifyDataSetChanged();
                        }
                        details.addAll(data);
                        adapter.notifyDataSetChanged();
                        // Derived from the request's page, not by incrementing the field: a reply
                        // for page 1 sets it to 2.
                        IncomeDetailsActivity.this.page = page + 1;
                    }
                } else {
                    ToastUtils2.show(IncomeDetailsActivity.this, pageDataResult.getMessage());
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });

    }

    public final void init() {
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to 0 when the extra is missing.
            vipId = intent.getLongExtra("vip_id_key", 0);
        }
        details = new ArrayList<>();
        adapter = new IncomeDetailAdapter(R.layout.item_income_detail, details);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Guards against a position beyond the list, for example while a refresh is
                // clearing it.
                if (details != null && details.size() > position) {
                    VipRichDetailModel model = details.get(position);
                    Intent intent = new Intent(IncomeDetailsActivity.this, GoodsDetailActivity.class);
                    // The record's item style id is sent under the key "id".
                    intent.putExtra("id", model.itemstyleId);
                    startActivity(intent);

                }
            }
        });
        detailRv.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Back to page 1 so the reply replaces the rows.
                page = 1;
                requestDetails(page, 10);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Continues from the page field, the next page still to fetch.
                requestDetails(page, 10);
            }
        });

        requestDetails(page, 10);
    }
}
