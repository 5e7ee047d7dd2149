/*
 * Shows the group-buy orders for one status filter and lets the user act on each row. The filter
 * arrives through the fragment arguments, and every onResume reloads the list from ShopApi into
 * orderItems. orderItems is the same list instance the adapter was built on, so each change to it
 * is followed by the matching notify call. Row taps open one of two detail screens. Button taps
 * cancel an order, pay for it, confirm receipt, show logistics or edit the address. orderClient is
 * only created in loadOrders, so cancelOrder, payOrder and confirmReceipt depend on a load having
 * run after login.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.DeliveryModel;
import com.quaranex.quaranex.model.OrderListModel;
import com.quaranex.quaranex.model.PayInfoBody;
import com.quaranex.quaranex.model.WXPayModel;
import com.quaranex.quaranex.model.req.SummaryCartReq;
import com.quaranex.quaranex.server.results.SingleDataDataListResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyObdOrderDetailActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyOrderDetailActivity;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyOrderHomeAdapter;

import app.api.ShopApi;

import callback.BillTrackCallback;
import callback.ResultCallback;
import callback.SingleDataCallback;

import pay.PayManager;

import ui.popup.ConfirmPopupWindow;

import api.response.ApiResponse;

import app.common.AppNav;
import app.common.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 拼团订单列表
 */
public class GroupBuyOrderListFragment extends BaseFragment {

    /**
     * Status filter sent to searchOrders; null or empty means the all-orders view, which changes
     * how cancelOrder updates the list.
     */
    public String status;

    @BindView(R.id.orderRv)
    public RecyclerView orderRv;

    public GroupBuyOrderHomeAdapter adapter;

    /**
     * Shared with the adapter; it must be changed in place, never reassigned, or the adapter keeps
     * showing the old list.
     */
    public List<OrderListModel.OrderListItem> orderItems;

    /**
     * Non-null only while the cancel confirmation is open; a second tap on cancel is ignored until
     * the popup is dismissed.
     */
    public ConfirmPopupWindow actionPopup;

    public ShopApi orderClient;


