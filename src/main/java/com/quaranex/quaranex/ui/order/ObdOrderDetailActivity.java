/*
 * Shows one outbound order, identified by the obdNo intent extra, with its goods, address,
 * amounts, a status-specific header and a list of recommended goods. onCreate attaches both
 * adapters and loads the recommendations once. onResume reloads the detail each time the screen
 * comes back. A successful load stores the order in obd and renders it; for status "20" it also
 * fetches the latest tracking state. The click handlers read obd, so each does nothing until a
 * detail load has succeeded. Confirming receipt goes through a dialog and ConfirmReceiptCallback,
 * which finishes this screen on success.
 */
package com.quaranex.quaranex.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.BillTrackModel;
import com.quaranex.quaranex.model.DeliveryModel;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.model.ObdOrderDetailModel;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataDataListResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.home.adapter.FlowGoodsAdapter;
import com.quaranex.quaranex.ui.order.adapter.ObdOrderGoodsAdapter;

import app.api.ShopApi;

import app.common.AppNav;
import app.common.ClipboardHelper;
import app.common.DateUtils;
import app.common.ExpressStatusMap;
import app.common.ToastUtils2;

import callback.BillTrackCallback;
import callback.PageDataCallback;
import callback.SingleDataCallback;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/***
 * 出库单详情
 ***/
public class ObdOrderDetailActivity extends BaseActivity {

    @BindView(R.id.btn_update_address)
    public AppCompatTextView btnUpdateAddress;
    @BindView(R.id.btn_logistics)
    public Button btnLogistics;
    @BindView(R.id.btn_receipt)
    public Button btnReceipt;
    @BindView(R.id.tv_full_address)
    public TextView tvFullAddress;
    @BindView(R.id.tv_mobile)
    public TextView tvMobile;
    @BindView(R.id.tv_order_price)
    public TextView tvOrderPrice;
    @BindView(R.id.tv_order_pay)
    public TextView tvOrderPay;
    @BindView(R.id.tv_order_no)
    public TextView tvOrderNo;
    @BindView(R.id.tv_trans_no)
    public TextView tvTransNo;
    @BindView(R.id.tv_order_time)
    public TextView tvOrderTime;
    @BindView(R.id.tv_order_board_tax)
    public TextView tvOrderBoardTax;
    @BindView(R.id.linear_board_tax)
    public LinearLayout linearBoardTax;
    @BindView(R.id.rv_goods)
    public RecyclerView rvGoods;
    @BindView(R.id.iv_location)
    public ImageView ivLocation;
    @BindView(R.id.tv_express_no)
    public TextView tvExpressNo;
    @BindView(R.id.ll_express_container)
    public LinearLayout llExpressContainer;
    @BindView(R.id.rv_like_goods)
    public RecyclerView rvLikeGoods;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;

