/*
 * Shows one order's details and lets the user pay for it, cancel it, change its address or open
 * its parcel tracking. onCreate builds the ShopApi client and both adapters and loads recommended
 * goods once, while onStart reloads the order named by the "orderNo" intent extra every time the
 * screen starts. A successful detail response is stored in order, then bindOrderInfo copies it
 * into carts, the views and totalPrice, and a non-empty express number starts a tracking lookup.
 * The click handlers all read order, so they act on whatever detail load finished last.
 */
package com.quaranex.quaranex.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pay.paytypelibrary.base.OrderInfo;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.AddressModel;
import com.quaranex.quaranex.model.BillTrackModel;
import com.quaranex.quaranex.model.FreightFeeModel;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.model.OrderDetailModel;
import com.quaranex.quaranex.model.OrderListModel;
import com.quaranex.quaranex.model.PayInfoBody;
import com.quaranex.quaranex.model.ShoppingCarListModel;
import com.quaranex.quaranex.model.WXPayModel;
import com.quaranex.quaranex.model.req.SummaryCartReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataDataListResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.home.adapter.FlowGoodsAdapter;
import com.quaranex.quaranex.ui.order.adapter.OrderGoodsAdapter;
import com.quaranex.quaranex.ui.order.adapter.OrderListAdapter;

import com.quaranex.quaranex.ui.order.SandPayLauncher;

import pay.PayManager;

import ui.popup.ConfirmPopupWindow;

import app.api.ShopApi;

import api.response.ApiResponse;

import callback.BillTrackCallback;
import callback.PageDataCallback;
import callback.ResultCallback;
import callback.SingleDataCallback;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.AppNav;
import app.common.ExpressStatusMap;
import app.common.DateUtils;
import app.common.ToastUtils2;

