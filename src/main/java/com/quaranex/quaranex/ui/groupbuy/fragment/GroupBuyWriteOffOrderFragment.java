/*
 * Lists one group-buy record's orders page by page, lets the user tick order items, and clears
 * (核销) either the ticked items or the whole record. A click flows through three requests in order:
 * budgetCommissions gives the expected commission for the confirm dialog, clearGroupBuyItem clears
 * on confirm, and getRecordStatus decides the next screen. selectedSeqIds and selectedCount are
 * shared by the check listener, the list reload and the clear request. They stay in step through
 * updateButtons, and both are reset only after a clear succeeds. The record id, status and type
 * come from the arguments built by newInstance, so initView must run before any request.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.CommissionsBudgetModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyOrderRecordModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyRecordStatusModel;
import com.quaranex.quaranex.model.req.groupbuy.GroupBuyClearItemReq;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyRecordOrdersReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataDataListResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyTypeProfitActivity;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyWriteOffOrderAdapter;

import app.api.ShopApi;

import callback.BillTrackCallback;
import callback.PageDataCallback;
import callback.ResultCallback;
import callback.SingleDataCallback;

import app.common.AppNav;
import app.common.ToastUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import widget.CustomPopupWindow;

import api.response.ApiResponse;

/**
 * Write-off (核销) of the orders of one group-buy record, the "订单模式" page of
 * GroupBuyWriteOffActivity. It is the record-scoped form of GroupBuyMyWriteOffOrderFragment: the
 * list holds only this record's orders, "confirm" clears the checked items (clearType "I") and
 * "all" clears the whole record (clearType "G", as GroupBuyWriteOffGoodsFragment does). After a
 * clear, the record status decides between the profit popup ("60") and reloading the list.
 */
public class GroupBuyWriteOffOrderFragment extends BaseFragment {

