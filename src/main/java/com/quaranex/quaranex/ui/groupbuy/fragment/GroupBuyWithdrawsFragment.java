/*
 * Shows a paged, filterable, sortable list of group-buy withdrawals in a RecyclerView and loads it
 * from ApiClient.searchGroupBuyWithdraws. Pull-to-refresh, load-more, the status menu and the two
 * sort headers each change shared state (page, statusIndex, sortField, sortOrder) and then call
 * fetchWithdraws, which sends one request built from that state. Its callback either replaces or
 * extends withdraws, depending on the page it asked for. It advances page on a non-empty result
 * and ignores any response older than the latest request. Views must be bound in onCreateView, and
 * initViews must run, before the first fetch.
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
import com.quaranex.quaranex.model.groupbuy.GroupBuyWithdrawsModel;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyWithdrawsReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyWithdrawsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.ApiClient;
import callback.PageDataCallback;
import okhttp3.Call;
import ui.popup.MenuPopup;
import app.common.AppNav;
import app.common.ClipboardHelper;
import app.common.ToastUtils2;

public class GroupBuyWithdrawsFragment extends BaseFragment {

    /**
     * Created in onViewCreated; fetchWithdraws calls it, so it must exist before the first fetch.
     */
    public ApiClient dataService;
    @BindView(R.id.groupBuyCommission)
    public AppCompatTextView groupBuyCommission;
    @BindView(R.id.groupBuyTime)
    public AppCompatTextView groupBuyTime;
    @BindView(R.id.groupBuyAmount)
    public AppCompatTextView groupBuyAmount;
    @BindView(R.id.goodsRv)
    public RecyclerView goodsRv;

    //下拉刷新SmartRefreshLayout
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    public GroupBuyWithdrawsAdapter adapter;

    /**
     * Next page to request, starting at 1. Refresh, a status change and a sort change reset it to
     * 1; only a successful non-empty response advances it.
     */
    public int page = 1;

    // Counts sent requests; only the response to the latest one is applied.
    private int requestSeq;

    /**
     * Index into both statusLabels and statusValues; 0 by default, then set from the status popup
     * selection.
     */
    public int statusIndex;

    /**
     * Held so the dismiss listener can clear it; null while no menu is showing.
     */
    public MenuPopup popup;

    public final String ascOrder = "asc";
    public final String descOrder = "desc";

    public final String timeSortField = "withdrawTime";
    public final String amountSortField = "withdrawAmt";

    /**
     * Starts as time, descending. One order is shared by both sort fields, so switching field also
     * flips it: from desc, tapping amount gives amount asc, and then tapping time gives time desc.
     */
    public String sortOrder = descOrder;
    public String sortField = timeSortField;

    /**
     * Created in initViews and handed to the adapter; responses clear and extend this list and
     * then notify the adapter. Row clicks index into it by adapter position.
     */
    public List<GroupBuyWithdrawsModel> withdraws;

    /**
     * Paired by index: picking the label at position i in the popup sends the value at position i
     * as withdrawStatus, so both lists must keep the same length and order.
     */
    public List<String> statusLabels = Arrays.asList("全部", "提现处理中", "提现失败", "提现成功");
    public List<String> statusValues = Arrays.asList("", "10", "30", "40");

    public static GroupBuyWithdrawsFragment newInstance() {
        return new GroupBuyWithdrawsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_group_buy_withdraws, container, false);
        // Fills the @BindView fields and wires onClickBtn; those fields stay null until this runs.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the client, the list and the adapter must all exist before the first
        // fetch, because its response writes into them.
        dataService = new ApiClient(getContext());
        initViews();
        fetchWithdraws();
    }

    /**
     * Both refresh and load-more come through here. Which one happened is decided by page,
     * captured when the request is sent.
     */
    public final void fetchWithdraws() {
        // Snapshot of page plus a new sequence number. The callback compares against these when
        // the response arrives, by which time page or requestSeq may have moved on.
        final int reqPage = page;
        final int seq = ++requestSeq;
        QueryGroupBuyWithdrawsReq req = new QueryGroupBuyWithdrawsReq();
        // statusIndex picks the status value; an index outside the list would throw here.
        req.withdrawStatus = statusValues.get(statusIndex);
        req.page = page;
        // Fixed page size of 10 rows.
        req.limit = 10;
        // sord and sidx carry the current order (asc or desc) and the current field (withdrawTime
        // or withdrawAmt).
        req.sord = sortOrder;
        req.sidx = sortField;
        dataService.searchGroupBuyWithdraws(req, new PageDataCallback<GroupBuyWithdrawsModel>(GroupBuyWithdrawsModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Shows the exception's message and stops both indicators, since the callback
                // can't tell whether refresh or load-more started the request.
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<GroupBuyWithdrawsModel> response, int id) {
                super.onResponse(response, id);
                // A newer request was sent after this one, for example a sort tap during a
                // refresh. This response is dropped so it can't mix old rows into the new list.
                if (seq != requestSeq) {
                    return;
                }
                //提现结果
                if (response.isSuccess()) {
                    List<GroupBuyWithdrawsModel> datas = response.getDatas();
                    if (datas != null) {
                        //第一页
                        if (reqPage == 1) {
                            // Page 1 replaces the list instead of appending. Example: after three
                            // loads page is 4; a refresh sets page to 1, its 10 rows replace all
                            // 30, and page then becomes 2.
                            withdraws.clear();
                            adapter.notifyDataSetChanged();
                        }
                        withdraws.addAll(datas);
                        adapter.notifyDataSetChanged();
                        // Only a non-empty page advances the counter, so after an empty load-more
                        // the next one asks for the same page again.
                        if (!datas.isEmpty()) {
                            page++;
                        }
                    }

                } else {
                    // On a failed result the list and page stay as they were; only the message is
                    // shown.
                    ToastUtils2.show(Application.getInstance(), response.getMessage());
                }

                //结束刷新和加载
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Must run before fetchWithdraws, because the response handler and row clicks rely on the
     * withdraws list and the adapter set here.
     */
    public final void initViews() {
        withdraws = new ArrayList<>();
        adapter = new GroupBuyWithdrawsAdapter(R.layout.item_group_buy_withdraws, withdraws);
        goodsRv.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Any clicked child other than tv_re_approved copies the row's withdrawDocno.
                // The position indexes straight into withdraws.
                if (R.id.tv_re_approved == view.getId()) {
                    // Passes the hosting activity to AppNav.showStorePopup; the row's data isn't
                    // read on this path.
                    AppNav.showStorePopup(getActivity());
                } else {
                    //复制提现编号
                    GroupBuyWithdrawsModel model = withdraws.get(position);
                    ClipboardHelper.getInstance().copyText(model.withdrawDocno);
                    ToastUtils2.show(Application.getInstance(), "复制成功");
                }
            }
        });

        //设置下拉刷新监听器
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 so the response replaces the list; load-more keeps
                // page as it is and appends.
                page = 1;
                fetchWithdraws();
            }
        });

        //设置上拉加载监听器
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                fetchWithdraws();
            }
        });

    }

    /**
     * The status header opens a menu. The other two headers pick a sort field, flip the order,
     * refetch from page 1 and redraw the arrow icons.
     */
    @OnClick({R.id.groupBuyCommission, R.id.groupBuyTime, R.id.groupBuyAmount})
    public void onClickBtn(View view) {
        if (R.id.groupBuyCommission == view.getId()) {
            //提现状态
            popup = MenuPopup.builder()
                    .setDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Clears the popup reference once the menu closes, so the next status
                            // tap builds a fresh one.
                            if (popup != null) {
                                popup.dismiss();
                            }
                            popup = null;
                        }
                    })
                    .setItemListener(new MenuPopup.ItemSelectListener() {
                        @Override
                        public void onItemSelected(int position) {
                            statusIndex = position;
                            // Index 0 restores the header's default title instead of showing its
                            // label.
                            if (statusIndex == 0) {
                                groupBuyCommission.setText("提现状态");
                            } else {
                                groupBuyCommission.setText(statusLabels.get(position));
                            }
                            // A filter change starts over at page 1 so that the response replaces
                            // the list.
                            page = 1;
                            fetchWithdraws();
                        }
                    })
                    .setItems(statusLabels)
                    .setSelectedIndex(statusIndex)
                    .build(getContext());
            popup.showAsDropDown(groupBuyCommission, 0, 0);

        } else {
            // Only the two sort headers reach this branch; the field changes only when the id
            // matches.
            if (R.id.groupBuyTime == view.getId()) {
                //提现时间
                sortField = timeSortField;
            } else if (R.id.groupBuyAmount == view.getId()) {
                //提现金额
                sortField = amountSortField;
            }
            //切换排序
            sortOrder = ascOrder.equals(sortOrder) ? descOrder : ascOrder;
            //更新提现请求
            page = 1;
            fetchWithdraws();

            // Bounds must be set because setCompoundDrawables draws using the drawable's own
            // bounds; each icon here is 21 by 30 pixels.
            Drawable trailDrawble = ContextCompat.getDrawable(getContext(), R.drawable.icon_group_buy_trail);
            trailDrawble.setBounds(0, 0, 21, 30);
            // The inactive column gets the neutral trail icon and the active one an up or down
            // arrow matching sortOrder. Example: with time active and asc, groupBuyTime shows
            // icon_group_buy_time_asc and groupBuyAmount shows the trail icon.
            if (sortField.equals(timeSortField)) {
                //排序时间
                groupBuyAmount.setCompoundDrawables(null, null, trailDrawble, null);
                Drawable timeDrawble = null;
                if (ascOrder.equals(sortOrder)) {
                    //上箭头
                    timeDrawble = ContextCompat.getDrawable(getContext(), R.drawable.icon_group_buy_time_asc);
                } else {
                    //下箭头
                    timeDrawble = ContextCompat.getDrawable(getContext(), R.drawable.icon_group_buy_time_desc);
                }
                timeDrawble.setBounds(0, 0, 21, 30);
                groupBuyTime.setCompoundDrawables(null, null, timeDrawble, null);
            } else {
                //排序金额
                groupBuyTime.setCompoundDrawables(null, null, trailDrawble, null);
                // The amount column uses the same asc and desc drawables as the time column.
                Drawable amountDrawble = null;
                if (ascOrder.equals(sortOrder)) {
                    //上箭头
                    amountDrawble = ContextCompat.getDrawable(getContext(), R.drawable.icon_group_buy_time_asc);
                } else {
                    //下箭头
                    amountDrawble = ContextCompat.getDrawable(getContext(), R.drawable.icon_group_buy_time_desc);
                }
                amountDrawble.setBounds(0, 0, 21, 30);
                groupBuyAmount.setCompoundDrawables(null, null, amountDrawble, null);
            }
        }

    }
}
