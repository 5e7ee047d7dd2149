/*
 * Lists invoices in pages and lets them be opened, edited, deleted or added. setupList attaches
 * the adapter and the refresh, load-more and click listeners once in onCreate. onStart,
 * pull-to-refresh and load-more all go through loadInvoices, which shares the page field with
 * them: page 1 replaces the list and each non-empty page moves page forward. Row taps open
 * InvoiceDetailActivity, the edit button opens InvoiceAddActivity with the row's seqId, and other
 * child clicks ask for confirmation before deleteInvoice removes the row by seqId.
 */
package com.quaranex.quaranex.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.InvoiceListItemModel;
import com.quaranex.quaranex.model.req.QueryInvoicesReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.user.adapter.InvoiceAdapter;
import com.quaranex.quaranex.widget.SlideRecyclerView;

import app.api.ApiClient;

import api.response.ApiResponse;

import app.common.ToastUtils2;

import callback.PageDataCallback;
import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class InvoiceActivity extends BaseActivity {

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.invoiceRv)
    public SlideRecyclerView invoiceRv;

    /**
     * Backing list handed to invoiceAdapter; loadInvoices and deleteInvoice change it and then
     * notify the adapter.
     */
    public List<InvoiceListItemModel> invoiceList;
    public InvoiceAdapter invoiceAdapter;

    /**
     * Created in onCreate before setupList, so the listeners that call it never run without it.
     */
    public ApiClient invoiceService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @OnClick(R.id.addInvoice)
    public void addInvoice() {
        Intent intent = new Intent(this, InvoiceAddActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        invoiceService = new ApiClient(this);
        setupList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, including the return from InvoiceAddActivity, and reloads from
        // page 1 so the response clears the list before adding rows.
        page = 1;
        loadInvoices(page, 10);
    }

    /**
     * Next page to request: onStart and refresh reset it to 1, a non-empty response increments it,
     * and loadInvoices reads it at response time to decide whether to clear the list.
     */
    public int page = 1;
    public final void setupList() {
        invoiceList = new ArrayList<>();

        invoiceAdapter = new InvoiceAdapter(R.layout.item_invoice, invoiceList);
        invoiceRv.setAdapter(invoiceAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before the call is what makes the response clear the old rows.
                page = 1;
                loadInvoices(page, 10);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the current page without changing it; the response advances it only when
                // rows came back, so an empty page is asked for again on the next load-more.
                loadInvoices(page, 10);
            }
        });

        this.invoiceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            private void dismissDialog(QMUIDialog dialog, int which) { dialog.dismiss(); }
            private void confirmDelete(InvoiceListItemModel item, int position, QMUIDialog dialog, int which) {
                deleteInvoice(item.seqId, position);
                dialog.dismiss();
            }

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Positions at or past invoiceList.size() are ignored, so a click that arrives
                // after the list shrank does nothing.
                if(invoiceList.size() > position) {
                    InvoiceListItemModel item = invoiceList.get(position);
                    if(view.getId() == R.id.invoiceEdit) {
                        Intent intent = new Intent();
                        intent.putExtra("seqId", item.seqId);
                        intent.setClass(InvoiceActivity.this , InvoiceAddActivity.class);
                        startActivity(intent);
                    } else {
                        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(InvoiceActivity.this);
                        builder.setMessage("确认删除当前发票吗？");
                        builder.addAction("取消", (dialog, which) -> dismissDialog(dialog, which));
                        // Deletion starts only from this action; the other action just closes the
                        // dialog.
                        builder.addAction("确认", ((dialog, which) -> confirmDelete(item, position, dialog, which)));
                        builder.create().show();
                    }
                }
            }
        });

        this.invoiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if(invoiceList.size() > position) {
                    InvoiceListItemModel item = invoiceList.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("seqId", item.seqId);
                    intent.setClass(InvoiceActivity.this , InvoiceDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * position is the index captured when the dialog was opened. On success, the row whose seqId
     * matches is removed from invoiceList and the adapter is told about that single removal.
     */
    public final void deleteInvoice(Long seqId, int position) {
        // seqId must be non-null, since the success path calls seqId.equals on it.
        invoiceService.deleteInvoice(seqId, new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                super.onError(call, e, id);
                ToastUtils2.showToast(InvoiceActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(ApiResponse response, int id)
            {
                super.onResponse(response, id);

                if(response.isSuccess()) {
                    ToastUtils2.showToast(InvoiceActivity.this, "删除成功");
                    // The row is looked up by seqId at response time rather than by position,
                    // because the list may have been reloaded while the request was out; if no row
                    // matches, nothing is removed.
                    int index = -1;
                    for (int i = 0; i < invoiceList.size(); i++) {
                        if (seqId.equals(invoiceList.get(i).seqId)) {
                            index = i;
                            break;
                        }
                    }
                    if (index >= 0) {
                        invoiceList.remove(index);
                        invoiceAdapter.notifyItemRemoved(index);
                    }
                    // Runs after every successful delete, whether or not a matching row was found.
                    invoiceRv.closeMenu();
                } else {
                    ToastUtils2.showToast(InvoiceActivity.this, "删除失败");
                }
            }
        });
    }

    /**
     * The page parameter only goes into the request; the field InvoiceActivity.this.page decides
     * clearing and is advanced on success. Example: page is 1 and the server returns 10 rows, so
     * the list is cleared, filled with those 10 and page becomes 2; a later load-more asks for
     * page 2 and appends.
     */
    public final void loadInvoices(int page, int pageSize) {
        QueryInvoicesReq req = new QueryInvoicesReq();
        req.limit = pageSize;
        req.page = page;

        invoiceService.searchInvoices(req, new PageDataCallback<InvoiceListItemModel>(InvoiceListItemModel.class) {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                super.onError(call, e, id);
                ToastUtils2.showToast(InvoiceActivity.this, e.getMessage());
                // Both finish calls run on error and after every response, so the indicator stops
                // whether a refresh or a load-more started this request.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<InvoiceListItemModel> response, int id)
            {
                super.onResponse(response, id);

                if(response.isSuccess()) {
                    List<InvoiceListItemModel> list = response.getDatas();
                    // A successful response with a null data list changes nothing and leaves page
                    // as it was.
                    if(list != null) {
                        if (InvoiceActivity.this.page == 1) {
                            invoiceList.clear();
                            invoiceAdapter.notifyDataSetChanged();
                        }

                         invoiceList.addAll(list);
                        invoiceAdapter.notifyDataSetChanged();

                        if(!list.isEmpty()) {
                            InvoiceActivity.this.page ++;
                        }
                    }
                } else {
                    // The server's message is shown; the list and page stay unchanged.
                    ToastUtils2.showToast(InvoiceActivity.this, response.getMessage());
                }

                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

}
