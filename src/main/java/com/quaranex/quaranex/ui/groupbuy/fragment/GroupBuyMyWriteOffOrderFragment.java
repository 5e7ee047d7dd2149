/*
 * Shows a paged list of group-buy order records and lets the user write off either the checked
 * order items or all of them. Pages come from ShopApi into the shared orders list that the adapter
 * draws, and the adapter's check listener keeps selectedSeqIds and selectedCount in step with the
 * two buttons' text and enabled state. A write-off click first asks the server for a commission
 * budget and shows a confirm popup with that amount. Only a confirm sends the clear request, and
 * success opens a result popup that can jump to the profit screen. onCreateView must bind the
 * views before onViewCreated creates the api and calls initView, which reads the "groupType"
 * argument stored by newInstance.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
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
import com.quaranex.quaranex.model.groupbuy.CommissionsBudgetModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyOrderRecordModel;
import com.quaranex.quaranex.model.req.groupbuy.GroupBuyClearItemReq;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyRecordOrdersReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyTypeProfitActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.HomeGroupDetailActivity;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyWriteOffOrderAdapter;

import app.api.ShopApi;

import callback.PageDataCallback;
import callback.ResultCallback;
import callback.SingleDataCallback;

import app.common.AppNav;
import app.common.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import widget.CustomPopupWindow;

import api.response.ApiResponse;

public class GroupBuyMyWriteOffOrderFragment extends BaseFragment {

    /**
     * These four views are assigned by the generated binding during onCreateView and set back to
     * null by its unbind, so they are usable only while the view is bound.
     */
    @BindView(R.id.order_rv)
    public RecyclerView orderRv;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.confirm_write_off)
    public AppCompatTextView confirmWriteOff;
    @BindView(R.id.all_write_off)
    public AppCompatTextView allWriteOff;
    /**
     * 团购类型
     */
    private String groupType;
    /**
     * The one list instance the adapter was built with; it is cleared and appended in place so the
     * adapter keeps rendering the same object.
     */
    private List<GroupBuyOrderRecordModel> orders;
    private GroupBuyWriteOffOrderAdapter adapter;
    // 已勾选的订单项，重新获取第一页订单时用来恢复选中状态
    private List<Long> selectedSeqIds;
    /**
     * Sum of the quantities of the checked items, not the number of items: checking items with
     * quantity 2 and 3 gives 5, and that number appears in the confirm button text.
     */
    private int selectedCount;
    /**
     * Next page to request, starting at 1; it advances only after a non-empty page and is reset to
     * 1 by pull-to-refresh.
     */
    private int page = 1;
    private ShopApi orderApi;
    /**
     * Non-null exactly while the confirm popup is open; the dismiss listener sets it back to null.
     */
    private CustomPopupWindow clearDialog;

    /**
     * @param groupType：用户类型
     */
    public static GroupBuyMyWriteOffOrderFragment newInstance(String groupType) {
        GroupBuyMyWriteOffOrderFragment newFragment = new GroupBuyMyWriteOffOrderFragment();
        Bundle b = new Bundle();
        b.putString("groupType", groupType);
        newFragment.setArguments(b);
        return newFragment;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The api must exist before initView, because initView ends by loading the first page.
        orderApi = new ShopApi(getContext());
        initView();
    }


    @OnClick({R.id.confirm_write_off, R.id.all_write_off})
    public void onClickWriteOff(View view) {
        // Only the confirm button needs a selection; "all" skips this check, and the check
        // listener keeps it disabled while anything is checked.
        if (R.id.confirm_write_off == view.getId() && selectedSeqIds.isEmpty()) {
            ToastUtils2.showToast(Application.getInstance(), R.string.no_select_order);
            return;
        }

        loadCommissionSummary(view.getId());
    }


    /**
     * Requests 10 records of the current page for this group type; a first page replaces the list,
     * and each page is appended with its items' check state restored from selectedSeqIds.
     */
    private void loadOrders() {
        QueryGroupBuyRecordOrdersReq pageReq = new QueryGroupBuyRecordOrdersReq();
        pageReq.limit = 10;
        pageReq.page = page;
        pageReq.groupbuyType = groupType;
        // 过滤团长级别的订单
        pageReq.filterGroupOwner = true;

        pageReq.clearMode = true;
        orderApi.searchGroupBuyRecordOrders(pageReq
                , new PageDataCallback<GroupBuyOrderRecordModel>(GroupBuyOrderRecordModel.class) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // The same method serves the first load, refresh and load-more, so both
                        // indicators are finished on every outcome.
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(PageDataResult<GroupBuyOrderRecordModel> response, int id) {
                        super.onResponse(response, id);

                        if (response.isSuccess()) {
                            List<GroupBuyOrderRecordModel> pageDatas = response.getDatas();
                            if (null != pageDatas) {
                                // Page 1 means the initial load or a refresh, so old rows are
                                // dropped before the new page is appended.
                                if (GroupBuyMyWriteOffOrderFragment.this.page == 1) {
                                    orders.clear();
                                    adapter.notifyDataSetChanged();

                                    // 重新获取第一页时，恢复已勾选的状态

                                    do {
                                        if (pageDatas.isEmpty()) {
                                            break;
                                        }
                                        if (selectedSeqIds.isEmpty()) {
                                            break;
                                        }
                                        // selectedCount survives a refresh, so the button text is
                                        // rebuilt from it here.
                                        if (selectedCount > 0) {
                                            confirmWriteOff.setText(getString(R.string.confirm_write_off_amount, selectedCount));
                                            allWriteOff.setEnabled(false);
                                        } else {
                                            confirmWriteOff.setText(R.string.confirm_write_off);
                                            allWriteOff.setEnabled(true);
                                        }

                                        for (GroupBuyOrderRecordModel order : pageDatas) {
                                            List<GroupBuyOrderRecordModel.OrderItemsDTO> orderItemsDTOS = order.orderItems;
                                            if (null == orderItemsDTOS || orderItemsDTOS.isEmpty()) {
                                                continue;
                                            }
                                            for (GroupBuyOrderRecordModel.OrderItemsDTO orderItem : orderItemsDTOS) {
                                                orderItem.isCheck = selectedSeqIds.contains(orderItem.seqId);
                                            }
                                        }
                                    } while (false);

                                    // 这两个的显示与禁止是依赖于订单的，所以放这来做
                                    allWriteOff.setEnabled(pageDatas.size() > 0 && selectedCount <= 0);
                                    confirmWriteOff.setEnabled(pageDatas.size() > 0);
                                }
                                // Runs for every page, so items on later pages also show as
                                // checked when their seqId is selected; on page 1 it repeats the
                                // marking done above.
                                for (GroupBuyOrderRecordModel order : pageDatas) {
                                    if (null == order.orderItems) {
                                        continue;
                                    }
                                    for (GroupBuyOrderRecordModel.OrderItemsDTO orderItem : order.orderItems) {
                                        orderItem.isCheck = selectedSeqIds.contains(orderItem.seqId);
                                    }
                                }
                                orders.addAll(pageDatas);
                                adapter.notifyDataSetChanged();
                                // After an empty page the number stays the same, so the next
                                // load-more asks for that page again.
                                if (!pageDatas.isEmpty()) {
                                    page++;
                                }
                            }
                        } else {
                            // On failure the list and page number are left unchanged.
                            ToastUtils2.showToast(Application.getInstance(), response.getMessage());
                        }

                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    private void initView() {
        Bundle args = getArguments();
        groupType = args.getString("groupType");

        orders = new ArrayList<>();
        selectedSeqIds = new ArrayList<>();
        adapter = new GroupBuyWriteOffOrderAdapter(R.layout.cell_groupbuy_list_item, false, orders);
        orderRv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes orders because the adapter was built on that list; the record's
                // groupbuyRecordid is passed as the "seqId" extra.
                GroupBuyOrderRecordModel orderRecordModel = orders.get(position);
                Intent i = new Intent();
                i.setClass(getContext(), HomeGroupDetailActivity.class);
                i.putExtra("seqId", orderRecordModel.groupbuyRecordid);
                startActivity(i);
            }
        });
        adapter.setItemCheckListener(new GroupBuyWriteOffOrderAdapter.OrderItemCheckListener() {
            @Override
            public void onOrderItemChecked(Long seqId, boolean isChecked, int quantity) {
                // 是添加还是减少
                if (isChecked) {
                    selectedSeqIds.add(seqId);
                    selectedCount += quantity;
                } else {
                    selectedSeqIds.remove(seqId);
                    selectedCount -= quantity;
                }

                if (selectedCount > 0) {
                    confirmWriteOff.setText(getString(R.string.confirm_write_off_amount, selectedCount));
                    allWriteOff.setEnabled(false);
                } else {
                    confirmWriteOff.setText(R.string.confirm_write_off);
                    allWriteOff.setEnabled(true);
                }
            }
        });


        // Sets the button state from the current selectedCount before any page has loaded.
        do {
            if (selectedCount > 0) {
                confirmWriteOff.setText(getString(R.string.confirm_write_off_amount, selectedCount));
                allWriteOff.setEnabled(false);
            } else {
                confirmWriteOff.setText(R.string.confirm_write_off);
                allWriteOff.setEnabled(true);
            }
        } while (false);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 but keeps the current selection, which the response
                // then restores.
                page = 1;
                loadOrders();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadOrders();
            }
        });

        loadOrders();
    }

    /**
     * Returns if the fragment is detached. Otherwise it dims the window to 0.4 until dismissal;
     * go_profit opens the profit screen and finishes the host activity.
     */
    private void buildResultPopup() {
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        int width = (int) activity.getResources().getDimension(R.dimen.py520);
        CustomPopupWindow resultPopup = new CustomPopupWindow(activity, width, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(activity).inflate(R.layout.cell_write_off_popup_holder, null);
        resultPopup.setContentView(view);
        AppNav.setWindowAlpha(activity, .4f);
        resultPopup.show(activity.getWindow().getDecorView());
        resultPopup.setOnDismissListener(() -> AppNav.setWindowAlpha(activity, 1f));
        view.findViewById(R.id.close).setOnClickListener(v -> {
            resultPopup.dismiss();
        });
        view.findViewById(R.id.go_profit).setOnClickListener(v -> {
            resultPopup.dismiss();
            Intent i = new Intent();
            i.setClass(activity, GroupBuyTypeProfitActivity.class);
            startActivity(i);
            getActivity().finish();
        });
    }

    /**
     * Builds one request that serves both the budget call and, after confirmation, the clear call,
     * so both use identical parameters.
     */
    private void loadCommissionSummary(int viewId) {
        GroupBuyClearItemReq groupBuyClearItemReq = new GroupBuyClearItemReq();
        // 清帐的类型
        if (R.id.confirm_write_off == viewId) {
            // "I" sends only the checked seqIds; the "all" button sends "A" with no values.
            groupBuyClearItemReq.clearType = "I";
            // 勾选的订单
            groupBuyClearItemReq.clearValues = selectedSeqIds;
        } else {
            groupBuyClearItemReq.clearType = "A";
        }

        // 当前用户自己的身份
        groupBuyClearItemReq.groupbuyType = groupType;

        orderApi.budgetCommissions(groupBuyClearItemReq, new SingleDataCallback<CommissionsBudgetModel>(CommissionsBudgetModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<CommissionsBudgetModel> response, int id) {
                super.onResponse(response, id);

                CommissionsBudgetModel commissionsBudgetModel = response.getData();
                // The popup opens only when the call succeeds and returns data; otherwise the
                // server message or a fixed fallback text is shown.
                if (response.isSuccess() && null != commissionsBudgetModel) {
                    // 这里处理清帐弹框
                    showClearConfirmDialog(commissionsBudgetModel.summaryCommission, groupBuyClearItemReq);
                } else {
                    ToastUtils2.showToast(Application.getInstance(),
                            TextUtils.isEmpty(response.getMessage()) ? "预计佣金获取失败" : response.getMessage());
                }
            }
        });
    }

    /**
     * Returns early while a popup is already open, so repeated clicks do not stack dialogs. The
     * commission is formatted into an HTML string resource for the content text.
     */
    private void showClearConfirmDialog(double commission, GroupBuyClearItemReq reuqest) {
        if (null != clearDialog) {
            return;
        }
        int with = (int) getResources().getDimension(R.dimen.py600);
        int height = (int) getResources().getDimension(R.dimen.py570);
        clearDialog = new CustomPopupWindow(getContext(), with, height);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_clear_itom_popup_holder, null);

        AppCompatTextView content = view.findViewById(R.id.content);
        content.setText(Html.fromHtml(getContext().getString(R.string.popup_clear_hint, commission)));

        clearDialog.setContentView(view);

        AppNav.setWindowAlpha(getActivity(), .4f);
        clearDialog.show(getActivity().getWindow().getDecorView());
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismissClearDialog(v));
        view.findViewById(R.id.confirm).setOnClickListener(v -> onClearDialogConfirm(reuqest, v));
        // Both cancel and confirm dismiss the popup, so this listener runs on either path.
        clearDialog.setOnDismissListener(() -> onClearDialogDismiss());
    }

    /**
     * Clearing the field lets the next write-off open a new dialog, and the window alpha is
     * restored to 1.
     */
    private void onClearDialogDismiss() {
        clearDialog = null;
        AppNav.setWindowAlpha(getActivity(), 1f);
    }

    private void onClearDialogConfirm(GroupBuyClearItemReq request, View view) {
        // Dismissing first also runs onClearDialogDismiss, which nulls clearDialog before the
        // request is sent.
        clearDialog.dismiss();

        orderApi.clearGroupBuyItem(request, new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);

                if (response.isSuccess()) {
                    // 清帐成功，显示结果弹框
                    buildResultPopup();
                } else {
                    // An empty server message falls back to the write-off failure string.
                    ToastUtils2.showToast(Application.getInstance(), TextUtils.isEmpty(response.message) ? getString(R.string.write_off_fail) : response.message);
                }
            }
        });
    }

    private void dismissClearDialog(View view) {
        clearDialog.dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_buy_my_write_off_order, container, false);
        // Binding here fills the annotated fields and click handlers that onViewCreated and
        // initView use right after.
        ButterKnife.bind(this, view);
        return view;
    }


}
