/*
 * Shows a paged, sortable, type-filtered list of group-buy commissions for one commission status
 * taken from the fragment arguments. Each user action (pull to refresh, load more, a sort header
 * tap, a type picked in the popup) changes the shared page, sort and type fields and then calls
 * loadCommissions, which builds its request from those fields. Successful responses append to the
 * commissions list the adapter renders, clearing it first when page is 1. The requestSeq counter
 * lets only the latest request's response change the list and page. Views are bound in
 * onCreateView, and only then does onViewCreated create the API client and run initView.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyCommissionsModel;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyCommissionsReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyProfitAdapter;

import app.api.ApiClient;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import ui.popup.MenuPopup;

import app.common.ClipboardHelper;
import app.common.ToastUtils2;

public class GroupBuyCommissionFragment extends BaseFragment {
    @BindView(R.id.group_buy_type)
    AppCompatTextView groupBuyType;
    @BindView(R.id.group_buy_time)
    AppCompatTextView groupBuyTime;
    @BindView(R.id.group_buy_amount)
    AppCompatTextView groupBuyAmount;
    @BindView(R.id.goods_rv)
    RecyclerView goodsRv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Backing list handed to the adapter in initView; it is changed in place and never replaced,
     * so the adapter always renders this same instance.
     */
    private List<GroupBuyCommissionsModel> commissions;
    private GroupBuyProfitAdapter adapter;

    /**
     * 1-based page for the next request; refresh, sort and type changes reset it to 1, and it
     * advances only after a successful non-empty page.
     */
    private int page = 1;
    private final String ascOrder = "asc";
    private final String descOrder = "desc";
    private final String timeSortField = "commissionTime";
    private final String amountSortField = "commissionAmount";
    /**
     * Together with sortField these defaults make the first load sort by commission time in "desc"
     * order.
     */
    private String sortOrder = descOrder;
    private String sortField = timeSortField;
    /**
     * Bumped by every loadCommissions call; each callback keeps its own copy and compares it to
     * spot that a later request has been sent.
     */
    private int requestSeq;

    /**
     * Set once in initView from the "commissionStatus" argument that newInstance stores, then sent
     * unchanged with every request.
     */
    private String commissionStatus;

    private ApiClient api;

    /**
     * typeNames and typeCodes are parallel by index: the popup lists typeNames and typeIndex picks
     * the code sent as groupbuyType, so index 0 sends an empty code and index 2 sends "EXP". Both
     * lists must keep the same length and order.
     */
    private List<String> typeNames = Arrays.asList("全部", "自提团", "快递团");
    private List<String> typeCodes = Arrays.asList("", "SLP", "EXP");
    private MenuPopup typePopup;
    private int typeIndex;

    /**
     * Requests the current page at 10 items per page with the current status, sort and type
     * filter; for example, after two successful non-empty loads page is 3, so this asks for the
     * third block of 10.
     */
    private void loadCommissions() {
        // Captured so the response handler can tell whether it still belongs to the newest
        // request.
        final int seq = ++requestSeq;
        QueryGroupBuyCommissionsReq req = new QueryGroupBuyCommissionsReq();
        req.page = page;
        req.limit = 10;
        req.commissionStatus = commissionStatus;
        req.sord = sortOrder;
        req.sidx = sortField;
        req.groupbuyType = typeCodes.get(typeIndex);
        api.searchGroupBuyCommissions(req, new PageDataCallback<GroupBuyCommissionsModel>(GroupBuyCommissionsModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure shows the exception text and stops both indicators; page and list stay
                // as they were, so the next load asks for the same page again.
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(),e.getLocalizedMessage());
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<GroupBuyCommissionsModel> result, int id) {
                super.onResponse(result, id);
                // A newer request has replaced this one; its response owns the list and page.
                if (seq != requestSeq) return;
                if (result.isSuccess()) {
                    List<GroupBuyCommissionsModel> datas = result.getDatas();
                    if (datas != null) {
                        // Page 1 means a fresh query (refresh, sort or type change), so the old
                        // rows are dropped before the new ones are appended.
                        if (page == 1) {
                            commissions.clear();
                            adapter.notifyDataSetChanged();
                        }
                        commissions.addAll(datas);
                        adapter.notifyDataSetChanged();
                        // Move to the next page only when this one returned items
                        if (!datas.isEmpty()) {
                            page++;
                        }
                    }
                } else {
                    ToastUtils2.showToast(Application.getInstance(), result.getMessage());
                }
                // Indicators are finished after both a success and a server-reported failure, but
                // not for a stale response that returned early above.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    public GroupBuyCommissionFragment() {
    }

    /**
     * Puts the status into the arguments bundle, which Android keeps across fragment recreation;
     * initView reads it back under the same key.
     */
    public static GroupBuyCommissionFragment newInstance(String commissionStatus) {
        GroupBuyCommissionFragment fragment = new GroupBuyCommissionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("commissionStatus", commissionStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs the bound views: it creates the list and adapter, wires refresh, load-more and the
     * copy action, then reads the status and starts the first load.
     */
    private void initView() {
        commissions = new ArrayList<>();
        adapter = new GroupBuyProfitAdapter(R.layout.item_group_buy_profit, commissions);
        goodsRv.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over at page 1, while load-more keeps the current page, which the
                // last non-empty response has already advanced.
                page = 1;
                loadCommissions();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadCommissions();
            }
        });

        // Copies the commission document number to the clipboard
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                // Position i indexes the same list the adapter displays, so it maps straight to
                // the tapped commission.
                GroupBuyCommissionsModel commissionsModel = commissions.get(i);
                ClipboardHelper.getInstance().copyText(commissionsModel.commissionDocno);
                ToastUtils2.showToast(Application.getInstance(),"复制成功");
            }
        });

        commissionStatus = getArguments().getString("commissionStatus");
        loadCommissions();

    }

    /**
     * Both sort headers share this handler: the tapped one becomes the sort field and the
     * direction toggles whichever header was tapped. Example: from time/desc, tapping amount gives
     * amount/asc, and then tapping time gives time/desc.
     */
    @OnClick({R.id.group_buy_time, R.id.group_buy_amount})
    public void onClickBtn(View view) {
        int id = view.getId();
        if (R.id.group_buy_time == id) sortField = timeSortField;
        else if (R.id.group_buy_amount == id) sortField = amountSortField;
        // Every click flips the sort direction
        sortOrder = descOrder.equals(sortOrder) ? ascOrder : descOrder;
        // A new ordering makes earlier pages invalid, so loading restarts from page 1.
        page = 1;
        loadCommissions();

        // The inactive header gets the neutral icon and the active one the ascending or descending
        // icon; each drawable needs explicit bounds (21 by 30) because setCompoundDrawables does
        // not size them.
        Drawable nsDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_group_buy_sort_default);
        nsDrawable.setBounds(0, 0, 21, 30);
        if (sortField.equals(timeSortField)) {
            groupBuyAmount.setCompoundDrawables(null, null, nsDrawable, null);
            Drawable tsDrawable = ascOrder.equals(sortOrder) ?
                    ContextCompat.getDrawable(getContext(), R.mipmap.icon_group_buy_sort_asc) :
                    ContextCompat.getDrawable(getContext(), R.mipmap.icon_group_buy_sort_desc);
            tsDrawable.setBounds(0, 0, 21, 30);
            groupBuyTime.setCompoundDrawables(null, null, tsDrawable, null);
        } else {
            groupBuyTime.setCompoundDrawables(null, null, nsDrawable, null);
            Drawable asDrawable = ascOrder.equals(sortOrder) ?
                    ContextCompat.getDrawable(getContext(), R.mipmap.icon_group_buy_sort_asc) :
                    ContextCompat.getDrawable(getContext(), R.mipmap.icon_group_buy_sort_desc);
            asDrawable.setBounds(0, 0, 21, 30);
            groupBuyAmount.setCompoundDrawables(null, null, asDrawable, null);
        }
    }

    @OnClick(R.id.group_buy_type)
    void onClickType() {
        typePopup = MenuPopup.builder()
                .setDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Drops the reference once the popup closes, so the next tap builds a new
                        // one.
                        if (typePopup != null) typePopup.dismiss();
                        typePopup = null;
                    }
                })
                .setItemListener(new MenuPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int position) {
                        typeIndex = position;
                        if (typeIndex > 0) {
                            groupBuyType.setText(typeNames.get(position));
                        } else {
                            groupBuyType.setText("团购类型");
                        }
                        page = 1;
                        loadCommissions();
                    }
                })
                .setItems(typeNames)
                .setSelectedIndex(typeIndex)
                .build(getContext());
        typePopup.showAsDropDown(groupBuyType, 0, 0);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_group_buy_commission, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The client must exist before initView, because initView ends by sending the first
        // request.
        api = new ApiClient(getContext());
        initView();
    }
}