    @BindView(R.id.order_rv)
    public RecyclerView orderRv;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.confirm_write_off)
    public AppCompatTextView confirmWriteOff;
    @BindView(R.id.all_write_off)
    public AppCompatTextView allWriteOff;

    /**
     * 团购记录 id, -1 when the "seqId" argument is absent.
     */
    private long recordSeqId;
    /**
     * Passed unchanged to the order query; groupbuyType is also sent with the budget and clear
     * requests.
     */
    private String groupbuyStatus;
    private String groupbuyType;
    private List<GroupBuyOrderRecordModel> orders;
    private GroupBuyWriteOffOrderAdapter adapter;
    // 已勾选的订单项，重新获取订单时用来恢复选中状态
    private List<Long> selectedSeqIds;
    /**
     * Sum of the quantities of the ticked items, not the count of items. Ticking items of quantity
     * 2 and 3 gives 5, shown on the confirm button.
     */
    private int selectedCount;
    /**
     * Next page to request. It starts at 1, grows after each non-empty page and is reset to 1 by
     * pull-to-refresh and after a clear.
     */
    private int page = 1;
    private ShopApi orderApi;
    /**
     * Non-null only while the confirm popup is showing; showClearConfirmDialog uses it to refuse a
     * second popup.
     */
    private CustomPopupWindow clearDialog;

    /**
     * The values go into the fragment arguments rather than fields, so they are still there when
     * the system re-creates the fragment; initView reads them back.
     */
    public static GroupBuyWriteOffOrderFragment newInstance(long seqId, String groupbuyStatus, String groupbuyType) {
        GroupBuyWriteOffOrderFragment fragment = new GroupBuyWriteOffOrderFragment();
        Bundle args = new Bundle();
        args.putLong("seqId", seqId);
        args.putString("groupbuyStatus", groupbuyStatus);
        args.putString("groupbuyType", groupbuyType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_buy_my_write_off_order, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        orderApi = new ShopApi(getContext());
        initView();
    }

    @OnClick({R.id.confirm_write_off, R.id.all_write_off})
    public void onClickWriteOff(View view) {
        // Only the per-item action needs a selection; "all" clears the whole record.
        if (R.id.confirm_write_off == view.getId() && selectedSeqIds.isEmpty()) {
            ToastUtils2.showToast(Application.getInstance(), R.string.no_select_order);
            return;
        }
        loadCommissionSummary(view.getId());
    }

    private void initView() {
        Bundle args = getArguments();
        // With no "seqId" argument the record id is -1, and that value is sent to every request
        // that uses it.
        recordSeqId = args.getLong("seqId", -1);
        groupbuyStatus = args.getString("groupbuyStatus");
        groupbuyType = args.getString("groupbuyType");

        orders = new ArrayList<>();
        selectedSeqIds = new ArrayList<>();
        // Every row belongs to the same record, so the group info line is hidden.
        adapter = new GroupBuyWriteOffOrderAdapter(R.layout.cell_groupbuy_list_item, true, orders);
        orderRv.setAdapter(adapter);
        adapter.setItemCheckListener(new GroupBuyWriteOffOrderAdapter.OrderItemCheckListener() {
            @Override
            public void onOrderItemChecked(Long seqId, boolean isChecked, int quantity) {
                // The adapter reports each tick and untick with the item's quantity. Ticking
                // quantity 3 and then unticking it brings selectedCount back to its old value.
                // remove(Object) drops the first equal Long id.
                if (isChecked) {
                    selectedSeqIds.add(seqId);
                    selectedCount += quantity;
                } else {
                    selectedSeqIds.remove(seqId);
                    selectedCount -= quantity;
                }
                updateButtons();
            }
        });
        updateButtons();

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response handler empty the list before adding the first
                // page again.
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
     * While items are checked, "all" is disabled, so only one clear mode can be started at a time.
     */
    private void updateButtons() {
        // Example: ticking one item of quantity 4 turns the label into the amount form with 4 and
        // disables "all". Unticking it brings back the plain label and enables "all".
        if (selectedCount > 0) {
            confirmWriteOff.setText(getString(R.string.confirm_write_off_amount, selectedCount));
            allWriteOff.setEnabled(false);
        } else {
            confirmWriteOff.setText(R.string.confirm_write_off);
            allWriteOff.setEnabled(true);
        }
    }

    private void loadOrders() {
        QueryGroupBuyRecordOrdersReq req = new QueryGroupBuyRecordOrdersReq();
        // Ten orders per page, with the record id and status narrowing the query.
        req.limit = 10;
        req.page = page;
        req.groupbuyRecordid = recordSeqId;
        req.groupbuyStatus = groupbuyStatus;
        req.groupbuyType = groupbuyType;
        req.clearMode = true;
        orderApi.searchGroupBuyRecordOrders(req, new PageDataCallback<GroupBuyOrderRecordModel>(GroupBuyOrderRecordModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Both finish calls are made because the request may come from either
                // pull-to-refresh or load-more.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<GroupBuyOrderRecordModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    List<GroupBuyOrderRecordModel> pageDatas = response.getDatas();
                    if (null != pageDatas) {
                        // A first-page response replaces the list, and later pages append. A null
                        // data list leaves the list and page untouched.
                        if (page == 1) {
                            orders.clear();
                        }
                        // 获取订单时，恢复已勾选的状态
                            for (GroupBuyOrderRecordModel order : pageDatas) {
                                if (null == order.orderItems) {
                                    continue;
                                }
                                for (GroupBuyOrderRecordModel.OrderItemsDTO orderItem : order.orderItems) {
                                    // An item is ticked again if its id is still in
                                    // selectedSeqIds, so ticks survive refresh and paging. After a
                                    // clear the set is empty, so reloaded items come back
                                    // unticked.
                                    orderItem.isCheck = selectedSeqIds.contains(orderItem.seqId);
                                }
                            }
                        if (page == 1) {
                            // With no orders on page 1, both buttons are disabled. With orders,
                            // "all" stays disabled while selectedCount is above 0, the same rule
                            // updateButtons keeps.
                            allWriteOff.setEnabled(pageDatas.size() > 0 && selectedCount <= 0);
                            confirmWriteOff.setEnabled(pageDatas.size() > 0);
                        }
                        orders.addAll(pageDatas);
                        adapter.notifyDataSetChanged();
                        // An empty page leaves page as it is, so the next load-more asks for the
                        // same page again.
                        if (!pageDatas.isEmpty()) {
                            page++;
                        }
                    }
                } else {
                    ToastUtils2.showToast(Application.getInstance(), response.getMessage());
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    private void loadCommissionSummary(int viewId) {
        GroupBuyClearItemReq request = new GroupBuyClearItemReq();
        if (R.id.confirm_write_off == viewId) {
            // 勾选的订单项
            request.clearType = "I";
            // A copy is taken, so ticks changed while the dialog is open do not alter the request
            // that will be sent.
            request.clearValues = new ArrayList<>(selectedSeqIds);
        } else {
            // 整个团购记录
            request.clearType = "G";
            // A one-element list holding the record id.
            request.clearValues = Arrays.asList(recordSeqId);
        }
        request.groupbuyType = groupbuyType;

        // The same request object is used first for the commission estimate and then, on confirm,
        // for the clear, so both cover the same items.
        orderApi.budgetCommissions(request, new SingleDataCallback<CommissionsBudgetModel>(CommissionsBudgetModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<CommissionsBudgetModel> response, int id) {
                super.onResponse(response, id);
                CommissionsBudgetModel budget = response.getData();
                if (response.isSuccess() && null != budget) {
                    // summaryCommission is formatted into the popup_clear_hint string and shown as
                    // HTML.
                    showClearConfirmDialog(budget.summaryCommission, request);
                } else {
                    // The fixed text is used only when the server sends no message.
                    ToastUtils2.showToast(Application.getInstance(),
                            TextUtils.isEmpty(response.getMessage()) ? "预计佣金获取失败" : response.getMessage());
                }
            }
        });
    }

    private void showClearConfirmDialog(double commission, GroupBuyClearItemReq request) {
        // At most one confirm dialog exists; the field is cleared on dismiss.
        if (null != clearDialog || getActivity() == null) {
            return;
        }
        // Fixed-size popup from dimension resources.
        int width = (int) getResources().getDimension(R.dimen.py600);
        int height = (int) getResources().getDimension(R.dimen.py570);
        clearDialog = new CustomPopupWindow(getContext(), width, height);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_clear_itom_popup_holder, null);
        AppCompatTextView content = view.findViewById(R.id.content);
        content.setText(Html.fromHtml(getString(R.string.popup_clear_hint, commission)));
        clearDialog.setContentView(view);

        // Dims the activity window to 40% while the popup is shown; the dismiss listener restores
        // full opacity.
        AppNav.setWindowAlpha(getActivity(), .4f);
        clearDialog.show(getActivity().getWindow().getDecorView());
        view.findViewById(R.id.cancel).setOnClickListener(v -> clearDialog.dismiss());
        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            clearDialog.dismiss();
            // Dismissing first runs the dismiss listener, which nulls clearDialog and restores the
            // window, before the clear request starts.
            clearItems(request);
        });
        clearDialog.setOnDismissListener(() -> {
            clearDialog = null;
            AppNav.setWindowAlpha(getActivity(), 1f);
        });
    }

    private void clearItems(GroupBuyClearItemReq request) {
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
                    // The cleared items no longer need their ticks, so selection and count are
                    // reset and the buttons go back to the plain state before the status check.
                    selectedSeqIds.clear();
                    selectedCount = 0;
                    updateButtons();
                    checkRecordStatus();
                } else {
                    ToastUtils2.showToast(Application.getInstance(),
                            TextUtils.isEmpty(response.message) ? getString(R.string.write_off_fail) : response.message);
                }
            }
        });
    }

    /**
     * Status "60" shows the profit popup; any other status reloads the list from page 1.
     */
    private void checkRecordStatus() {
        orderApi.getRecordStatus(recordSeqId, new BillTrackCallback<GroupBuyRecordStatusModel>(GroupBuyRecordStatusModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataDataListResult<GroupBuyRecordStatusModel> result, int id) {
                super.onResponse(result, id);
                // A failed status query shows no popup and no toast but still reloads the list
                // from page 1.
                if (result.isSuccess() && result.getData() != null && "60".equals(result.getData().groupbuyStatus)) {
                    showResultPopup();
                } else {
                    if (result.isSuccess()) {
                        ToastUtils2.showToast(Application.getInstance(), R.string.group_buy_clear_success);
                    }
                    page = 1;
                    loadOrders();
                }
            }
        });
    }

    private void showResultPopup() {
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        // Fixed width and content height; the dismiss listener restores the window alpha whether
        // the popup is closed or left via go_profit.
        int width = (int) activity.getResources().getDimension(R.dimen.py520);
        CustomPopupWindow resultPopup = new CustomPopupWindow(activity, width, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(activity).inflate(R.layout.cell_write_off_popup_holder, null);
        resultPopup.setContentView(view);
        AppNav.setWindowAlpha(activity, .4f);
        resultPopup.show(activity.getWindow().getDecorView());
        resultPopup.setOnDismissListener(() -> AppNav.setWindowAlpha(activity, 1f));
        view.findViewById(R.id.close).setOnClickListener(v -> resultPopup.dismiss());
        view.findViewById(R.id.go_profit).setOnClickListener(v -> {
            resultPopup.dismiss();
            Intent i = new Intent();
            i.setClass(activity, GroupBuyTypeProfitActivity.class);
            startActivity(i);
            // The record screen is finished after the profit page starts, so going back skips it.
            activity.finish();
        });
    }
}
