/*
 * Shows the user's after-sales refund entries in a paged list with pull-to-refresh and load-more,
 * and opens a detail screen for a tapped entry. onCreate creates the ShopApi client, then
 * setupViews wires the adapter, both refresh listeners and both click listeners before requesting
 * the first page. Every load goes through requestRefundPage, whose callback appends results to
 * refundList (the list the adapter displays) and advances the page field. The page field is the
 * cursor shared by the refresh listener, the load-more listener and the callback, and it moves
 * forward only after a non-empty page arrives.
 */
package com.quaranex.quaranex.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.AfterSalesListModel;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.order.adapter.ApplyRefundListAdapter;

import app.api.ShopApi;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ApplyRefundListActivity extends BaseActivity {

    @BindView(R.id.refund_rv)
    public RecyclerView refundRv;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    public ShopApi refundService;
    /**
     * Changed in place by the page callback, and each change is followed by notifyDataSetChanged
     * on the adapter built over it.
     */
    public List<AfterSalesListModel> refundList;

    /**
     * Next page to request, starting at 1; pull-to-refresh resets it to 1, and it advances only
     * after a successful non-empty page, e.g. 1 becomes 2 once the first ten rows arrive.
     */
    public int page = 1;

    public ApplyRefundListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refundService = new ShopApi(this);
        setupViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_refund_list;
    }

    public final void setupViews(){
        refundList = new ArrayList<>();
        adapter = new ApplyRefundListAdapter(R.layout.item_refund_process,refundList);
        refundRv.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before the request makes the callback see page == 1, so it clears the
                // old rows before appending the fresh first page.
                page = 1;
                requestRefundPage(page,10);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the current cursor; if the previous page came back empty the cursor did
                // not move, so the same page is requested again.
                requestRefundPage(page,10);
            }
        });

        // Child-view taps and whole-row taps below do the same thing: open RefundDetailActivity
        // with the entry's seqId under the extra key "seqId", ignoring positions beyond the list.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (refundList.size() > position) {
                    AfterSalesListModel afterSalesListModel = refundList.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("seqId",afterSalesListModel.seqId);
                    intent.setClass(ApplyRefundListActivity.this,RefundDetailActivity.class);
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                if (refundList.size() > i) {
                    AfterSalesListModel afterSalesListModel = refundList.get(i);
                    Intent intent = new Intent();
                    intent.putExtra("seqId",afterSalesListModel.seqId);
                    intent.setClass(ApplyRefundListActivity.this,RefundDetailActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Initial load of page 1, using the same page size of 10 as the refresh paths.
        requestRefundPage(page,10);
    }

    /**
     * The page parameter only selects what is requested; the callback reads and advances the field
     * through ApplyRefundListActivity.this.page.
     */
    public final void requestRefundPage(int page,int size){
        refundService.searchAfterSales(page, size, new PageDataCallback<AfterSalesListModel>(AfterSalesListModel.class) {
            @Override
            public void onResponse(PageDataResult<AfterSalesListModel> pageDataResult, int id) {
                super.onResponse(pageDataResult, id);
                if (pageDataResult.isSuccess()){
                    List<AfterSalesListModel> afterSalesListModels = pageDataResult.getDatas();
                    // A successful but null or empty page leaves both the list and the cursor
                    // untouched.
                    if (afterSalesListModels != null && !afterSalesListModels.isEmpty()){
                        // Only a first-page response replaces the list; later pages append.
                        // Example: after a refresh page is 1, ten rows replace the old ones and
                        // page becomes 2.
                        if (ApplyRefundListActivity.this.page == 1){
                            refundList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        refundList.addAll(afterSalesListModels);
                        adapter.notifyDataSetChanged();
                        ApplyRefundListActivity.this.page++;
                    }
                }else {
                    // A failed result shows its message in a tip dialog and leaves the list and
                    // cursor as they were.
                    QMUITipDialog qmuiTipDialog = new QMUITipDialog(ApplyRefundListActivity.this);
                    qmuiTipDialog.setTitle(pageDataResult.getMessage());
                    qmuiTipDialog.show();
                }
                // Both indicators are finished whichever gesture started the request, so neither
                // spinner is left running.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport errors show the exception message and, as on the response path, end
                // both refresh indicators.
                QMUITipDialog qmuiTipDialog = new QMUITipDialog(ApplyRefundListActivity.this);
                qmuiTipDialog.setTitle(e.getMessage());
                qmuiTipDialog.show();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

}