    public ShopApi api;
    public ObdOrderGoodsAdapter goodsAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Goods rows shared with goodsAdapter. renderDetail refills this list in place.
     */
    public List<ObdOrderDetailModel.ObdDTO.ObdItemsDTO> items = new ArrayList<>();
    /**
     * Recommended goods shared with likeGoodsAdapter. The list is only ever appended to.
     */
    public List<GoodsModel> likeGoods = new ArrayList<>();
    public FlowGoodsAdapter likeGoodsAdapter;
    /**
     * Last successfully loaded order. It is null before the first success, which is why the click
     * handlers check it.
     */
    public ObdOrderDetailModel.ObdDTO obd;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.express_fee)
    public TextView expressFee;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = new ShopApi(ObdOrderDetailActivity.this);
        layoutManager = new LinearLayoutManager(this);
        goodsAdapter = new ObdOrderGoodsAdapter(this, items);
        rvGoods.setAdapter(goodsAdapter);
        rvGoods.setLayoutManager(layoutManager);
        likeGoodsAdapter = new FlowGoodsAdapter(this, likeGoods);
        rvLikeGoods.setAdapter(likeGoodsAdapter);
        // Recommendations are loaded once here, while the detail is left to onResume so that it
        // also refreshes after returning from another screen.
        loadRecommendGoods();
    }

    /**
     * Asks for the first 10 items with the recommendStyle flag set. The result is appended to
     * likeGoods, not swapped in.
     */
    public final void loadRecommendGoods() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 10);
        params.put("page", 1);
        params.put("param.recommendStyle", true);
        api.listItems(params, new PageDataCallback<GoodsModel>(GoodsModel.class) {
            @Override
            public void onResponse(PageDataResult<GoodsModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    likeGoods.addAll(result.getDatas());
                    likeGoodsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Runs after onCreate and on every return to the screen, so the detail is fetched again each
     * time, for example after the address editor closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent != null) {
            loadDetail(intent.getStringExtra("obdNo"));
        }
    }

    /**
     * detailId is also passed to renderDetail, so the goods adapter knows which obdNo its rows
     * belong to.
     */
    public final void loadDetail(final String detailId) {
        api.getObdOrderDetail(detailId, new SingleDataCallback<ObdOrderDetailModel>(ObdOrderDetailModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<ObdOrderDetailModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    obd = result.getData().obd;
                    // Rendering happens before the logistics request, so when that reply arrives
                    // it overwrites the address and phone lines with tracking text.
                    renderDetail(detailId);
                    // Only status "20" shows the bottom bar and queries tracking. Every other
                    // status hides the bar.
                    if ("20".equals(obd.status)) {
                        llBottom.setVisibility(View.VISIBLE);
                        loadLogistics(obd.seqId, obd.expressNo);
                    } else {
                        llBottom.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils2.show(Application.getInstance(), result.getMessage());
                }

            }
        });
    }

    /**
     * Reuses the address row for tracking. The icon changes, the address text becomes the mapped
     * state label, and the phone text becomes the context of the first trace entry. The request is
     * skipped for a seqId below 0. Each line stays unchanged when its state or trace is empty.
     */
    public final void loadLogistics(long seqId, String expressNo) {
        if (seqId > -1) {
            api.queryBillTrack(seqId, expressNo, new BillTrackCallback<BillTrackModel>(BillTrackModel.class) {

                @Override
                public void onResponse(SingleDataDataListResult<BillTrackModel> result, int id) {
                    super.onResponse(result, id);
                    if (result.isSuccess()) {
                        ivLocation.setImageResource(R.drawable.ic_order_location);
                        BillTrackModel model = result.getData();
                        if (model != null) {
                            if (!TextUtils.isEmpty(model.state)) {
                                tvFullAddress.setText(ExpressStatusMap.getExpressStatus(model.state));
                            }
                            List<BillTrackModel.DataDTO> trace = model.data;
                            if (trace != null && !trace.isEmpty()) {
                                tvMobile.setText(trace.get(0).context);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Must run after obd is set. Status "10" labels the time as order time, shows the
     * waiting-for-shipment title and hides the tracking number; any other status labels it as
     * shipping time. Status "20" also shows the waiting-for-receipt title and the tracking number,
     * and hides the address button. Statuses other than "10" and "20" leave the title and the
     * tracking row as they were.
     */
    public final void renderDetail(String detailId) {
        items.clear();
        items.addAll(obd.obdItems);
        goodsAdapter.setOrderStatus(obd.status);
        goodsAdapter.setObdNo(detailId);
        goodsAdapter.notifyDataSetChanged();
        if (obd.address != null) {
            tvFullAddress.setText(obd.getFullAddress());
            // A missing mobile number is shown as an empty string after the consignee name.
            tvMobile.setText(obd.consignee + " " + (TextUtils.isEmpty(obd.mobile) ? "" : obd.mobile));
        }
        tvOrderPrice.setText(MessageFormat.format("{0}{1}", "￥", DateUtils.formatAmount(obd.totalItemAmount)));
        // A zero or negative freight amount is shown as a formatted 0, so -5.0 displays the same
        // as 0.0.
        if (obd.totalFreightamt <= 0.0d) {
            expressFee.setText(getString(R.string.Order_total_expressFee, DateUtils.formatAmount(0.0)));
        } else {
            expressFee.setText(getString(R.string.Order_total_expressFee, DateUtils.formatAmount(obd.totalFreightamt)));
        }
        tvOrderPay.setText(MessageFormat.format("已付款：{0}{1}", "￥", DateUtils.formatAmount(obd.paymentAmount)));
        tvOrderNo.setText(MessageFormat.format("订单编号：{0}", obd.orderNo));
        tvTransNo.setText(MessageFormat.format("交易单号：{0}", obd.suborderNo));
        if ("10".equals(obd.status)) {
            tvOrderTime.setText(MessageFormat.format("下单时间：{0}", DateUtils.formatDateTime(new Date(obd.obdTime))));
        } else {
            tvOrderTime.setText(MessageFormat.format("发货时间：{0}", DateUtils.formatDateTime(new Date(obd.obdTime))));
        }
        // The tax row is shown only for cross-border orders.
        if (obd.crossBorder) {
            linearBoardTax.setVisibility(View.VISIBLE);
            tvOrderBoardTax.setText(MessageFormat.format("{0}{1}", "￥", DateUtils.formatAmount(obd.totalTaxAmount)));
        } else {
            linearBoardTax.setVisibility(View.GONE);
        }
        if ("10".equals(obd.status)) {
            tvTitle.setText("等待商家发货");
            tvExpressNo.setVisibility(View.GONE);
            // While the status is "10", the address can be changed only on orders that are not
            // cross-border.
            btnUpdateAddress.setVisibility(obd.crossBorder ? View.GONE : View.VISIBLE);
        } else if ("20".equals(obd.status)) {
            tvTitle.setText("等待买家收货");
            btnUpdateAddress.setVisibility(View.GONE);
            tvExpressNo.setText(MessageFormat.format("物流单号：{0}", obd.expressNo));
        }
    }

    //修改地址
    @OnClick(R.id.btn_update_address)
    public void btnUpdateAddress() {
        if (obd != null) {
            // Opens the address editor with the current address parts. onResume reloads the detail
            // when this screen returns.
            AppNav.openOrderAddressUpdate(this, obd.orderNo, obd.address, obd.consignee, obd.mobile, obd.buildingno, obd.roomno);
        }
    }

    //复制单号
    @OnClick({R.id.tv_order_no_copy, R.id.tv_trans_no_copy})
    public void copy(View view) {
        if (obd == null) {
            return;
        }
        // One handler serves both copy buttons: the order-number button copies orderNo, and the
        // other bound id copies suborderNo.
        if (R.id.tv_order_no_copy == view.getId()) {
            ClipboardHelper.getInstance().copyText(obd.orderNo);
        } else {
            ClipboardHelper.getInstance().copyText(obd.suborderNo);
        }
        ToastUtils2.show(Application.getInstance(), "复制成功");
    }

    //商家客服
    @OnClick(R.id.customer_service)
    public void customerService() {
        if (obd != null) {
            AppNav.showStorePopup(this);
        }
    }

    //确认收货
    @OnClick(R.id.btn_receipt)
    public void createOrderInfo() {
        // Receipt is confirmed only through the dialog's second action; cancel just dismisses the
        // dialog.
        if (obd != null) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
            builder.setMessage("确认收货么？");
            builder.addAction("取消", (dialog, position) -> dialog.dismiss());
            builder.addAction("确认收货", (dialog, position) -> confirmReceipt(dialog, position));
            builder.create().show();
        }
    }

    /**
     * Sends the request with a callback bound to this activity and closes the dialog at once,
     * without waiting for the reply. The callback finishes this screen on success.
     */
    private void confirmReceipt(QMUIDialog dialog, int position) {
        api.getDeliveryOrder(obd.obdNo, new ConfirmReceiptCallback(this, DeliveryModel.class));
        dialog.dismiss();
    }

    //物流跟踪
    @OnClick(R.id.btn_logistics)
    public void logisticsInfo() {
        // Opens tracking with this order's seqId, tracking number and carrier name.
        if (obd != null) {
            AppNav.openExpressDefault(this, obd.seqId, obd.expressNo, obd.logsttsCompany);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

}
