/*
 * Lists owner-filtered group buys through ShopApi.searchGroupBuyRecords. Each request is built
 * from shared state: page, keywords, the selected type and status codes, and the sort field and
 * order. Every control that changes this state (search, menus, sort, pull-to-refresh, a successful
 * close) resets page to 1 and calls loadGroupBuyRecords. Its response clears the list on page 1
 * and appends otherwise, while load-more keeps the current page. requestSeq numbers the requests
 * so that only the newest response is applied; row taps and row buttons start other screens or
 * send the close request.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ShopApi;
import app.common.AppNav;
import app.common.ToastUtils2;
import ui.popup.MenuPopup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.HomeGroupBuyModel;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyRecordReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyOpenListAdapter;

import api.response.ApiResponse;
import callback.PageDataCallback;
import callback.ResultCallback;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * The group buys the signed-in leader has opened, ten per page, with a keyword search, type and
 * status menus and sorting by order amount or by follower count. A row opens its detail; the row
 * buttons lead to the step its status allows (receive, write off, open again, close).
 */
public class GroupBuyOpenListActivity extends BaseActivity {

    public AppCompatTextView totalAmount;

    public AppCompatTextView followingQty;

    public AppCompatTextView groupType;

    public AppCompatTextView groupSts;

    public EditText etSearch;

    public RecyclerView groupBuyRv;

    public SmartRefreshLayout smartRefreshLayout;

    public ShopApi groupBuyApi;

    public GroupBuyOpenListAdapter adapter;
    /**
     * This list is shared with adapter: loadGroupBuyRecords clears and appends in place and then
     * notifies, so the adapter always shows this same list.
     */
    public List<HomeGroupBuyModel> groupBuyList;

    /**
     * The next 1-based page to request. It is reset to 1 whenever the list must be replaced.
     */
    public int page = 1;
    /**
     * This counter drives the stale-response check in loadGroupBuyRecords. For example, if a
     * refresh sends call 3 and a menu pick then sends call 4, only call 4's response is applied.
     */
    private int requestSeq;

    /**
     * ascValue and descValue are sent as req.sord, and the two field names are sent as req.sidx.
     */
    public final String ascValue = "asc";
    public final String descValue = "desc";
    public final String amountSortField = "totalOrderAmount";
    public final String followSortField = "groupbuyerQty";

    /**
     * Unsorted until a sort control is first tapped; then the first tap sorts descending.
     */
    public String sortField;
    /**
     * sortOrder is null until the first sort tap, so the earlier requests send no sort.
     */
    public String sortOrder;

    /**
     * keywords is null until a search runs; after that it holds the trimmed text, which may be
     * empty.
     */
    public String keywords;

    /**
     * Parallel lists: the name at index i goes with the code at index i. Index 0 is "all".
     */
    public List<String> typeNames = Arrays.asList("全部", "快递团", "自提团");
    public List<String> typeCodes = Arrays.asList("", "EXP", "SLP");
    /**
     * typeIndex indexes both typeNames and typeCodes; 0 sends an empty groupbuyType.
     */
    public int typeIndex;

    public List<String> statusNames = Arrays.asList("全部", "已关团", "关团中", "暂存", "已开团", "已成团", "已发货", "已收货", "待核销", "已结团");
    public List<String> statusCodes = Arrays.asList("", "0", "2", "5", "10", "40", "45", "50", "60", "100");
    /**
     * statusIndex indexes both status lists; e.g. index 4 shows 已开团 and sends "10".
     */
    public int statusIndex;

