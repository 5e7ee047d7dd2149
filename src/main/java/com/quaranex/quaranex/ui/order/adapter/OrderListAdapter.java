/*
 * Shows a list of orders, one row each, with up to three goods thumbnails, a status label and its
 * colour, the amount, and buttons chosen from status and refundStatus. Button presses and row taps
 * go through confirmation dialogs or navigation to ShopApi calls. Their callbacks change the
 * shared items list in place and notify the adapter, so the affected row rebinds with its new
 * status. Payment fetches pay data from the server and passes it either to the WXAPI or to the
 * SandPayCallback given at construction, depending on the tender code sent. statusFilter only
 * decides whether a cancelled order stays in the list or is removed.
 */
package com.quaranex.quaranex.ui.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.DeliveryModel;
import com.quaranex.quaranex.model.OrderListModel;
import com.quaranex.quaranex.model.PayInfoBody;
import com.quaranex.quaranex.model.WXPayModel;
import com.quaranex.quaranex.model.req.SandPayReq;
import com.quaranex.quaranex.model.req.SummaryCartReq.TenderItem;
import com.quaranex.quaranex.server.results.SingleDataDataListResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.category.adapter.OrderImgAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.api.ShopApi;

import callback.BillTrackCallback;
import callback.ResultCallback;
import callback.SingleDataCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.AppNav;
import app.common.DateUtils;
import app.common.ToastUtils2;

import okhttp3.Call;
import okhttp3.Response;

