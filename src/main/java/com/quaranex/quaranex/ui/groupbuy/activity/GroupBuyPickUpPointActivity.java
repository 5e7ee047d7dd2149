/*
 * Shows a searchable, paged list of group-buy pickup points loaded from the server, and lets the
 * user add a point, open one for editing, or void one after confirming. The `addresses` list is
 * shared by the adapter and the network callbacks. The first load, pull-to-refresh and each search
 * edit request page 1, and that reply replaces the list. Load-more requests the `page` field and
 * appends the reply. Voiding calls the delete API and, on success, removes the matching entry by
 * seqId. `initViews` must run before any request, because the callbacks use the list and adapter
 * it creates.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.AddressModel;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyStationsReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyPickUpPointAdapter;

import app.api.ApiClient;

import callback.PageDataCallback;
import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import api.response.ApiResponse;

import app.common.ToastUtils2;

/**
 * 团购自提点
 */
public class GroupBuyPickUpPointActivity extends BaseActivity {

    @BindView(R.id.searchEt)
    public EditText searchEt;

    @BindView(R.id.pointRv)
    public RecyclerView pointRv;

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    public ApiClient api;
    public GroupBuyPickUpPointAdapter adapter;

    /**
     * Backing list, passed to the adapter by reference and changed only in place, so the notify
     * calls match what the adapter shows.
     */
    public List<AddressModel> addresses;
    /**
     * Next page to request, starting at 1; refresh and search reset it to 1. After page 1 returns
     * 10 items it becomes 2; if a load-more of page 2 comes back empty, it stays 2.
     */
    public int page = 1;
    /**
     * Filter sent with every request; it stays null until the search box is first edited.
     */
    public String keywords;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = new ApiClient(this);

        // Must come before the request, since the reply callback writes into `addresses` and
        // `adapter`.
        initViews();
        requestPickUpPoints(page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_up_point;
    }

    /**
     * The parameter shadows the field. Each request asks for 10 stations matching `keywords`.
     */
    public final void requestPickUpPoints(int page) {
        QueryGroupBuyStationsReq req = new QueryGroupBuyStationsReq();
        req.page = page;
        req.limit = 10;
        req.keywords = keywords;
        api.searchGroupBuyStations(req, new PageDataCallback<AddressModel>(AddressModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<AddressModel> response, int id) {
                super.onResponse(response, id);
                // On a failed reply the list and page stay unchanged and the server message is
                // shown as a toast.
                if (response.isSuccess()) {
                    List<AddressModel> response_addresses = response.getDatas();
                    // A null data list leaves both the list and `page` untouched.
                    if (null != response_addresses) {
                        // This checks the page argument, not the field, so every first-page reply
                        // from refresh or search replaces the list instead of appending to it.
                        if (page == 1) {
                            addresses.clear();
                            adapter.notifyDataSetChanged();
                        }
                        addresses.addAll(response_addresses);
                        adapter.notifyDataSetChanged();
                        // only advance to the next page when this one returned data
                        if (!response_addresses.isEmpty()) {
                            // Derived from the requested page rather than by incrementing the
                            // field, so a load-more for page 3 sets the field to 4.
                            GroupBuyPickUpPointActivity.this.page = page + 1;
                        }
                    }
                } else {
                    ToastUtils2.show(Application.getInstance(), response.getMessage());
                }
                // Runs on every reply, success or not, so whichever indicator (refresh or
                // load-more) is running stops.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    public final void initViews() {
        addresses = new ArrayList<>();
        adapter = new GroupBuyPickUpPointAdapter(R.layout.layout_item_pick_up_point, addresses);
        pointRv.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                // The point is looked up once here, and the dialog's confirm action keeps this
                // reference.
                AddressModel point = addresses.get(position);
                if (R.id.tv_modify == id) {
                    Intent i = new Intent();
                    i.setClass(GroupBuyPickUpPointActivity.this, GroupBuyPickUpPointEditActivity.class);
                    // Opened with plain `startActivity`, so no result comes back to this screen.
                    i.putExtra("pick_up_point", point);
                    startActivity(i);
                } else if (R.id.tv_delete == id) {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(GroupBuyPickUpPointActivity.this);
                    builder.setMessage("确认作废当前自提点吗？");
                    builder.addAction("取消", (dialog, index) -> {
                        dialog.dismiss();
                    });
                    builder.addAction("确认", (dialog, index) -> {
                        // `voidPickUpPoint` finds the row by seqId, not by this position.
                        voidPickUpPoint(point.seqId, position);
                        dialog.dismiss();
                    });
                    QMUIDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply replace the list instead of appending to it.
                page = 1;
                requestPickUpPoints(page);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the field, which points past the last non-empty page loaded.
                requestPickUpPoints(page);
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including each keystroke, sends a new page-1 request with the whole
                // text. A cleared box sends an empty string, not null.
                keywords = s.toString();
                page = 1;
                requestPickUpPoints(page);
            }
        });
    }

    /**
     * Asks the server to void the station. On an error the exception message is shown; on a reply
     * that is not successful nothing happens.
     */
    public final void voidPickUpPoint(Long seqId, int position) {
        api.deletePickupStation(seqId, new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    ToastUtils2.show(Application.getInstance(), "作废成功");
                    // Removes the item whose seqId matches, wherever it is in the current list.
                    int index = indexOfPoint(seqId);
                    // The result is -1 if the entry is no longer in the list, for example after a
                    // refresh replaced it.
                    if (index >= 0) {
                        addresses.remove(index);
                        adapter.notifyItemRemoved(index);
                        // Rows after the removed one move up by one, so they are rebound. For
                        // example, removing index 2 of 5 leaves 4 items and rebinds indexes 2–3;
                        // this step is skipped when the last row was removed.
                        if (index < addresses.size()) {
                            adapter.notifyItemRangeChanged(index, addresses.size() - index);
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the first index whose seqId equals the given one, or -1. Null matches only a null
     * seqId, and `equals` is used because boxed Longs outside the small cached range are separate
     * objects, so `==` could miss them.
     */
    private int indexOfPoint(Long seqId) {
        for (int i = 0; i < addresses.size(); i++) {
            Long current = addresses.get(i).seqId;
            if (seqId == null ? current == null : seqId.equals(current)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Linked through the generated binding; it opens the edit screen with no extra, which is how
     * add differs from modify.
     */
    @OnClick(R.id.addButton)
    public void addPickUpPoint() {
        Intent i = new Intent();
        i.setClass(this, GroupBuyPickUpPointEditActivity.class);
        startActivity(i);
    }
}