    /**
     * menuPopup is set while a menu is open and cleared by that menu's dismiss listener.
     */
    public MenuPopup menuPopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_open_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupBuyApi = new ShopApi(this);
        initList();
        // The first load asks for page 1 with no keyword, the "all" type and status, and no sort.
        loadGroupBuyRecords();
    }

    public final void initList() {
        groupBuyList = new ArrayList<>();
        adapter = new GroupBuyOpenListAdapter(R.layout.item_group_buy_open_list, groupBuyList);
        groupBuyRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Positions at or past the list size are ignored here and in the child-click
                // handler.
                if (position < groupBuyList.size()) {
                    HomeGroupBuyModel item = groupBuyList.get(position);
                    Intent intent = new Intent();
                    intent.setClass(GroupBuyOpenListActivity.this, GroupBuyOpenDetailActivity.class);
                    intent.putExtra("seqId", item.seqId);
                    startActivity(intent);
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (position < groupBuyList.size()) {
                    onClickItemAction(view.getId(), groupBuyList.get(position));
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, so its response replaces the list.
                page = 1;
                loadGroupBuyRecords();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps page, which the last non-empty successful response has already
                // advanced.
                loadGroupBuyRecords();
            }
        });
    }

    /**
     * The buttons follow the owner operations of the group detail: 已发货 (45) receives the goods,
     * 已收货/待核销 (50/60, or an express group at 40) goes to write-off, a settled group (100) is
     * opened again from its rule, an open group (10) can be closed with a reason. The other buttons
     * open the group's detail page, which holds the rest of the operations.
     */
    public final void onClickItemAction(int id, HomeGroupBuyModel item) {
        Intent intent = new Intent();
        // Each branch fills intent, and the shared startActivity at the end runs for every branch
        // except close.
        if (R.id.groupbuy_hx_payment == id) {
            intent.setClass(this, GroupBuyDeliveryActivity.class);
            intent.putExtra("seqId", item.seqId);
            intent.putExtra("groupbuyName", item.groupbuyName);
            intent.putExtra("groupName", item.groupName);
            intent.putExtra("groupbuyStatus", item.groupbuyStatus);
        } else if (R.id.groupbuy_look_logistics == id) {
            intent.setClass(this, GroupBuyOrderManageActivity.class);
            intent.putExtra("seqId", item.seqId);
        } else if (R.id.buy_again == id) {
            intent.setClass(this, GroupBuyKaituanActivity.class);
            // Opening again passes the rule id under the "seqId" key, so the open-group screen
            // receives groupbuyRuleid instead of the record's seqId.
            intent.putExtra("seqId", item.groupbuyRuleid);
        } else if (R.id.groupbuy_cancel_order == id) {
            // Closing asks for a reason first, and an empty reason sends nothing. The return skips
            // startActivity, which would otherwise run with an intent that has no target.
            AppNav.showInputPopup(this, text -> {
                if (!TextUtils.isEmpty(text)) {
                    requestCloseGroup(item.seqId, text);
                }
            });
            return;
        } else {
            intent.setClass(this, HomeGroupDetailActivity.class);
            intent.putExtra("seqId", item.seqId);
        }
        startActivity(intent);
    }

    public final void requestCloseGroup(Long recordId, String closeReason) {
        groupBuyApi.closeGroupBuy(recordId, closeReason, new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    ToastUtils2.showToast(Application.getInstance(), "关团成功");
                    // After a successful close the list reloads from page 1, so the closed group's
                    // new status shows.
                    page = 1;
                    loadGroupBuyRecords();
                } else {
                    // The server's message is shown when present; otherwise a fixed close-failed
                    // text is shown.
                    ToastUtils2.showToast(Application.getInstance(),
                            TextUtils.isEmpty(response.message) ? "关团失败" : response.message);
                }
            }
        });
    }

    public final void loadGroupBuyRecords() {
        // The pre-increment makes this request's number the newest, and any later call raises
        // requestSeq past it.
        final int seq = ++requestSeq;
        QueryGroupBuyRecordReq req = new QueryGroupBuyRecordReq();
        req.filterOwner = true;
        req.page = page;
        // The page size is 10, and page counts from 1.
        req.limit = 10;
        req.keywords = keywords;
        // Index 0 sends the empty code that belongs to the "all" entry.
        req.groupbuyType = typeCodes.get(typeIndex);
        req.groupbuyStatus = statusCodes.get(statusIndex);
        req.sidx = sortField;
        req.sord = sortOrder;
        groupBuyApi.searchGroupBuyRecords(req, new PageDataCallback<HomeGroupBuyModel>(HomeGroupBuyModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
                // On failure the list and page stay as they were, and both indicators are stopped,
                // whichever gesture started the request.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<HomeGroupBuyModel> response, int id) {
                super.onResponse(response, id);
                // A newer request has replaced this one; its response owns the list and page.
                if (seq != requestSeq) return;
                if (response.isSuccess()) {
                    List<HomeGroupBuyModel> res = response.getDatas();
                    // On page 1 this response replaces the list. For example, after a sort tap
                    // page is 1, so the list is cleared, up to 10 rows are added and page becomes
                    // 2.
                    if (page == 1) {
                        groupBuyList.clear();
                    }
                    if (res != null) {
                        groupBuyList.addAll(res);
                        // An empty page leaves the counter, so the next load-more asks again.
                        if (!res.isEmpty()) {
                            page++;
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils2.show(Application.getInstance(), response.getMessage());
                }
                // Both indicators are finished, since either a refresh or a load-more may have
                // started this request.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * search_click: searches with the typed keyword; an empty field lists all again.
     */
    public void onClick() {
        // The text is trimmed, so "  abc " searches for "abc" and a field of only spaces acts like
        // an empty one.
        keywords = etSearch.getText().toString().trim();
        page = 1;
        loadGroupBuyRecords();
    }

    /**
     * group_type and group_sts open a menu under the tapped control; picking an entry reloads from
     * page 1.
     */
    public void onClickBtnSearch(View view) {
        // One builder serves both menus: isType picks the list of names, the preselected index,
        // and which index and label a pick updates.
        final boolean isType = R.id.group_type == view.getId();
        final List<String> names = isType ? typeNames : statusNames;
        menuPopup = MenuPopup.builder()
                .setDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        menuPopup = null;
                    }
                })
                .setItemListener(new MenuPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int position) {
                        if (isType) {
                            typeIndex = position;
                            // Index 0, the "all" entry, restores the control's default label
                            // instead of showing 全部.
                            if (position > 0) {
                                groupType.setText(names.get(position));
                            } else {
                                groupType.setText(R.string.groupbuy_type_name);
                            }
                        } else {
                            statusIndex = position;
                            if (position > 0) {
                                groupSts.setText(names.get(position));
                            } else {
                                groupSts.setText(R.string.home_page_toolbar_btn1);
                            }
                        }
                        page = 1;
                        loadGroupBuyRecords();
                    }
                })
                .setItems(names)
                .setSelectedIndex(isType ? typeIndex : statusIndex)
                .build(this);
        // The menu opens directly below the tapped control, with no offset.
        menuPopup.showAsDropDown(view, 0, 0);
    }

    /**
     * total_amount and following_qty sort by their field; tapping the active one flips the order.
     */
    public void onClickBtnSort(View view) {
        // Any view other than total_amount sorts by follower count.
        String field = R.id.total_amount == view.getId() ? amountSortField : followSortField;
        // For example, the first tap on total_amount sets totalOrderAmount descending and a second
        // tap flips it to ascending. Tapping following_qty then switches the field to
        // groupbuyerQty and starts again at descending.
        if (field.equals(sortField)) {
            sortOrder = descValue.equals(sortOrder) ? ascValue : descValue;
        } else {
            sortField = field;
            sortOrder = descValue;
        }
        // The reload is sent before the arrow is redrawn; both use the new sortField and
        // sortOrder.
        page = 1;
        loadGroupBuyRecords();
        // sort_sales_pos marks ascending order and sort_sales_neg marks descending order.
        Drawable active = ContextCompat.getDrawable(this, ascValue.equals(sortOrder) ? R.drawable.sort_sales_pos : R.drawable.sort_sales_neg);
        // setCompoundDrawables uses the drawable's bounds as given, so they are set here to 21 by
        // 30 pixels.
        active.setBounds(0, 0, 21, 30);
        AppCompatTextView activeView = amountSortField.equals(sortField) ? totalAmount : followingQty;
        AppCompatTextView otherView = amountSortField.equals(sortField) ? followingQty : totalAmount;
        // Only the active control gets the arrow; the other is cleared, so a single arrow shows.
        activeView.setCompoundDrawables(null, null, active, null);
        otherView.setCompoundDrawables(null, null, null, null);
    }
}