import api.response.ApiResponse;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    public LayoutInflater inflater;
    /**
     * Entries need not all be OrderListItem; other objects are counted as rows but left unbound,
     * and indexOfSubOrder skips them.
     */
    public List<Object> items;

    public Context context;

    public ShopApi orderApi;

    /**
     * Static, so every adapter shares it. Keys are the status strings as the server sends them,
     * dotted ones such as "20.1" included. A status missing from the map yields null, which
     * setText shows as empty text.
     */
    public static Map<String, String> statusTexts = new HashMap<>();
    /**
     * Keyed by refundStatus; any nonzero refundStatus makes its label replace the normal status
     * text in onBindViewHolder.
     */
    public static Map<Integer, String> refundStatusTexts = new HashMap<>();

    /**
     * Null or empty means the unfiltered list; cancelOrder reads it to choose between updating and
     * removing the row.
     */
    public String statusFilter;

    /**
     * May be null, in which case a successful SDPAY request shows nothing further.
     */
    public SandPayCallback sandPayCallback;

    static {
        statusTexts.put("0", "已取消");
        statusTexts.put("20.0", "清关中");
        statusTexts.put("20.1", "清关成功-待发货");
        statusTexts.put("20.2", "清关失败");
        statusTexts.put("10", "等待买家付款");
        statusTexts.put("11", "退款中");
        statusTexts.put("12", "已退款");
        statusTexts.put("20", "等待商家发货");
        statusTexts.put("30", "等待买家收货");
        statusTexts.put("40", "待评价");
        statusTexts.put("100", "交易完成");

        refundStatusTexts.put(1, "退货处理中");
        refundStatusTexts.put(2, "退货审核");
        refundStatusTexts.put(3, "退款完成");
    }

    public OrderListAdapter(Context context, List<Object> items, String statusFilter, SandPayCallback callback) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        sandPayCallback = callback;
        this.statusFilter = statusFilter;

        // One ShopApi per adapter, shared by every request its rows start.
        orderApi = new ShopApi(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_order_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Object o = items.get(position);
        // A non-order entry returns early, so the recycled holder keeps whatever it last showed.
        if (!(o instanceof OrderListModel.OrderListItem)) {
            return;
        }
        final OrderListModel.OrderListItem item = (OrderListModel.OrderListItem) o;

        // This trims the model's own list, so the cut persists in items; for example, five
        // resources become the first three, and later binds find three.
        if (item.resourceMaps != null && item.resourceMaps.size() > 3) {
            item.resourceMaps = item.resourceMaps.subList(0, 3);
        }

        // A new image adapter is built on each bind because the holder may have last shown another
        // order.
        OrderImgAdapter adapter = new OrderImgAdapter(R.layout.list_item_order_img, item.resourceMaps);
        holder.rvGoods.setAdapter(adapter);
        // Without this, taps on the nested image list would not reach the row. A finger lift while
        // that list is idle is forwarded as a click on the whole row. Returning false still lets
        // the nested list handle the event itself.
        holder.rvGoods.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP
                        && holder.rvGoods.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    holder.itemView.performClick();
                }
                return false;
            }
        });

        // This default is kept for every refunded row and for statuses with no colour branch
        // below, such as "40" or "100".
        int priceTextColor = Color.parseColor("#333333");
        // Only "0" and "10" use the amount-due prefix; every other status, refunded rows included,
        // gets the amount-paid prefix.
        if ("0".equals(item.status) || "10".equals(item.status)) {
            holder.tvPay.setText("需付款￥");
        } else {
            holder.tvPay.setText("已付款￥");
        }

        holder.tvCount.setText("共" + item.suborderQty + "件");
        holder.tvShopName.setText(item.storeName);
        // orderTime goes to the Date constructor, so it is read as milliseconds since the epoch.
        holder.tvTime.setText(DateUtils.formatDate(new Date(item.orderTime)));
        holder.tvAmount.setText(DateUtils.formatAmount(item.suborderPaymentamt));
        // A refund code overrides the order status. Its label is shown, pay and cancel are hidden,
        // and the colour stays at the default. An unknown code falls back to empty text.
        if (item.refundStatus != 0) {
            String status = refundStatusTexts.get(item.refundStatus);
            if (TextUtils.isEmpty(status)) {
                status = "";
            }
            holder.tvSts.setText(status);
            holder.btnPay.setVisibility(View.GONE);
            holder.btnCancel.setVisibility(View.GONE);
        } else {
            // The same two buttons serve two roles. For "10" they are cancel and pay; for "30"
            // they are delivery tracking and confirm receipt. onCancelClicked and onPayClicked
            // branch on the same status to tell the roles apart.
            if ("10".equals(item.status)) {
                holder.btnCancel.setText("取消订单");
                holder.btnCancel.setVisibility(View.VISIBLE);
                holder.btnPay.setText("立即付款");
                holder.btnPay.setVisibility(View.VISIBLE);
            } else if ("30".equals(item.status)) {
                holder.btnPay.setText("确认收货");
                holder.btnPay.setVisibility(View.VISIBLE);

                holder.btnCancel.setText("查看物流");
                holder.btnCancel.setVisibility(View.VISIBLE);
            } else {
                holder.btnPay.setVisibility(View.GONE);
                holder.btnCancel.setVisibility(View.GONE);
            }

            holder.tvSts.setText(statusTexts.get(item.status));
            // The colour depends only on status. For example, "20.2" gets its own shade, while
            // "20", "10" and "30" share another.
            if ("20.0".equals(item.status) || "20.1".equals(item.status)) {
                priceTextColor = Color.parseColor("#9B6EC8");
            } else if ("20.2".equals(item.status)) {
                priceTextColor = Color.parseColor("#FF4D5C");
            } else if ("0".equals(item.status)) {
                priceTextColor = Color.parseColor("#9c9c9c");
            } else if ("10".equals(item.status) || "20".equals(item.status) || "30".equals(item.status)) {
                priceTextColor = Color.parseColor("#FFA18FF5");
            }
        }

        holder.tvSts.setTextColor(priceTextColor);

        // Listeners are set again on every bind, replacing those from the holder's previous order,
        // so a recycled row acts on the item it now shows.
        holder.btnCancel.setOnClickListener(v -> onCancelClicked(item, holder, v));

        holder.btnPay.setOnClickListener(v -> onPayClicked(item, holder, v));

        // Address change is offered only with no refund, for status "10", or for "20" when the
        // order is not crossBorder. Its listener is set only in that visible case.
        if (item.refundStatus > 0) {
            holder.btnUpdateAddress.setVisibility(View.GONE);
        } else {
            if (!"10".equals(item.status) && !"20".equals(item.status)) {
                holder.btnUpdateAddress.setVisibility(View.GONE);
            } else {
                if ("20".equals(item.status) && item.crossBorder) {
                    //跨境，不允许修改地址
                    holder.btnUpdateAddress.setVisibility(View.GONE);
                } else {
                    holder.btnUpdateAddress.setVisibility(View.VISIBLE);
                    holder.btnUpdateAddress.setOnClickListener((v) -> {
                        onUpdateAddressClicked(item, v);
                    });
                }
            }
        }

        holder.itemView.setOnClickListener(v -> {
            onItemClicked(item, v);
        });
    }

    @Override
    public int getItemCount() {
        // This counts every entry, non-order ones included.
        return items.size();
    }

    /**
     * Status "10" asks for confirmation before cancelling. The button is visible otherwise only
     * for "30", where it opens delivery tracking with the order's obdId, expressNo and
     * carrierName.
     */
    private void onCancelClicked(OrderListModel.OrderListItem item, ViewHolder holder, View v) {
        if ("10".equals(item.status)) {
            QMUIDialog.MessageDialogBuilder dialogBuilder = new QMUIDialog.MessageDialogBuilder(context);
            dialogBuilder.setTitle("提示");
            dialogBuilder.setMessage("确定要取消订单吗？");
            dialogBuilder.addAction("取消", (dialog, index) -> dismissDialog(dialog, index));
            dialogBuilder.addAction("确定", (dialog, index) -> cancelOrderConfirmed(item, holder, dialog, index));
            QMUIDialog dialog = dialogBuilder.create();
            dialog.show();
        } else {
            AppNav.openExpressDefault(context, item.obdId, item.expressNo, item.carrierName);
        }
    }

    private static void dismissReceiveDialog(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    private static void dismissDialog(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    /**
     * Other statuses do nothing here, which matches the button being hidden for them in
     * onBindViewHolder.
     */
    private void onPayClicked(OrderListModel.OrderListItem item, ViewHolder holder, View v) {
        if ("10".equals(item.status)) {//待付款
            requestPayment(item, holder.btnPay.getContext());
        } else if ("30".equals(item.status)) {//待收货
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setMessage("确认收货么？");
            builder.addAction("取消", (dialog, index) -> dismissReceiveDialog(dialog, index));
            builder.addAction("确认收货", (dialog, index) -> confirmReceiptConfirmed(item, dialog, index));
            builder.create().show();
        }
    }

    /**
     * The request is started and the dialog closed at once. The outcome shows later, through
     * cancelOrder's callback, as a toast and a row update.
     */
    private void cancelOrderConfirmed(OrderListModel.OrderListItem item, ViewHolder holder, QMUIDialog dialog, int index) {
        cancelOrder(item.subOrderno, holder.getBindingAdapterPosition());
        dialog.dismiss();
    }

    private void onUpdateAddressClicked(OrderListModel.OrderListItem item, View v) {
        AppNav.openOrderAddressUpdate(context, item.orderNo, item.address, item.consignee, item.mobile, item.buildingno, item.roomno);
    }

    /**
     * Refunded orders, and orders in any status other than "20" or "30", open the detail keyed by
     * subOrderno. The rest open the detail keyed by obdNo.
     */
    private void onItemClicked(OrderListModel.OrderListItem item, View v) {
        if (item.refundStatus > 0 || !("20".equals(item.status) || "30".equals(item.status))) {
            AppNav.openOrderDetail(context, item.subOrderno);
        } else {
            AppNav.openObdOrderDetail(context, item.obdNo);
        }
    }

    private void confirmReceiptConfirmed(OrderListModel.OrderListItem item, QMUIDialog dialog, int index) {
        confirmReceipt(item, context);
        dialog.dismiss();
    }

    /**
     * Fetches the delivery order for obdNo. Success needs both the success flag and non-null data.
     * The item is then set to "40" locally instead of being reloaded, and the whole list redraws,
     * which re-runs the status-driven button logic.
     */
    public final void confirmReceipt(OrderListModel.OrderListItem item, Context context) {
        orderApi.getDeliveryOrder(item.obdNo, new BillTrackCallback<DeliveryModel>(DeliveryModel.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(context, e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataDataListResult<DeliveryModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess() && response.getData() != null) {
                    ToastUtils2.show(context, "确认收货成");
                    item.status = "40";
                    notifyDataSetChanged();
                } else {
                    ToastUtils2.show(context, "确认收货失败");
                }
            }

        });
    }

    /**
     * Builds a PayReq from the server's WXPayModel fields (partnerid, prepayid, noncestr,
     * timestamp), with appId, packageValue and sign set here, and sends it through a WXAPI
     * instance.
     */
    public final void launchWxPay(WXPayModel wxPay, Context context) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null); //初始化一个WXAPI实例
        iwxapi.registerApp("YOUR_WECHAT_APP_ID"); //将应用的appid注册到微信

        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = wxPay.partnerid;
        request.prepayId = wxPay.prepayid;
        request.packageValue = "sign=WXPay";
        request.nonceStr = wxPay.noncestr;
        request.timeStamp = wxPay.timestamp;
        request.sign = "123";
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        api.sendReq(request);
    }

    /**
     * The row is looked up by its sub-order number when the reply arrives. With no filter the row
     * stays and is marked cancelled ("0"). With a filter the row no longer fits the tab, so it is removed.
     */
    public final void cancelOrder(String subOrderNo, final int position) {
        orderApi.cancelOrder(subOrderNo, new ResultCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(context, e.getMessage());
            }

            @Override
            public void onResponse(ApiResponse apiResponse, int id) {
                super.onResponse(apiResponse, id);
                if (apiResponse.isSuccess()) {
                    ToastUtils2.show(context, "订单取消成功");

                    // A result of -1 means the row left the list while the request was running, so
                    // the toast is then the only effect.
                    int current = indexOfSubOrder(subOrderNo);
                    if (current < 0) {
                        return;
                    }
                    if (TextUtils.isEmpty(statusFilter)) {
                        OrderListModel.OrderListItem data = (OrderListModel.OrderListItem) items.get(current);
                        data.status = "0";
                        notifyItemChanged(current);
                    } else {
                        items.remove(current);
                        notifyItemRemoved(current);
                    }
                } else {
                    ToastUtils2.show(context, apiResponse.message);
                }
            }
        });
    }

    /**
     * A linear scan that returns the first order row with a matching subOrderno, or -1.
     * TextUtils.equals treats two nulls as equal, so a null number matches an order whose
     * subOrderno is also null.
     */
    private int indexOfSubOrder(String subOrderNo) {
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            if (o instanceof OrderListModel.OrderListItem
                    && TextUtils.equals(((OrderListModel.OrderListItem) o).subOrderno, subOrderNo)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sends a single tender entry with the code SDPAY. onResponse walks the same payBody list to
     * decide where the returned pay data goes.
     */
    public final void requestPayment(OrderListModel.OrderListItem order, Context context) {
        final PayInfoBody payBody = new PayInfoBody();
        TenderItem item = new TenderItem();
        item.tenderCode = "SDPAY";
        final List<TenderItem> tenderList = new ArrayList<>();
        tenderList.add(item);
        payBody.tenderDetails = tenderList;

        orderApi.payOrder(order.subOrderno, payBody, new SingleDataCallback<WXPayModel>(WXPayModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(context, e.getMessage());
            }

            @Override
            public @NonNull SingleDataResult<WXPayModel> parseNetworkResponse(Response response, int id) throws Exception {
                return super.parseNetworkResponse(response, id);
            }

            @Override
            public void onResponse(SingleDataResult<WXPayModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    // Acts on the first entry whose tenderCode is WXPAY or SDPAY and then stops;
                    // entries with other codes are passed over.
                    for (TenderItem item : payBody.tenderDetails) {
                        if ("WXPAY".equals(item.tenderCode)) {
                            launchWxPay(response.getData(), context);
                            break;
                        } else if ("SDPAY".equals(item.tenderCode)) {
                            if (sandPayCallback != null) {
                                sandPayCallback.onPay(response.getData().sandReq);
                            }
                            break;
                        }
                    }
                } else {
                    ToastUtils2.show(context, "支付请求失败");
                }
            }
        });
    }

    // Receives the Sand pay request returned for an order paid with SDPAY.
    public interface SandPayCallback {
        void onPay(SandPayReq sandPayReq);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rvGoods)
        public RecyclerView rvGoods;
        @BindView(R.id.btnPay)
        public Button btnPay;
        @BindView(R.id.btnCancel)
        public Button btnCancel;
        @BindView(R.id.btnUpdateAddress)
        public Button btnUpdateAddress;
        @BindView(R.id.tvAmount)
        public TextView tvAmount;
        @BindView(R.id.tvShopName)
        public TextView tvShopName;
        @BindView(R.id.tvCount)
        public TextView tvCount;
        @BindView(R.id.tvTime)
        public TextView tvTime;
        @BindView(R.id.tvSts)
        public TextView tvSts;
        @BindView(R.id.tvPay)
        public TextView tvPay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // All @BindView fields are resolved here through
            // OrderListAdapter$ViewHolder_ViewBinding. If list_item_order_list lacks an id or has
            // the wrong view type, it fails when the holder is created rather than later at bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
