/*
 * Shows the detail of one group-buy outbound order. Each time the screen starts it reads "orderNo"
 * from the launching intent and fetches the order through ShopApi. The result is stored in obd,
 * and refreshOrderViews fills the address, goods list, status, amount and tax views from it. When
 * the order has an express number, a second request fetches the tracking list and shows its first
 * entry. The three bound click handlers read obd and do nothing until it has loaded. The goods
 * adapter shares the obdItems list, which is refilled in place, and its item clicks route to the
 * refund screens.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.imageview.ShapeableImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.BillTrackModel;
import com.quaranex.quaranex.model.DeliveryModel;
import com.quaranex.quaranex.model.ObdOrderDetailModel;
import com.quaranex.quaranex.server.results.SingleDataDataListResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyObdOrderGoodsAdapter;
import com.quaranex.quaranex.ui.order.ApplyRefundActivity;
import com.quaranex.quaranex.ui.order.RefundDetailActivity;
import com.quaranex.quaranex.ui.order.RefundExchangeActivity;

import app.api.ShopApi;

import callback.BillTrackCallback;

import callback.SingleDataCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.common.ClipboardHelper;
import app.common.AppNav;
import app.common.DateUtils;
import app.common.ToastUtils2;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class GroupBuyObdOrderDetailActivity extends BaseActivity {
    @BindView(R.id.order_desc)
    public AppCompatTextView orderDesc;
    @BindView(R.id.iv_order_sts)
    public AppCompatImageView orderStsImg;
    @BindView(R.id.tv_order_sts)
    public AppCompatTextView orderSts;
    @BindView(R.id.tv_order_addr)
    public AppCompatTextView orderContacts;
    @BindView(R.id.order_remarks)
    public AppCompatTextView orderRemarks;
    @BindView(R.id.rv_order_goods)
    public RecyclerView rvOrderGoods;
    @BindView(R.id.iv_type)
    public AppCompatImageView typeImg;
    @BindView(R.id.order_tv_title)
    public AppCompatTextView orderTvTitle;
    @BindView(R.id.tv_obd_items_total_amount)
    public AppCompatTextView groupBuyTotalPrice;
    @BindView(R.id.tv_obd_items_total_payment_amount)
    public AppCompatTextView groupBuyCountTotalPrice;
    @BindView(R.id.tv_follow_groupno)
    public AppCompatTextView groupBuyNum;
    @BindView(R.id.tv_vip_name)
    public AppCompatTextView groupBuyOrderUser;
    @BindView(R.id.tv_order_no)
    public AppCompatTextView groupBuyOrderNum;
    @BindView(R.id.tv_order_pay_hit)
    public AppCompatTextView groupBuyOrderPayHit;

    @BindView(R.id.tv_obd_time)
    public AppCompatTextView groupBuyOrderTime;
    @BindView(R.id.tv_suborder_no)
    public AppCompatTextView groupBuyOrderTrade;
    @BindView(R.id.tv_groupbuy_type)
    public AppCompatTextView groupBuyTypeTv;
    @BindView(R.id.btn_update_address)
    public AppCompatTextView btnUpdateAddress;
    @BindView(R.id.btn_logistics)
    public AppCompatTextView btnLogistics;
    @BindView(R.id.btn_receiving)
    public AppCompatTextView btnReceiving;
    @BindView(R.id.bottom_root)
    public ConstraintLayout botRoot;
    @BindView(R.id.location)
    public AppCompatTextView location;
    @BindView(R.id.order_addr)
    public AppCompatTextView expOrderAddr;
    @BindView(R.id.tv_order_addr_slp)
    public AppCompatTextView slpOrderAddr;
    @BindView(R.id.interval_express)
    public View intervalExpress;
    @BindView(R.id.express_root)
    public ConstraintLayout expressRoot;
    @BindView(R.id.express_sts)
    public AppCompatTextView expressSts;
    @BindView(R.id.express_desc)
    public AppCompatTextView expressDesc;
    @BindView(R.id.express_info)
    public AppCompatTextView expressInfo;
    @BindView(R.id.express_address)
    public AppCompatTextView expressAddress;
    @BindView(R.id.group_buy_img)
    public ShapeableImageView groupBuyImg;
    @BindView(R.id.group_buy_name)
    public AppCompatTextView groupBuyName;
    @BindView(R.id.linear_order_board_tax)
    public LinearLayoutCompat linearOrderBoardTax;
    @BindView(R.id.tv_order_board_tax)
    public AppCompatTextView tvOrderBoardTax;
    @BindView(R.id.headImg)
    public ShapeableImageView imgAvatar;
    @BindView(R.id.group_name)
    public AppCompatTextView groupName;
    public ShopApi api;
    /**
     * The order currently shown. It is null until the first successful detail response and is
     * replaced on every later reload.
     */
    public ObdOrderDetailModel.ObdDTO obd;
    /**
     * Set by refreshOrderViews together with consignee and mobile, then read by loadOrderDetail to
     * fill the express block.
     */
    public String shipToAddress;
    public String consignee;
    public String mobile;
    /**
     * The same list instance is handed to goodsAdapter, so it must be changed in place rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    public List<ObdOrderDetailModel.ObdDTO.ObdItemsDTO> obdItems;
    public GroupBuyObdOrderGoodsAdapter goodsAdapter;

    @OnClick({R.id.copy1, R.id.copy2})
    public void onClickCopy(View view) {
        // A tap that arrives before the detail request has answered finds obd null and is ignored.
        if (obd == null) {
            return;
        }
        // copy1 copies the order number, and copy2 copies the sub-order number.
        if (view.getId() == R.id.copy1) {
            ClipboardHelper.getInstance().copyText(obd.orderNo);
        } else {
            ClipboardHelper.getInstance().copyText(obd.suborderNo);
        }
        // The success toast is shown for either button once the copy call returns.
        ToastUtils2.show(Application.getInstance(), "复制成功");
    }

    @OnClick({R.id.express_root, R.id.group_buy_name})
    public void onClickExpress(View view) {
        if (obd == null) {
            return;
        }
        // The express block opens tracking with the same arguments as btn_logistics. The only
        // other bound view, group_buy_name, opens the group-buy page, passing groupbuyRecordid
        // under the key "seqId".
        if (R.id.express_root == view.getId()) {
            AppNav.openExpressDefault(this
                    , obd.seqId
                    , obd.expressNo
                    , obd.logsttsCompany);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, HomeGroupDetailActivity.class);
            intent.putExtra("seqId", obd.groupbuyRecordid);
            startActivity(intent);
        }
    }

    @OnClick({R.id.btn_logistics, R.id.btn_receiving, R.id.btn_update_address})
    public void onClickOrderBtn(View view) {
        if (obd == null) {
            return;
        }
        int id = view.getId();
        if (R.id.btn_logistics == id) {
            AppNav.openExpressDefault(this
                    , obd.seqId
                    , obd.expressNo
                    , obd.logsttsCompany);
        } else if (R.id.btn_receiving == id) {
            // Pickup needs confirmation. Only the confirm action sends the request; cancel just
            // closes the dialog.
            new QMUIDialog.MessageDialogBuilder(this)
                    .setMessage("确认提货么？")
                    .addAction("取消", (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction("确认提货", (dialog, index) -> {
                        submitDelivery();
                        dialog.dismiss();
                    })
                    .create()
                    .show();
        } else if (R.id.btn_update_address == id) {
            // The editor gets the order number and the current address parts. Because onStart
            // reloads the order when this screen comes back to the front, an edited address shows
            // up on return.
            AppNav.openOrderAddressUpdate(this
                    , obd.orderNo
                    , obd.address
                    , obd.consignee
                    , obd.mobile
                    , obd.buildingno
                    , obd.roomno);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_obd_order_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api and the goods list are created before any load. refreshOrderViews writes into
        // obdItems and goodsAdapter, so both must exist by the time the first response arrives.
        this.api = new ShopApi(this);
        initGoodsList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading in onStart rather than onCreate refetches the order every time the screen
        // returns from the address editor, the tracking page or the refund screens. A missing
        // extra is passed on as null.
        String orderNo = getIntent().getStringExtra("orderNo");
        loadOrderDetail(orderNo);
    }

    public final void loadOrderDetail(String orderNo) {
        api.getObdOrderDetail(orderNo, new SingleDataCallback<ObdOrderDetailModel>(ObdOrderDetailModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<ObdOrderDetailModel> response, int id) {
                super.onResponse(response, id);
                // On a failed result the server message is shown and the views keep whatever they
                // showed before.
                if (!response.isSuccess()) {
                    ToastUtils2.show(Application.getInstance(), response.getMessage());
                    return;
                }
                obd = response.getData().obd;
                // Views must be refreshed first, because the express lines below read shipToAddress,
                // consignee and mobile, which refreshOrderViews sets.
                refreshOrderViews();
                // This runs after refreshOrderViews, so for an order with no express number it
                // overrides the visible express block that statuses 20, 40 and the final branch
                // set.
                if (!TextUtils.isEmpty(obd.expressNo)) {
                    loadExpressTrack(obd.seqId, obd.expressNo);
                    // These are placeholder texts. loadExpressTrack answers later and overwrites
                    // the status line and description if tracking entries come back.
                    expressSts.setText(R.string.express_sts);
                    expressAddress.setText(getString(R.string.express_address_str, shipToAddress));
                    expressInfo.setText(consignee + " " + mobile);
                } else {
                    expressRoot.setVisibility(View.GONE);
                }
            }
        });
    }

    public final void loadExpressTrack(long billSeq, String trackNo) {
        // A negative billSeq sends no request, and the placeholder status stays. Zero and above
        // are queried.
        if (billSeq > -1) {
            api.queryBillTrack(billSeq, trackNo, new BillTrackCallback<BillTrackModel>(BillTrackModel.class) {
                @Override
                public void onResponse(SingleDataDataListResult<BillTrackModel> response, int id) {
                    super.onResponse(response, id);
                    if (response.isSuccess()) {
                        BillTrackModel billTrackModel = response.getData();
                        if (billTrackModel != null) {
                            List<BillTrackModel.DataDTO> data = billTrackModel.data;
                            if (data != null && !data.isEmpty()) {
                                // Only the first entry of the returned list is shown: its time
                                // goes into the status line and its context into the description.
                                // A failed response or an empty list changes nothing.
                                BillTrackModel.DataDTO dataDTO = data.get(0);
                                expressSts.setText(getString(R.string.last_update_time_desc, dataDTO.time));
                                expressDesc.setText(dataDTO.context);
                            }
                        }
                    }
                }
            });
        }

    }

    public final void refreshOrderViews() {
        // Does nothing while obd is null. Every view update below assumes a loaded order.
        if (obd != null) {
            consignee = obd.consignee;
            mobile = obd.mobile;
            // For "SLP" orders the ship-to address is the community address, and the pickup icon,
            // location and community lines are shown. Any other type hides those views and builds
            // a postal address instead.
            if ("SLP".equals(obd.groupbuyType)) {
                shipToAddress = obd.communityAddress;
                groupBuyTypeTv.setText(R.string.text_pick_up_type);
                typeImg.setVisibility(View.VISIBLE);
                location.setVisibility(View.VISIBLE);
                slpOrderAddr.setVisibility(View.VISIBLE);
                location.setText(getString(R.string.text_pick_up_info, obd.communityName));
                slpOrderAddr.setText(shipToAddress);
                expOrderAddr.setText(Html.fromHtml(getString(R.string.exp_order_addr, obd.buildingno, obd.roomno)));
                orderContacts.setText(Html.fromHtml(getString(R.string.order_contacts_addr2, consignee, mobile)));
            } else {
                // Parts are joined by two spaces, and an empty part still leaves its separators.
                // For example, province "A", city "B", an empty district and address "D" give "A
                // B    D". An empty province makes the whole address "" even when the other parts
                // are set.
                shipToAddress = TextUtils.isEmpty(obd.provincialName) ? "" : obd.provincialName + "  " + (TextUtils.isEmpty(obd.cityName) ? "" : obd.cityName) + "  " + (TextUtils.isEmpty(obd.districtName) ? "" : obd.districtName) + "  " + (TextUtils.isEmpty(obd.address) ? "" : obd.address);
                groupBuyTypeTv.setText(R.string.text_group_buy_type);
                typeImg.setVisibility(View.GONE);
                location.setVisibility(View.GONE);
                slpOrderAddr.setVisibility(View.GONE);
                expOrderAddr.setText(shipToAddress);
                orderContacts.setText(consignee + " " + mobile);
            }
            if (TextUtils.isEmpty(obd.remark)) {
                orderRemarks.setText(Html.fromHtml(getString(R.string.no_remarks)));
            } else {
                orderRemarks.setText(Html.fromHtml(getString(R.string.remarks, obd.remark)));
            }
            // A null item list from the server leaves the previous items on screen.
            if (obd.obdItems != null) {
                obdItems.clear();
                obdItems.addAll(obd.obdItems);
            }
            Glide.with(Application.getInstance()).load(obd.groupAvatar == null ? "" : obd.groupAvatar.thumbnailUrl).placeholder(R.drawable.default_avatar).into(imgAvatar);
            groupName.setText(obd.groupHeader);
            groupBuyName.setText(obd.groupbuyName);
            // True when the logged-in member owns this order. It is passed to the adapter and, in
            // status "20", decides whether the pickup button is shown.
            boolean vipEqual = false;
            if (vip != null && vip.seqId.equals(obd.vipId)) {
                vipEqual = true;
            }
            goodsAdapter.setOrderInfo(obd.status, vipEqual, obd.groupbuyStatus);
            goodsAdapter.notifyDataSetChanged();

            Glide.with(Application.getInstance()).load(obd.avatarUrl != null ? obd.avatarUrl.thumbnailUrl : "").placeholder(R.drawable.default_avatar).into(groupBuyImg);

            String sts;
            // Status "10" is pending shipment, "20" pending receipt and "40" pending review. Any
            // other value, including null, falls into the completed branch.
            if ("10".equals(obd.status)) {
                orderStsImg.setImageResource(R.drawable.icon_order_confirmed);
                // For cross-border orders in status "10" the whole bottom bar is hidden, so no
                // address update is offered.
                if (obd.crossBorder) {
                    botRoot.setVisibility(View.GONE);
                } else {
                    botRoot.setVisibility(View.VISIBLE);
                    btnUpdateAddress.setVisibility(View.VISIBLE);
                    btnReceiving.setVisibility(View.GONE);
                    btnLogistics.setVisibility(View.GONE);
                }
                intervalExpress.setVisibility(View.GONE);
                expressRoot.setVisibility(View.GONE);
                orderDesc.setText(getString(R.string.order_confirm_desc));
                groupBuyOrderPayHit.setText("下单时间：");
                sts = "待发货";
            } else if ("20".equals(obd.status)) {
                orderStsImg.setImageResource(R.drawable.icon_order_delivery);
                botRoot.setVisibility(View.VISIBLE);
                btnUpdateAddress.setVisibility(View.GONE);
                intervalExpress.setVisibility(View.VISIBLE);
                expressRoot.setVisibility(View.VISIBLE);
                orderDesc.setText(getString(R.string.order_delivery_desc));
                // The pickup button is only ever made visible here, and only for the order's own
                // member.
                if (vip != null && vip.seqId.equals(obd.vipId)) {
                    btnReceiving.setVisibility(View.VISIBLE);
                }
                sts = "待收货";
            } else if ("40".equals(obd.status)) {
                orderStsImg.setImageResource(R.drawable.icon_order_delivery);
                botRoot.setVisibility(View.GONE);
                intervalExpress.setVisibility(View.VISIBLE);
                expressRoot.setVisibility(View.VISIBLE);
                sts = "待评价";
            } else {
                orderStsImg.setImageResource(R.drawable.icon_order_delivery);
                botRoot.setVisibility(View.GONE);
                intervalExpress.setVisibility(View.VISIBLE);
                expressRoot.setVisibility(View.VISIBLE);
                sts = "交易完成";
            }
            orderTvTitle.setText(sts);
            orderSts.setText(sts);

            String totalAmount = getString(R.string.currency, obd.totalAmount);
            groupBuyTotalPrice.setText(totalAmount);

            String totalPaymentAmount = getString(R.string.currency, obd.paymentAmount);
            // The coloured span covers the last totalPaymentAmount.length() characters, so the
            // obbd_total_count format must end with the payment amount. For example, a
            // 20-character text with a 6-character amount colours characters 14 to 20.
            String text = getString(R.string.obbd_total_count, obd.totalObdqty, totalPaymentAmount);
            SpannableString spanText = new SpannableString(text);
            spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#9B6EC8")), text.length() - totalPaymentAmount.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            groupBuyCountTotalPrice.setText(spanText);

            String groupNo = obd.followGroupno;
            groupBuyNum.setText(groupNo);
            String vipName = obd.vipName;
            groupBuyOrderUser.setText(vipName);

            String orderNo = obd.orderNo;
            groupBuyOrderNum.setText(orderNo);
            // obdTime is read as epoch milliseconds through Date(long).
            String time = DateUtils.formatDate(new Date(obd.obdTime));
            groupBuyOrderTime.setText(time);

            groupBuyOrderTrade.setText(obd.suborderNo);
            // The tax row is made visible only for a positive tax amount. Zero or less leaves the
            // row as it was.
            if (obd.totalTaxAmount > 0){
                linearOrderBoardTax.setVisibility(View.VISIBLE);
                tvOrderBoardTax.setText(getString(R.string.currency, obd.totalTaxAmount));
            }
        }
    }

    public final void initGoodsList() {
        obdItems = new ArrayList<>();
        goodsAdapter = new GroupBuyObdOrderGoodsAdapter(R.layout.item_order_goods, obdItems);
        rvOrderGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The position indexes obdItems directly, which lines up because that list is the
                // adapter's own data.
                ObdOrderDetailModel.ObdDTO.ObdItemsDTO obdItem = obdItems.get(position);
                // A refundStatus of 0 starts a new after-sale request for this item. Any other
                // value opens the existing return's detail using returnOrdid.
                if (obdItem.refundStatus == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("obdDetailid", obdItem.seqId);
                    intent.putExtra("obdNo", obd.obdNo);
                    intent.putExtra("AfterSale", obdItem);
                    intent.putExtra("groupBuy", true);
                    intent.putExtra("followGroupno", obd.followGroupno);
                    // Passes the status text currently displayed, not the raw status code.
                    intent.putExtra("status", orderSts.getText());
                    intent.putExtra("obdTime",obd.obdTime);
                    intent.putExtra("groupHeader",obd.groupHeader);
                    intent.putExtra("groupbuyName",obd.groupbuyName);
                    intent.putExtra("groupbuyRecordid",obd.groupbuyRecordid);
                    intent.putExtra("avatarUrl",obd.groupAvatar==null ? "" : obd.groupAvatar.thumbnailUrl);
                    // Orders in status "20" go to the refund-or-exchange screen, and every other
                    // status goes to the refund application screen.
                    if ("20".equals(obd.status)) {
                        intent.setClass(GroupBuyObdOrderDetailActivity.this, RefundExchangeActivity.class);
                    } else {
                        intent.setClass(GroupBuyObdOrderDetailActivity.this, ApplyRefundActivity.class);
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("seqId", obdItem.returnOrdid);
                    intent.setClass(GroupBuyObdOrderDetailActivity.this, RefundDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 提货请求接口
     */
    public final void submitDelivery() {
        if (obd == null) {
            return;
        }

        // Pickup is requested by obdNo. Success needs both a successful result and non-null data,
        // and it closes this screen.
        api.getDeliveryOrder(obd.obdNo, new BillTrackCallback<DeliveryModel>(DeliveryModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataDataListResult<DeliveryModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess() && response.getData() != null) {
                    ToastUtils2.show(Application.getInstance(), "提货成功");
                    finish();
                } else {
                    // When the server gives no message, a fixed failure text is shown instead.
                    ToastUtils2.show(Application.getInstance(), TextUtils.isEmpty(response.getMessage()) ? "收货失败" : response.getMessage());
                }
            }
        });
    }
}
