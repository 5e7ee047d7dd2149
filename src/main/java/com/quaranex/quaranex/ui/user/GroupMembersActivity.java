/*
 * Shows a paged list of group members for the vip id passed in the intent, sortable by member
 * count or by amount. init reads the id, builds the adapter over the shared members list, wires
 * pull-to-refresh and load-more, and sends the first request. requestMembers builds a VipRichReq
 * and sends it through api. Its success handler replaces the list when the page field is 1 and
 * otherwise appends, then advances the page field. requestSeq makes successful responses from
 * superseded requests be dropped. A sort click toggles the order, resets to page 1, reloads, and
 * restyles both headers to show the active field and direction.
 */
package com.quaranex.quaranex.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.adapter.GroupAdapter;
import com.quaranex.quaranex.model.GroupModel;
import com.quaranex.quaranex.model.req.VipRichReq;
import com.quaranex.quaranex.server.results.PageDataResult;

import app.api.ApiClient;

import app.common.ClipboardHelper;
import app.common.ToastUtils2;

import callback.PageDataCallback;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GroupMembersActivity extends BaseActivity {

    /**
     * Backing list owned by the adapter; it is cleared and appended in place so the adapter sees
     * every change after notifyDataSetChanged.
     */
    public List<GroupModel> members;
    public GroupAdapter adapter;
    public Long vipId;
    /**
     * Next 1-based page to request; the success handler advances it only when a non-empty page
     * arrives.
     */
    public int page = 1;
    /**
     * Counts issued list requests so that only the latest response is applied.
     */
    private int requestSeq;
    public ApiClient api;

    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.sort_num)
    public TextView sortNum;
    @BindView(R.id.sort_amount)
    public TextView sortAmount;
    @BindView(R.id.members_rv)
    public RecyclerView membersRv;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    public final String sortAsc = "asc";
    public final String sortDesc = "desc";
    public final String sortFieldMembers = "teamMembers";
    public final String sortFieldAmount = "teamAmount";

    /**
     * Starts at asc, so the first click on either header switches to desc.
     */
    public String sortOrder = sortAsc;
    /**
     * Null until the first sort click, which keeps sort parameters out of the initial request.
     */
    public String sortField;

    @OnClick({R.id.sort_num, R.id.sort_amount})
    public void onClickSort(View v) {
        if (v.getId() == R.id.sort_num) {
            sortField = sortFieldMembers;
            // The order is one flag shared by both fields, so switching from count to amount also
            // flips it: asc, click count gives desc, then click amount gives asc.
            sortOrder = sortOrder.equals(sortAsc) ? sortDesc : sortAsc;
        } else if (v.getId() == R.id.sort_amount) {
            sortField = sortFieldAmount;
            sortOrder = sortOrder.equals(sortAsc) ? sortDesc : sortAsc;
        }
        // Resetting to 1 makes the success handler clear the old rows before adding the newly
        // sorted first page.
        page = 1;
        requestMembers(page, 10);

        // setCompoundDrawables draws nothing without bounds, so every icon gets a 21 by 30 pixel
        // box before use; this neutral icon marks the inactive header.
        Drawable sort2 = ContextCompat.getDrawable(this, R.drawable.sort2);
        sort2.setBounds(0, 0, 21, 30);
        if (sortField.equals(sortFieldMembers)) {
            sortAmount.setCompoundDrawables(null, null, sort2, null);
            sortAmount.setTextColor(Color.parseColor("#333333"));
            sortNum.setTextColor(Color.parseColor("#9B6EC8"));
            Drawable drawable;
            if (sortOrder.equals(sortAsc)) {
                drawable = ContextCompat.getDrawable(GroupMembersActivity.this, R.drawable.icon_sort_up);
            } else {
                drawable = ContextCompat.getDrawable(GroupMembersActivity.this, R.drawable.icon_sort_down);
            }
            drawable.setBounds(0, 0, 21, 30);
            sortNum.setCompoundDrawables(null, null, drawable, null);
        } else {
            sortNum.setCompoundDrawables(null, null, sort2, null);
            sortNum.setTextColor(Color.parseColor("#333333"));
            sortAmount.setTextColor(Color.parseColor("#9B6EC8"));
            Drawable drawable;
            if (sortAsc.equals(sortOrder)) {
                drawable = ContextCompat.getDrawable(GroupMembersActivity.this, R.drawable.icon_sort_up);
            } else {
                drawable = ContextCompat.getDrawable(GroupMembersActivity.this, R.drawable.icon_sort_down);
            }
            drawable.setBounds(0, 0, 21, 30);
            sortAmount.setCompoundDrawables(null, null, drawable, null);
        }
    }

    public final void requestMembers(int page, int limit) {
        // Each call takes a new number; the callback compares it with the latest one to see
        // whether a newer request has been issued since.
        final int seq = ++requestSeq;
        VipRichReq req = new VipRichReq();
        req.page = page;
        req.limit = limit;

        // Sort parameters are sent only once both order and field are set, that is after the first
        // sort click.
        if (!TextUtils.isEmpty(sortOrder) && !TextUtils.isEmpty(sortField)) {
            req.sord = sortOrder;
            req.sidx = sortField;
        }
        req.vipId = vipId;
        api.searchRichMembers(req, new PageDataCallback<GroupModel>(GroupModel.class) {
            @Override
            public void onError(Call call, Exception exception, int id) {
                // Errors are not checked against requestSeq, so a failure from an older request
                // still shows a toast and stops both indicators.
                super.onError(call, exception, id);
                ToastUtils2.show(Application.getInstance(), exception.getMessage());
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<GroupModel> pageDataResult, int id) {
                super.onResponse(pageDataResult, id);
                // A newer request was issued after this one, so its rows would be mixed with or
                // overwrite the newer result; the response is ignored.
                if (seq != requestSeq) {
                    return;
                }
                if (pageDataResult.isSuccess()) {
                    List<GroupModel> data = pageDataResult.getDatas();
                    // An empty or null page leaves the list and the page field unchanged, so the
                    // next load-more asks for the same page again.
                    if (data != null && !data.isEmpty()) {
                        // Checks the field rather than the request parameter, so a refresh or sort
                        // that reset it to 1 makes this response replace the list.
                        if (GroupMembersActivity.this.page == 1) {
                            members.clear();
                            adapter.notifyDataSetChanged();
                        }
                        members.addAll(data);
                        adapter.notifyDataSetChanged();
                        // Example: after page 1 returns 10 rows the field becomes 2, and load-more
                        // requests page 2.
                        GroupMembersActivity.this.page++;
                    }
                    // The total record count from the pager is shown even when this page had no
                    // rows.
                    tvCount.setText(String.valueOf(pageDataResult.getPager().records));
                } else {
                    ToastUtils2.show(Application.getInstance(), pageDataResult.getMessage());
                }
                // Both indicators are stopped because the caller may have been either refresh or
                // load-more.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_menbers;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before init, which sends the first request through it.
        api = new ApiClient(this);

        init();
    }

    public final void init() {
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to 0 when the extra is missing.
            vipId = intent.getLongExtra("vip_id_key", 0);
        }
        members = new ArrayList<>();
        adapter = new GroupAdapter(R.layout.item_group_info, members);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Guards against a position beyond the list, for example while it is being cleared
                // and reloaded.
                if (members.size() > position) {
                    GroupModel info = members.get(position);
                    // Tapping the phone view copies the member's mobile number; any other
                    // clickable child opens income details for that member's child id.
                    if (view.getId() == R.id.tv_call_num) {
                        if (info != null && !TextUtils.isEmpty(info.mobile)) {
                            ClipboardHelper.getInstance().copyText(info.mobile);
                            ToastUtils2.show(Application.getInstance(), "手机号复制成功");
                        }
                    } else {
                        if (info != null && info.childId != null) {
                            Intent intent = new Intent();
                            intent.putExtra("vip_id_key", info.childId);
                            intent.setClass(GroupMembersActivity.this, IncomeDetailsActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        membersRv.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Back to page 1 so the response replaces rather than appends.
                page = 1;
                requestMembers(page, 10);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Continues from the page field, which holds the next page still to fetch.
                requestMembers(page, 10);
            }
        });

        requestMembers(page, 10);
    }
}