    /**
     * The status is stored under the key "status", which onViewCreated reads back.
     */
    public static GroupBuyOrderListFragment newInstance(String status) {
        GroupBuyOrderListFragment fragment = new GroupBuyOrderListFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_groupbuy_order_list, container, false);
        // Fills orderRv, which initAdapter needs in onViewCreated.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments status stays null and the fragment acts as the all-orders view.
            this.status = arguments.getString("status");
        }
        initAdapter();
    }

    public final void initAdapter() {
        orderItems = new ArrayList<>();
        adapter = new GroupBuyOrderHomeAdapter(R.layout.item_groupbuy_order, orderItems);
        orderRv.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Skips a position that no longer exists, for example after a refresh shortened the
            // list.
            if (position < orderItems.size()) {
                OrderListModel.OrderListItem item = orderItems.get(position);
                Intent intent = new Intent();
                // 无退款且状态为 20/30 的订单打开发货单详情
                if (item.refundStatus <= 0 && ("30".equals(item.status) || "20".equals(item.status))) {
                    // Both screens read the extra "orderNo", but it holds obdNo here and
                    // subOrderno below. With refundStatus 0 and status "20", the delivery detail
                    // opens; with refundStatus 1 and status "30", the order detail opens.
                    intent.putExtra("orderNo", item.obdNo);
                    intent.setClass(this.getContext(), GroupBuyObdOrderDetailActivity.class);
                } else {
                    intent.putExtra("orderNo", item.subOrderno);
                    intent.setClass(this.getContext(), GroupBuyOrderDetailActivity.class);
                }
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (position >= orderItems.size()) {
                return;
            }
            OrderListModel.OrderListItem item = orderItems.get(position);
            if (item != null) {
                // The cancel button is shared: status "10" asks to cancel the order, and status
                // "30" opens the express tracking instead.
                if (R.id.cancel_order == id) {
                    if ("10".equals(item.status)) {
                        if (actionPopup != null) {
                            return;
                        }
                        actionPopup = ConfirmPopupWindow.createBuilder()
                                .setDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        // Clearing the field here lets the next tap on cancel
                                        // build a new popup.
                                        if (actionPopup != null) {
                                            actionPopup.dismiss();
                                        }
                                        actionPopup = null;
                                    }
                                })
                                .setCallback(new ConfirmPopupWindow.ConfirmChoiceListener() {
                                    @Override
                                    public void onChoice(boolean isSelected) {
                                        if (isSelected) {
                                            // position is the one captured at click time and is
                                            // used again when the network reply arrives.
                                            cancelOrder(item, position);
                                        }
                                    }
                                })
                                .setTitle(getString(R.string.cancel_order_tip))
                                .setConfirmText(getString(R.string.app_confirm))
                                .create(this.getContext());
                        actionPopup.showAtView(this.getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    } else if ("30".equals(item.status)) {
                        // 查看物流
                        AppNav.openExpress(this.getContext(), item.obdId, item.expressNo, item.carrierName, true);
                    }
                } else if (R.id.hx_payment == id) {
                    // The payment button is also shared: "10" starts payment, and "30" asks for
                    // confirmation of receipt.
                    if ("10".equals(item.status)) {
                        payOrder(item.subOrderno);
                    } else if ("30".equals(item.status)) {
                        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this.getContext());
                        builder.setMessage("确认收货么？");
                        builder.addAction("取消", (dialog, index) -> dialog.dismiss());
                        builder.addAction("确认收货", (dialog, index) -> {
                            confirmReceipt(item, position);
                            dialog.dismiss();
                        });
                        builder.create().show();
                    }
                } else if (R.id.look_logistics == id) {
                    // Despite the id, this button opens the order address update screen with the
                    // row's current address fields.
                    AppNav.openOrderAddressUpdate(this.getContext(), item.orderNo, item.address, item.consignee, item.mobile,
                            item.buildingno, item.roomno);
                }
            }
        });
    }

    public final void cancelOrder(OrderListModel.OrderListItem item, int position) {
        orderClient.cancelOrder(String.valueOf(item.subOrderno), new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getMessage());
            }

            @Override
            public void onResponse(ApiResponse apiResponse, int id) {
                super.onResponse(apiResponse, id);
                if (apiResponse.isSuccess()) {
                    ToastUtils2.show(Application.getInstance(), "订单取消成功");
                    // In the all-orders view the cancelled row stays and shows status "0"; under a
                    // filter it no longer matches, so it is removed.
                    if (TextUtils.isEmpty(status)) {
                        // 所有 修改订单状态
                        item.status = "0";
                        adapter.notifyItemChanged(position);
                    } else {
                        // 移除
                        orderItems.remove(position);
                        adapter.notifyItemRemoved(position);
                        // Rows after the removed one shift up one place, so their positions are
                        // rebound. Removing position 2 from 6 rows leaves 5; since 2 < 5,
                        // positions 2 to 4 (count 3) are refreshed. Removing the last row skips
                        // this step.
                        if (position < orderItems.size()) {
                            // 更新后续的位置
                            adapter.notifyItemRangeChanged(position, orderItems.size() - position);
                        }
                    }
                } else {
                    ToastUtils2.show(Application.getInstance(), apiResponse.message);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means the list is refreshed after returning from the detail,
        // payment or address screens.
        loadOrders();
    }


    public final void loadOrders() {
        // When the user is not logged in, no request is made, the list stays as it was and
        // orderClient may remain null.
        if (!this.checkLogin(false)) {
            return;
        }
        if (orderClient == null) {
            orderClient = new ShopApi(this.getContext());
        }

        orderClient.searchOrders(status, true, new SingleDataCallback<OrderListModel>(OrderListModel.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors without a message are dropped silently.
                if (!TextUtils.isEmpty(e.getLocalizedMessage())) {
                    ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(SingleDataResult<OrderListModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    // clear and addAll keep the list instance that the adapter holds.
                    orderItems.clear();
                    orderItems.addAll(result.getData().orders);
                    adapter.notifyDataSetChanged();
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        ToastUtils2.show(Application.getInstance(), result.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Receipt is confirmed through getDeliveryOrder using obdNo. It counts as a success only when
     * the result succeeds and carries data.
     */
    public final void confirmReceipt(OrderListModel.OrderListItem item, int position) {
        orderClient.getDeliveryOrder(item.obdNo,
                new BillTrackCallback<DeliveryModel>(DeliveryModel.class) {
                    @Override
                    public void onResponse(SingleDataDataListResult<DeliveryModel> result, int id) {
                        super.onResponse(result, id);
                        if (result.isSuccess() && result.getData() != null) {
                            ToastUtils2.show(GroupBuyOrderListFragment.this.getContext(), "收货成功");
                            // The status is set to "40" locally and the row is redrawn, with no
                            // full reload.
                            item.status = "40";
                            adapter.notifyItemChanged(position);
                        } else {
                            ToastUtils2.show(GroupBuyOrderListFragment.this.getContext(), "收货失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils2.show(GroupBuyOrderListFragment.this.getContext(), e.getLocalizedMessage());
                    }
                });
    }


    public final void payOrder(String orderNo) {
        // The request body carries a single tender item with code "WXPAY"; no amount is set here.
        PayInfoBody payInfoBody = new PayInfoBody();
        List<SummaryCartReq.TenderItem> tenderDetails = new ArrayList<>();
        SummaryCartReq.TenderItem payItem = new SummaryCartReq.TenderItem();
        payItem.tenderCode = "WXPAY";
        tenderDetails.add(payItem);
        payInfoBody.tenderDetails = tenderDetails;
        orderClient.payOrder(orderNo, payInfoBody,
                new SingleDataCallback<WXPayModel>(WXPayModel.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public SingleDataResult<WXPayModel> parseNetworkResponse(Response response, int id) throws Exception {
                        return super.parseNetworkResponse(response, id);
                    }

                    @Override
                    public void onResponse(SingleDataResult<WXPayModel> result, int id) {
                        super.onResponse(result, id);
                        if (result.isSuccess()) {
                            WXPayModel wxPayModel = result.getData();
                            // The order number and type "groupBuy" are set on the returned model
                            // before it goes to PayManager. A failed result starts no payment and
                            // shows no message.
                            wxPayModel.orderNo = orderNo;
                            wxPayModel.orderType = "groupBuy";
                            // 执行微信支付
                            PayManager.getInstance().pay(wxPayModel);
                        }
                    }
                });
    }
}
