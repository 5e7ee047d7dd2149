/*
 * Shows a paged list of group members from searchRichMembers, the total record count in tvCount,
 * and two headers that sort by member count or by amount. onViewCreated creates the ApiClient and
 * then calls setupViews, which wires the adapter and the refresh and load-more listeners and loads
 * page 1. loadPage's callback clears the list on page 1, appends on later pages and advances the
 * page field. A sort click sets the field, flips the order shared by both headers, reloads from
 * page 1 and restyles the headers. A row tap opens GroupMembersActivity, a tap on the phone copies
 * the number, and any other child tap opens IncomeDetailsActivity; each screen gets childId under
 * "vip_id_key".
 */
package com.quaranex.quaranex.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.adapter.GroupAdapter;
import com.quaranex.quaranex.model.GroupModel;
import com.quaranex.quaranex.model.req.VipRichReq;
import com.quaranex.quaranex.server.results.PageDataResult;

import app.api.ApiClient;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.List;

import app.common.ClipboardHelper;
import app.common.ToastUtils2;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class GroupFragment extends BaseFragment {

    /**
     * Stores richLevel in the fragment arguments under "rich_level_key".
     */
    public static GroupFragment newInstance(String richLevel) {
        GroupFragment groupFragment = new GroupFragment();
        Bundle args = new Bundle();
        args.putString("rich_level_key", richLevel);
        groupFragment.setArguments(args);
        return groupFragment;
    }


    @BindView(R.id.sort_num)
    TextView sortNum;

    @BindView(R.id.sort_amount)
    TextView sortAmount;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.group_rv)
    RecyclerView groupRv;
    private List<GroupModel> groupList;
    private int page = 1;
    private GroupAdapter adapter;
    private ApiClient api;
    private final String ascOrder = "asc";
    private final String descOrder = "desc";
    private final String sortMembersField = "teamMembers";
    private final String sortAmountField = "teamAmount";
    /**
     * Both headers share one order that starts at "asc", and every click flips it. The first click
     * on either header therefore sorts descending, and switching from a descending member sort to
     * the amount header gives an ascending amount sort.
     */
    private String sortOrder = ascOrder;
    /**
     * Null until a sort header is clicked, which keeps sort parameters out of the early requests.
     */
    private String sortField;

    @BindView(R.id.tv_count)
    TextView tvCount;

    private Unbinder unbinder;

    private void setupViews() {
        Bundle args = this.getArguments();

        this.groupList = new ArrayList<>();
        this.adapter = new GroupAdapter(R.layout.list_item_group, this.groupList);

        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Positions past the current list size are ignored.
                if(GroupFragment.this.groupList.size() > position) {
                    GroupModel vip = GroupFragment.this.groupList.get(position);
                        // Rows without a childId open nothing.
                        if (vip != null && vip.childId != null) {
                            Intent intent = new Intent();
                            intent.putExtra("vip_id_key", vip.childId);
                            intent.setClass(getContext(), GroupMembersActivity.class);
                            GroupFragment.this.startActivity(intent);
                        }

                }
            }
        });

        this.adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if(GroupFragment.this.groupList.size() > position) {
                    GroupModel group = GroupFragment.this.groupList.get(position);
                    // Only a non-empty mobile number is copied, and the toast uses the application
                    // context.
                    if(view.getId() == R.id.tv_phone) {//复制手机号
                        if(group != null && !TextUtils.isEmpty(group.mobile)) {
                            ClipboardHelper.getInstance().copyText(group.mobile);
                            ToastUtils2.show(Application.getInstance(), "手机号复制成功");
                        }
                    } else {
                        // Any child view other than the phone opens the income details for that
                        // member.
                        if (group != null && group.childId != null) {
                            Intent intent = new Intent();
                            intent.putExtra("vip_id_key", group.childId);
                            intent.setClass(getContext(), IncomeDetailsActivity.class);
                            GroupFragment.this.startActivity(intent);
                        }
                    }

                }
            }
        });
        this.groupRv.setAdapter(this.adapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The cursor is reset so the response replaces the list.
                GroupFragment.this.page = 1;
                loadPage(GroupFragment.this.page, 10);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPage(GroupFragment.this.page, 10);
            }
        });

        // The first load starts only after the listeners are in place.
        loadPage(this.page, 10);
    }

    private void loadPage(int page, int size) {
        VipRichReq req = new VipRichReq();
        req.page = page;
        req.limit = size;
        // Sorting is sent only when both order and field are set; before any header click
        // sortField is null, so the server's default order applies.
        if(!TextUtils.isEmpty(sortOrder) && !TextUtils.isEmpty(sortField)) {
            req.sord = sortOrder;
            req.sidx = sortField;
        }
        api.searchRichMembers(req, new PageDataCallback<GroupModel>(GroupModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // After onDestroyView the bound views are null and a detached fragment has no
                // context, so a late error is dropped without a toast.
                if (getContext() != null && smartRefreshLayout != null) {
                    ToastUtils2.show(getContext(), e.getMessage());
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onResponse(PageDataResult<GroupModel> response, int id) {
                super.onResponse(response, id);
                // A response that arrives after the views were unbound is ignored.
                if (smartRefreshLayout == null) {
                    return;
                }
                if(response.isSuccess()) {
                    List<GroupModel> vipRichModels = response.getDatas();
                    // A null or empty page leaves the list and the cursor unchanged, so the next
                    // load-more asks for the same page again.
                    if(vipRichModels != null && !vipRichModels.isEmpty()) {
                        if(GroupFragment.this.page == 1) {
                            GroupFragment.this.groupList.clear();
                            GroupFragment.this.adapter.notifyDataSetChanged();
                        }
                        GroupFragment.this.groupList.addAll(vipRichModels);
                        GroupFragment.this.adapter.notifyDataSetChanged();

                        GroupFragment.this.page++;
                    }
                    // The total count is updated on every successful response, even when it has no
                    // rows.
                    GroupFragment.this.tvCount.setText(String.valueOf(response.getPager().records));
                } else {
                    ToastUtils2.show(getContext(), response.getMessage());
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @OnClick({R.id.sort_num, R.id.sort_amount})
    public void onClickSort(View view) {
        if(view.getId() == R.id.sort_num) {
            this.sortField = sortMembersField;
            // Clicking the same header twice toggles between ascending and descending.
            this.sortOrder = ascOrder.equals(this.sortOrder) ? descOrder : ascOrder;
        } else if(view.getId() == R.id.sort_amount) {
            this.sortField = sortAmountField;
            this.sortOrder = ascOrder.equals(this.sortOrder) ? descOrder : ascOrder;
        }
        // A new sort always restarts from page 1 so the response replaces the rows sorted the old
        // way.
        this.page = 1;
        loadPage(this.page, 10);

        Drawable noneDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_non);
        // setCompoundDrawables uses the drawable's own bounds, so the bounds (21 by 30 pixels)
        // must be set before it is attached.
        noneDrawable.setBounds(0, 0, 21, 30);
        // The active header gets the highlight colour and an arrow for the new order; the other
        // header gets the neutral icon and the default colour.
        if(this.sortField.equals(sortMembersField)) {
            this.sortAmount.setCompoundDrawables(null, null, noneDrawable, null);
            this.sortAmount.setTextColor(Color.parseColor("#333333"));
            this.sortNum.setTextColor(Color.parseColor("#9B6EC8"));
            Drawable drawableOrder;
            // An up arrow marks ascending and a down arrow marks descending.
            if(ascOrder.equals(sortOrder)) {
                drawableOrder = ContextCompat.getDrawable(getContext(), R.drawable.icon_up);
            } else {
                drawableOrder = ContextCompat.getDrawable(getContext(), R.drawable.icon_down);
            }
            drawableOrder.setBounds(0, 0, 21, 30);

            this.sortNum.setCompoundDrawables(null, null, drawableOrder, null);

        } else {
            this.sortNum.setCompoundDrawables(null, null, noneDrawable, null);
            this.sortNum.setTextColor(Color.parseColor("#333333"));
            this.sortAmount.setTextColor(Color.parseColor("#9B6EC8"));
            Drawable drawableOrder;
            if(ascOrder.equals(sortOrder)) {
                drawableOrder = ContextCompat.getDrawable(getContext(), R.drawable.icon_up);
            } else {
                drawableOrder = ContextCompat.getDrawable(getContext(), R.drawable.icon_down);
            }
            drawableOrder.setBounds(0, 0, 21, 30);

            this.sortAmount.setCompoundDrawables(null, null, drawableOrder, null);

        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group, container, false);
        // The unbinder is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which the load callbacks test to skip responses
        // that come after the view is gone.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The client must exist before setupViews, because setupViews calls loadPage.
        this.api = new ApiClient(getContext());
        setupViews();
    }
}