import okhttp3.Call;
import okhttp3.Response;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.btn_pay)
    public Button btnPay;
    @BindView(R.id.btn_update_address)
    public AppCompatTextView btnUpdateAddress;
    @BindView(R.id.expressFee)
    public TextView expressFee;
    @BindView(R.id.linear_board_tax)
    public LinearLayout linearBoardTax;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.rootExpress)
    public ConstraintLayout rootExpress;
    @BindView(R.id.rv_goods)
    public RecyclerView rvGoods;
    @BindView(R.id.rv_like_goods)
    public RecyclerView rvLikeGoods;
    @BindView(R.id.tvExpressDesc)
    public AppCompatTextView tvExpressDesc;
    @BindView(R.id.tvExpressSts)
    public AppCompatTextView tvExpressSts;
    @BindView(R.id.tv_full_address)
    public TextView tvFullAddress;
    @BindView(R.id.tv_mobile)
    public TextView tvMobile;
    @BindView(R.id.tv_order_board_tax)
    public TextView tvOrderBoardTax;
    @BindView(R.id.tv_order_no)
    public TextView tvOrderNo;
    @BindView(R.id.tv_order_pay)
    public TextView tvOrderPay;
    @BindView(R.id.tv_order_price)
    public TextView tvOrderPrice;
    @BindView(R.id.tv_order_time)
    public TextView tvOrderTime;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_trans_no)
    public TextView tvTransNo;


    /**
     * Backing list shared with orderGoodsAdapter; bindOrderInfo clears and refills this same
     * instance, so it must not be replaced by a new list.
     */
    public List<ShoppingCarListModel.ShoppingCarGoods> carts = new ArrayList<>();
    /**
     * Backing list of likeGoodsAdapter; loadLikeGoods appends to it.
     */
    public List<GoodsModel> likeGoods = new ArrayList<>();
    public ShopApi orderClient;
    public OrderGoodsAdapter orderGoodsAdapter;
    public FlowGoodsAdapter likeGoodsAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Non-null only while a cancel confirmation is open, which keeps a second popup from being
     * created.
     */
    public ConfirmPopupWindow cancelPopup;
    /**
     * Last order received from getOrderDetail; null until the first successful response.
     */
    public OrderListModel.OrderListItem order;
    /**
     * Goods price plus board tax, with freight added once the freight request answers;
     * calculateTotal rebuilds it from zero.
     */
    public double totalPrice;

    /**
     * Asks the server to cancel the given sub-order; on success it shows a confirmation toast and
     * closes the screen, otherwise it shows the server's message or the exception's message.
     */
    public final void cancelOrder(String suborderNo) {
        orderClient.cancelOrder(suborderNo, new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(
                        OrderDetailActivity.this,
                        e.getMessage()
                );
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    ToastUtils2.show(
                            OrderDetailActivity.this, "订单取消成功"
                    );
                    finish();
                } else {
                    ToastUtils2.show(
                            OrderDetailActivity.this, response.message
                    );
                }
            }
        });
    }


    public final void fetchExpressTrack(long obdId, String expressNo) {
        // A negative id skips the request, so the tracking row keeps its current visibility.
        if (obdId > -1) {
            orderClient.queryBillTrack(obdId, expressNo, new BillTrackCallback<BillTrackModel>(BillTrackModel.class) {
                @Override
                public void onResponse(SingleDataDataListResult<BillTrackModel> response, int id) {
                    super.onResponse(response, id);
                    if (response.isSuccess()) {
                        BillTrackModel result = response.getData();
                        if (result == null) return;
                        // The tracking row is made visible only when the server returns a state,
                        // which ExpressStatusMap turns into display text.
                        if (!TextUtils.isEmpty(result.state)) {
                            rootExpress.setVisibility(View.VISIBLE);

                            tvExpressSts.setText(ExpressStatusMap.getExpressStatus(result.state));
                        }
                        List<BillTrackModel.DataDTO> tracks = result.data;
                        if (tracks == null || tracks.isEmpty()) return;

                        // Only the first track entry's text is shown; a null or empty list leaves
                        // the description unchanged.
                        tvExpressDesc.setText(tracks.get(0).context);
                    }
                }
            });
        }
    }

    public final void loadOrderDetail(String orderNo) {
        orderClient.getOrderDetail(orderNo, new SingleDataCallback<OrderDetailModel>(OrderDetailModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<OrderDetailModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    // The fresh order replaces the stored one before binding, so later clicks use
                    // the new data.
                    order = response.getData().orders;

                    bindOrderInfo();

                    if (!TextUtils.isEmpty(order.expressNo)) {
                        fetchExpressTrack(order.obdId, order.expressNo);
                    }
                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }
        });
    }


    /**
     * Builds a pay request holding a single tender with code SDPAY, posts it for the sub-order,
     * and on success hands the returned data to the matching payment flow.
     */
    public final void payOrder(String suborderNo) {
        PayInfoBody payInfo = new PayInfoBody();
        // 默认使用杉德支付
        SummaryCartReq.TenderItem tenderItem = new SummaryCartReq.TenderItem();
        tenderItem.tenderCode = "SDPAY";
        List<SummaryCartReq.TenderItem> tenderItemList = new ArrayList<>();
        tenderItemList.add(tenderItem);
        payInfo.tenderDetails = tenderItemList;

        orderClient.payOrder(suborderNo, payInfo, new SingleDataCallback<WXPayModel>(WXPayModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

            }

            @Override
            public SingleDataResult<WXPayModel> parseNetworkResponse(Response response, int id) throws Exception {
                return super.parseNetworkResponse(response, id);
            }

            @Override
            public void onResponse(SingleDataResult<WXPayModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    // The loop stops at the first tender with a known code; with the single SDPAY
                    // tender built above it starts SandPayLauncher with the returned sandReq, and
                    // the WXPAY branch would run only if a WXPAY tender came first in the list.
                    for (SummaryCartReq.TenderItem it : payInfo.tenderDetails) {
                        if ("WXPAY".equals(it.tenderCode)) {
                            WXPayModel wxPayModel = response.getData();
                            PayManager.getInstance().pay(wxPayModel);
                            break;
                        } else if ("SDPAY".equals(it.tenderCode)) {
                            SandPayLauncher.startPay(OrderDetailActivity.this, response.getData().sandReq);

                            break;
                        }
                    }
                }
            }
        });
    }

    public final void loadLikeGoods() {
        // Requests page 1 with 10 items and the recommend-style flag set; the results are appended
        // to likeGoods, and this is called once from onCreate.
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 10);
        params.put("page", 1);

        params.put("param.recommendStyle", true);

        orderClient.listItems(params, new PageDataCallback<GoodsModel>(GoodsModel.class) {
            @Override
            public void onResponse(PageDataResult<GoodsModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    likeGoods.addAll(response.getDatas());
                    likeGoodsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void calculateTotal() {
        // Reset first, so a repeated bind does not add onto the previous total.
        totalPrice = 0d;
        for (ShoppingCarListModel.ShoppingCarGoods ig : carts) {
            // Each line adds quantity times unit price plus quantity times board tax; for example,
            // 2 items at 10.00 with 1.50 tax add 2*10.00 + 2*1.50 = 23.00.
            totalPrice += (ig.itemQty * ig.itemTxprice) + (ig.itemQty * ig.itemBoardtaxprice);
        }
        orderGoodsAdapter.notifyDataSetChanged();

        // Freight is priced from the goods total just computed; it is added to totalPrice and
        // shown in expressFee only when the response carries a freightFeeModel, and otherwise the
        // label keeps its old text.
        orderClient.getFreightFee(totalPrice, new SingleDataCallback<FreightFeeModel>(FreightFeeModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(SingleDataResult<FreightFeeModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    FreightFeeModel ffModel = response.getData();
                    if (ffModel == null || ffModel.freightFeeModel == null) return;
                    totalPrice += ffModel.freightFeeModel.freightFee;
                    expressFee.setText(getString(R.string.app_price_format,
                            DateUtils.formatPrice(ffModel.freightFeeModel.freightFee)));
                }
            }
        });
    }

    /**
     * 绑定订单信息
     */
    public final void bindOrderInfo() {
        // Nothing is bound before the first detail arrives. Further down, status "10" or "0"
        // selects the amount-due text for the payment line and every other status selects the
        // amount-paid text.
        if (order == null) return;
        carts.clear();
        carts.addAll(order.orderCarts);
        // Status and obdNo are passed to the adapter before the redraw below.
        orderGoodsAdapter.setOrderInfo(order.status, order.obdNo);
        orderGoodsAdapter.notifyDataSetChanged();
        // The total is recomputed on every bind because carts has just been refilled from the
        // order.
        calculateTotal();

        // 收货地址
        AddressModel adr = order.receiveAddress;
        if (adr != null) {
            tvFullAddress.setText(adr.getFullAddress());
            StringBuilder sb = new StringBuilder();
            // Shows the contact name, a space, then the mobile number, with nothing after the
            // space when the number is empty.
            sb.append(order.receiveAddress.contacts).append(" ");
            sb.append(TextUtils.isEmpty(order.receiveAddress.mobile) ? "" : order.receiveAddress.mobile);
            tvMobile.setText(sb.toString());
        }

        // 订单总价
        tvOrderPrice.setText(MessageFormat.format("{0}{1}", "￥", DateUtils.formatPrice(order.suborderTxamt)));
        // 应付款
        tvOrderPay.setText(MessageFormat.format(("10".equals(order.status) || "0".equals(order.status)) ? "需付款：{0}{1}" : "已付款：{0}{1}",
                "￥", DateUtils.formatPrice(order.suborderPaymentamt)));
        // 订单编号
        tvOrderNo.setText(MessageFormat.format("订单编号：{0}", order.orderNo));
        // 交易单号
        tvTransNo.setText(MessageFormat.format("交易单号：{0}", order.subOrderno));
        // 下单时间
        tvOrderTime.setText(MessageFormat.format("下单时间：{0}", DateUtils.formatDate(new Date(order.orderTime))));
        // 订单综合税
        if (order.crossBorder) {
            // The board-tax row is shown only for cross-border orders.
            linearBoardTax.setVisibility(View.VISIBLE);
            tvOrderBoardTax.setText(MessageFormat.format("{0}{1}", "￥", DateUtils.formatPrice(order.suborderBoardtax)));
        } else {
            linearBoardTax.setVisibility(View.GONE);
        }
        // A positive refundStatus takes over the title, looked up in refundStatusTexts by refund
        // code; otherwise the title comes from statusTexts by the order status.
        if (order.refundStatus <= 0) {
            tvTitle.setText(OrderListAdapter.statusTexts.get(order.status));
        } else {
            tvTitle.setText(OrderListAdapter.refundStatusTexts.get(order.refundStatus));
        }
        // Only status "10" shows the bottom bar, and inside it the address button appears only for
        // orders that are not cross-border.
        if ("10".equals(order.status)) {
            llBottom.setVisibility(View.VISIBLE);
            btnUpdateAddress.setVisibility(order.crossBorder ? View.GONE : View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.btn_update_address)
    public void btnUpdateAddress() {
        // The tap is ignored until an order with an address has been loaded; the current address
        // parts are passed on to the address update screen.
        if (order == null || order.receiveAddress == null) return;
        AppNav.openOrderAddressUpdate(OrderDetailActivity.this, order.orderNo, order.receiveAddress.getFullAddress(),
                order.receiveAddress.contacts, order.receiveAddress.mobile,
                order.receiveAddress.buildingno, order.receiveAddress.roomno);
    }

    @OnClick(R.id.btn_cancel)
    public void cancelOrderInfo() {
        // A tap while the popup is open does nothing; the dismiss listener sets cancelPopup back
        // to null so that the next tap can build a new popup.
        if (cancelPopup != null) return;
        cancelPopup = ConfirmPopupWindow.createBuilder()
                .setDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (cancelPopup != null) {
                            cancelPopup.dismiss();
                        }
                        cancelPopup = null;
                    }
                }).setCallback(new ConfirmPopupWindow.ConfirmChoiceListener() {
                    @Override
                    public void onChoice(boolean confirm) {
                        if (confirm) {
                            // Cancels by the sub-order number rather than orderNo.
                            cancelOrder(order.subOrderno);
                        }
                    }
                })
                .setTitle(getString(R.string.text_order_cancel_info))
                .setConfirmText(getString(R.string.text_order_cancel_provide))
                .setCancelText(getString(R.string.text_order_cancel_close)).create(this);

        cancelPopup.showAtView(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @OnClick(R.id.btn_pay)
    public void createOrderInfo() {
        // Pays by the sub-order number of the loaded order.
        payOrder(order.subOrderno);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK with request code 100; the returned "orderInfo" extra goes on to
        // OrderListActivity.launchMiniProgram only when it carries a token id.
        if (resultCode == RESULT_OK && requestCode == 100) {
            OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
            if (!TextUtils.isEmpty(orderInfo.getTokenId())) {
                OrderListActivity.launchMiniProgram(this, orderInfo);
            }
        }
    }

    @OnClick(R.id.rootExpress)
    public void onClickExpress() {
        // Opens the tracking screen with the loaded order's outbound id, express number and
        // carrier name.
        if (order != null) {
            AppNav.openExpressDefault(this, order.obdId, order.expressNo, order.carrierName);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client and adapters are created before any request is sent, because every callback
        // and bindOrderInfo use them.
        orderClient = new ShopApi(this);
        layoutManager = new LinearLayoutManager(this);
        orderGoodsAdapter = new OrderGoodsAdapter(this, carts);
        rvGoods.setAdapter(orderGoodsAdapter);
        rvGoods.setLayoutManager(layoutManager);

        likeGoodsAdapter = new FlowGoodsAdapter(this, likeGoods);
        rvLikeGoods.setAdapter(likeGoodsAdapter);

        // Recommended goods load once per creation, unlike the order detail, which onStart
        // reloads.
        loadLikeGoods();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so the screen shows fresh order data after returning from
        // another screen.
        loadOrderDetail(getIntent().getStringExtra("orderNo"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.acivity_order_detail;
    }
}
