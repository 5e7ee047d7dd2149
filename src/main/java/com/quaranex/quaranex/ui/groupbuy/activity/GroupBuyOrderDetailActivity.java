/*
 * Shows one group-buy order, fetched by the "orderNo" intent extra and fetched again on every
 * onStart. loadOrderDetail stores the server result in the order field, and bindOrderData then
 * fills every view from it; the click handlers and the goods-list child clicks read that same
 * field and do nothing until it is loaded. When the order has status "10" and vip.seqId equals
 * order.vipId, the screen shows pay, cancel and address-update buttons, and leaving the screen
 * first asks whether to keep the order. Cancelling goes through a confirm popup, then
 * cancelSubOrder, then a reload. Paying goes through payWithWechat, which hands off to PayManager.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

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
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.BillTrackModel;
import com.quaranex.quaranex.model.ObdOrderDetailModel;
import com.quaranex.quaranex.model.OrderDetailModel;
import com.quaranex.quaranex.model.OrderListModel;
import com.quaranex.quaranex.model.PayInfoBody;
import com.quaranex.quaranex.model.ShoppingCarListModel;
import com.quaranex.quaranex.model.WXPayModel;
import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;
import com.quaranex.quaranex.model.req.SummaryCartReq;
import com.quaranex.quaranex.server.results.SingleDataDataListResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyOrderGoodsAdapter;
import com.quaranex.quaranex.ui.order.ApplyRefundActivity;
import com.quaranex.quaranex.ui.order.CommentActivity;
import com.quaranex.quaranex.ui.order.RefundDetailActivity;
import com.quaranex.quaranex.ui.order.RefundExchangeActivity;
import com.quaranex.quaranex.ui.order.adapter.OrderListAdapter;

import app.api.ShopApi;

import callback.BillTrackCallback;
import callback.ResultCallback;
import callback.SingleDataCallback;

import ui.popup.ConfirmPopupWindow;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import pay.PayManager;

import widget.CustomPopupWindow;

import api.response.ApiResponse;

import app.common.AppNav;
import app.common.ClipboardHelper;
import app.common.DateUtils;
import app.common.ToastUtils2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GroupBuyOrderDetailActivity extends BaseActivity {

    @BindView(R.id.order_tv_title)
    public AppCompatTextView orderTvTitle;

    @BindView(R.id.group_buy_order_sts)
    public AppCompatTextView orderSts;         // 订单状态
    @BindView(R.id.order_sts_img)
    public AppCompatImageView orderStsImg;     // 订单状态图标
    @BindView(R.id.order_desc)
    public AppCompatTextView orderDesc;        // 订单状态文字描述

    @BindView(R.id.img_avatar)
    public ShapeableImageView imgAvatar;
    @BindView(R.id.group_buy_img)
    public ShapeableImageView groupBuyImg;     // 头像
    @BindView(R.id.group_name)
    public AppCompatTextView groupName;        // 团长名
    @BindView(R.id.group_buy_name)
    public AppCompatTextView groupBuyName;     // 团购名字
    @BindView(R.id.group_buy_type_tv)
    public AppCompatTextView groupBuyTypeTv;   // 团购收货方式提示
    @BindView(R.id.type_img)
    public AppCompatImageView typeImg;         // 商品团购类型


    @BindView(R.id.location)
    public AppCompatTextView location;         // 地点位置
    @BindView(R.id.slp_order_addr)
    public AppCompatTextView slpOrderAddr;
    @BindView(R.id.exp_order_addr)
    public AppCompatTextView expOrderAddr;
    @BindView(R.id.order_contacts)
    public AppCompatTextView orderContacts;
    @BindView(R.id.group_order_remarks)
    public AppCompatTextView orderRemarks;

    @BindView(R.id.rv_order_goods)
    public RecyclerView rvOrderGoods;
    /**
     * Adapter over the goods list below; it holds that same list instance, so bindOrderData
     * refills the list in place instead of replacing it.
     */
    public GroupBuyOrderGoodsAdapter goodsAdapter;
    /**
     * Created once in initGoodsList and never reassigned, because the adapter keeps a reference to
     * it.
     */
    public List<ShoppingCarListModel.ShoppingCarGoods> goods;

    @BindView(R.id.group_buy_total_price)
    public AppCompatTextView groupBuyTotalPrice;       // 总价格
    @BindView(R.id.group_buy_count_total_price)
    public AppCompatTextView groupBuyCountTotalPrice;

    @BindView(R.id.linear_order_board_tax)
    public LinearLayoutCompat linearOrderBoardTax;     // 税费
    @BindView(R.id.tv_order_board_tax)
    public AppCompatTextView tvOrderBoardTax;

    @BindView(R.id.group_buy_order_num)
    public AppCompatTextView groupBuyNum;              // 团号
    @BindView(R.id.group_buy_order_user)
    public AppCompatTextView groupBuyOrderUser;        // 下单顾客
    @BindView(R.id.group_buy_order_no)
    public AppCompatTextView groupBuyOrderNum;         // 订单号码
    @BindView(R.id.group_buy_order_time)
    public AppCompatTextView groupBuyOrderTime;        // 订单时间
    @BindView(R.id.group_buy_order_trade)
    public AppCompatTextView groupBuyOrderTrade;       // 交易号码（子订单号）

    @BindView(R.id.bot_pay)
    public LinearLayoutCompat botPay;                  // 立即支付
    @BindView(R.id.wechat_pay)
    public AppCompatTextView wechatPay;
    @BindView(R.id.group_buy_order_cancel)
    public AppCompatTextView groupBuyOrderCancel;         // 取消订单
    @BindView(R.id.group_buy_order_pay)
    public AppCompatTextView groupBuyOrderPay;

    @BindView(R.id.express_root)
    public ConstraintLayout expressRoot;
    @BindView(R.id.intervalExpress)
    public View intervalExpress;                     // 快递信息头部 间隔View
    // 快递信息面板
    @BindView(R.id.expressInfo)
    public AppCompatTextView expressInfo;
    @BindView(R.id.expressSts)
    public AppCompatTextView expressSts;
    @BindView(R.id.expressDesc)
    public AppCompatTextView expressDesc;

    @BindView(R.id.expressAddress)
    public AppCompatTextView expressAddress;

    @BindView(R.id.btn_update_address)
    public AppCompatTextView btnUpdateAddress;

    /**
     * Null until the first successful loadOrderDetail response; every click handler returns early
     * while it is null.
     */
    public OrderListModel.OrderListItem order;

    public ShopApi apiClient;

    /**取消订单时的确认弹窗*/
    public ConfirmPopupWindow cancelDialog;
    /**
     * Contact and address text chosen by bindOrderData's pickup or express branch, then reused for
     * the express panel at the end of that method.
     */
    public String contactName;
    public String contactMobile;
    public String shipToAddress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_order_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        apiClient = new ShopApi(this);

        initGoodsList();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every onStart, so the order is re-fetched and rebound each time the screen
        // becomes visible, for example after returning from a refund, comment or payment screen.
        loadOrderDetail(getIntent().getStringExtra("orderNo"));
    }

    @OnClick({R.id.exp_order_address, R.id.express_root, R.id.group_buy_name})
    public void onClickExpress(View v) {
        // Every branch below needs order data, so taps before the first load are ignored.
        if (order == null)
            return ;

        int id = v.getId();
        if (R.id.express_root == id) {
            AppNav.openExpressDefault(this, order.obdId, order.expressNo, order.carrierName);
        } else if (R.id.group_buy_name == id) {
            Intent intent = new Intent();
            intent.setClass(this, HomeGroupDetailActivity.class);
            intent.putExtra("seqId", order.groupbuyRecordid);
            startActivity(intent);
        } else {
            // Same check as onBackPressed: for the viewer's own order with status "10", the
            // keep-order prompt replaces closing the screen.
            if (order != null && "10".equals(order.status)
                    && vip != null && vip.seqId.equals(order.vipId)) {
                showKeepOrderDialog();
                return ;
            }

            finish();
        }
    }

    @OnClick({R.id.first_copy, R.id.second_copy})
    public void onClickCopy(View v) {
        if (order == null)
            return ;

        // first_copy copies the main order number; any other id, here second_copy, copies the
        // sub-order number.
        if (v.getId() == R.id.first_copy) {
            ClipboardHelper.getInstance().copyText(order.orderNo);
        } else {
            ClipboardHelper.getInstance().copyText(order.subOrderno);
        }

        ToastUtils2.show(Application.getInstance(), "复制成功");
    }

    @OnClick({R.id.group_buy_order_cancel, R.id.group_buy_order_pay, R.id.btn_update_address })
    public void onClickOrderBtn(View v) {
        int id = v.getId();
        if (order == null)
            return ;

        if (R.id.group_buy_order_cancel == id) {
            showCancelDialog();
        } else if (R.id.group_buy_order_pay == id) {
            // Payment is requested with the sub-order number, not the main order number.
            payWithWechat(order.subOrderno);
        } else if (R.id.btn_update_address == id) {
            // Without a receive address there is nothing to edit, so the tap does nothing.
            if (order.receiveAddress != null)
                AppNav.openOrderAddressUpdate(this, order.orderNo, order.receiveAddress.getFullAddress(),
                        order.receiveAddress.contacts, order.receiveAddress.mobile,
                        order.receiveAddress.buildingno, order.receiveAddress.roomno);
        }
    }

    /**
     * Requests the carrier track and, on success, shows only the first entry of the returned list
     * as status time plus description.
     */
    public final void loadExpressTrack(long obdId, String expressNo) {
        // Any obdId of 0 or more triggers the query; negative ids skip it and leave the panel with
        // the text bindOrderData set.
        if (obdId > -1) {
            apiClient.queryBillTrack(obdId, expressNo, new BillTrackCallback<BillTrackModel>(BillTrackModel.class) {
                @Override
                public void onResponse(SingleDataDataListResult<BillTrackModel> result, int id) {
                    super.onResponse(result, id);
                    if (result.isSuccess() && result.getData() != null) {
                        BillTrackModel model = result.getData();
                        // An empty or missing track list leaves the placeholder text in place.
                        if (model.data != null && !model.data.isEmpty()) {
                            BillTrackModel.DataDTO dto = model.data.get(0);
                            expressSts.setText(getString(R.string.order_express_single_track, dto.time));
                            expressDesc.setText(dto.context);
                        }
                    }
                }
            });
        }
    }

    /**
     * Fetches the order and, on success, stores its orders object in the order field and rebinds
     * all views; failures and non-success results only show a toast and keep the previously shown
     * data.
     */
    public final void loadOrderDetail(String orderNo) {
        apiClient.getOrderDetail(orderNo, new SingleDataCallback<OrderDetailModel>(OrderDetailModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<OrderDetailModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    // On success the data is dereferenced directly, so a success result without
                    // data would throw here.
                    order = result.getData().orders;
                    bindOrderData();
                } else {
                    ToastUtils2.show(Application.getInstance(), result.getMessage());
                }
            }
        });
    }

    public final void showCancelDialog() {
        // Guards against stacking a second popup while one is already open.
        if (cancelDialog != null)
            return ;

        cancelDialog = ConfirmPopupWindow.createBuilder()
                .setDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    if (cancelDialog != null)
                                        cancelDialog.dismiss();

                                    // Clearing the field on dismiss lets the next tap build a
                                    // fresh popup.
                                    cancelDialog = null;
                                }
                            })
                .setCallback(new ConfirmPopupWindow.ConfirmChoiceListener() {
                    @Override
                    public void onChoice(boolean result) {
                        // Only a confirmed choice cancels; declining just closes the popup.
                        if (result) {
                            // Passes the current order field, read when the user confirms, not
                            // when the popup was built.
                            cancelSubOrder(order);
                        }
                    }
                })
                .setTitle(getString(R.string.order_cancel_hint))
                .setConfirmText( getString(R.string.text_confirm) )
                .setCancelText( getString(R.string.text_cancel) )
                .create(this);
        // Shown centered over the whole window's decor view.
        cancelDialog.showAtView(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Builds a popup sized from the x500 and x350 dimensions, dims the activity window to 0.4
     * alpha, and restores full alpha when it is dismissed, whichever button closed it.
     */
    public final void showKeepOrderDialog() {
        CustomPopupWindow popupWindow = new CustomPopupWindow(this,
                (int) getResources().getDimension(R.dimen.x500),
                (int) getResources().getDimension(R.dimen.x350));
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_keep_order, null);
        AppCompatTextView tvTips = contentView.findViewById(R.id.keep_order_tips);
        AppCompatTextView tvCountdown = contentView.findViewById(R.id.keep_order_countdown);
        AppCompatTextView btnCancelOrder = contentView.findViewById(R.id.btn_cancel_order);
        AppCompatTextView btnKeepOrder = contentView.findViewById(R.id.btn_keep_order);

        tvTips.setText("本订单尚未支付，是否保留订单？");
        tvCountdown.setText("您稍后可返回订单中心完成支付");
        btnCancelOrder.setText("取消订单");
        btnKeepOrder.setText("保留订单");
        // Cancel leads into the normal cancel-confirmation flow instead of closing the screen.
        btnCancelOrder.setOnClickListener(view -> onCancelOrderClick(popupWindow, view));
        btnKeepOrder.setOnClickListener(view -> onKeepOrderClick(popupWindow, view));


        popupWindow.setContentView(contentView);
        AppNav.setWindowAlpha(this, 0.4f);
        popupWindow.show(getWindow().getDecorView());
        // The dismiss action is set after show, so it relies on the popup still being open when
        // this line runs.
        popupWindow.setOnDismissAction(() -> restoreWindowAlpha());
    }

    private void onCancelOrderClick(CustomPopupWindow popupWindow, View view) {
        // Dismissed first so the window alpha is restored before the confirm popup appears.
        popupWindow.dismiss();
        showCancelDialog();
    }

    private void onKeepOrderClick(CustomPopupWindow popupWindow, View view) {
        // Keeping the order just closes the screen; the order stays unpaid and can be paid later
        // from the order centre.
        popupWindow.dismiss();
        finish();
    }

    private void restoreWindowAlpha() {
        AppNav.setWindowAlpha(this, 1f);
    }

    @Override
    public void onBackPressed() {
        // Back is intercepted only for the viewer's own order with status "10"; in every other
        // case, including before the order has loaded, back behaves normally.
        if (order != null && "10".equals(order.status)
                && vip != null && vip.seqId.equals(order.vipId)) {
            showKeepOrderDialog();
            return ;
        }

        super.onBackPressed();
    }

    /**
     * Sends a single tender item with code "WXPAY" for the given order number; on success the
     * returned pay model is tagged with that number and the type "groupBuy" before PayManager
     * takes it. A failed request shows nothing beyond what the base callback does.
     */
    public final void payWithWechat(String orderNo) {
        PayInfoBody body = new PayInfoBody();
        List<SummaryCartReq.TenderItem> tenderItems = new ArrayList<>();
        SummaryCartReq.TenderItem tenderItem = new SummaryCartReq.TenderItem();
        tenderItem.tenderCode = "WXPAY";
        tenderItems.add(tenderItem);
        body.tenderDetails = tenderItems;
        apiClient.payOrder(orderNo, body, new SingleDataCallback<WXPayModel>(WXPayModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(SingleDataResult<WXPayModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    WXPayModel model = result.getData();
                    // Tagging the model lets the payment handler know which order and which order
                    // type the result belongs to.
                    model.orderNo = orderNo;
                    model.orderType = "groupBuy";
                    PayManager.getInstance().pay(model);
                }
            }

            @Override
            public SingleDataResult<WXPayModel> parseNetworkResponse(Response reponse, int id) throws Exception {
                return super.parseNetworkResponse(reponse, id);
            }
        });
    }

    /**
     * Must run before bindOrderData, because bindOrderData fills the goods list and notifies the
     * adapter created here; onCreate calls it before onStart triggers the first load.
     */
    public final void initGoodsList() {
        goods = new ArrayList<>();
        goodsAdapter = new GroupBuyOrderGoodsAdapter(R.layout.item_order_goods, goods);
        rvOrderGoods.setAdapter(goodsAdapter);

        goodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                // The outer field is named explicitly because the local variable shadows it; the
                // position indexes the same list the adapter shows.
                ShoppingCarListModel.ShoppingCarGoods goods = GroupBuyOrderDetailActivity.this.goods.get(position);
                if (R.id.btn_order_action_review == id) { // 评论
                    Intent intent = new Intent();
                    intent.putExtra("suborderId", goods.orderItemid);
                    intent.putExtra("imgUrl", goods.styleImage);
                    intent.putExtra("desc", goods.itemSkuDesc);
                    intent.putExtra("itemSku", goods.itemSku);
                    intent.putExtra("specsDesc", goods.specsDesc);
                    if (order != null)
                        intent.putExtra("groupbuyType", order.groupbuyType);
                    intent.setClass(GroupBuyOrderDetailActivity.this, CommentActivity.class);
                    startActivity(intent);
                } else if (R.id.btn_order_action_after_sale == id) {
                    // A returned value of zero or less means no return exists yet, so a new
                    // after-sale request is opened; otherwise the existing return is shown by its
                    // returnOrdid.
                    if (goods.returned <= 0) {
                        Intent intent = new Intent();
                        intent.putExtra("obdDetailid", goods.obdDetailid);
                        intent.putExtra("obdNo", order.obdNo);

                        // Converts the cart item into the shape the after-sale screens receive,
                        // mapping styleImage to both display and thumbnail URLs.
                        ObdOrderDetailModel.ObdDTO.ObdItemsDTO dto = new ObdOrderDetailModel.ObdDTO.ObdItemsDTO();
                        ResourceUrlModel resourceUrl = new ResourceUrlModel();
                        resourceUrl.displayUrl = goods.styleImage;
                        resourceUrl.thumbnailUrl = goods.styleImage;
                        dto.resourceUrl = resourceUrl;
                        dto.itemSkuDesc = goods.itemSkuDesc;
                        dto.specsDesc = goods.specsDesc;
                        dto.itemPrice = goods.itemTxprice;
                        dto.obdQty = goods.itemQty;
                        // Subtotal is recomputed as unit price times quantity, for example 30 and
                        // 2 give 60, and is not read from the server.
                        dto.itemSubTotal = dto.itemPrice * dto.obdQty;
                        dto.itemTaxAmount = goods.itemBoardTaxAmount;
                        dto.itemSku = goods.itemSku;
                        dto.orderItemid = goods.orderItemid;
                        intent.putExtra("AfterSale", dto);

                        intent.putExtra("groupBuy", true);
                        intent.putExtra("followGroupno", order.followGroupno);
                        // Sends the status text currently shown on screen, not the raw status
                        // code.
                        intent.putExtra("status", orderSts.getText());
                        intent.putExtra("obdTime", order.orderTime);
                        intent.putExtra("groupHeader", order.groupHeader);
                        intent.putExtra("groupbuyName", order.groupbuyName);
                        intent.putExtra("groupbuyRecordid", order.groupbuyRecordid);
                        // An order without a group avatar sends an empty URL instead of null.
                        intent.putExtra("avatarUrl", order.groupAvatar == null ? "" : order.groupAvatar.thumbnailUrl);

                        // 申请售后
                        if ("20".equals(order.status))   // 申请退款
                            intent.setClass(GroupBuyOrderDetailActivity.this, ApplyRefundActivity.class);
                        else                            // 其它的 是 【申请退/换货】
                            intent.setClass(GroupBuyOrderDetailActivity.this, RefundExchangeActivity.class);

                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("seqId", goods.returnOrdid);
                        intent.setClass(GroupBuyOrderDetailActivity.this, RefundDetailActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    public final void bindOrderData() {
        // Nothing is bound until an order has been loaded.
        if (order == null)
            return ;

        // Store pickup takes contact and address straight from the order and shows the store
        // location rows; every other type uses the receive address and hides those rows.
        if ("SLP".equals(order.groupbuyType)) { // 门店自提 SLP
            contactName = order.consignee;
            contactMobile = order.mobile;
            shipToAddress = order.communityAddress;  // 门店地址

            groupBuyTypeTv.setText(R.string.order_detail_store_tips);
            typeImg.setVisibility(View.VISIBLE);
            location.setVisibility(View.VISIBLE);
            slpOrderAddr.setVisibility(View.VISIBLE);

            location.setText(getString(R.string.order_detail_store_location, order.communityName));
            slpOrderAddr.setText(shipToAddress);
            // The address and contact templates are rendered as HTML, so the string resources may
            // contain markup.
            expOrderAddr.setText(Html.fromHtml(getString(R.string.order_detail_address, order.buildingno, order.roomno)));
            orderContacts.setText(Html.fromHtml(getString(R.string.order_detail_contact, contactName, contactMobile)));
        } else { // 默认快递派送
            // When receiveAddress is null, contactName, contactMobile and shipToAddress keep whatever
            // values they held before.
            if (order.receiveAddress != null) {
                // 省份为空时整个地址为空
                shipToAddress =  TextUtils.isEmpty(order.receiveAddress.getProvincialName()) ? "" :
                                order.receiveAddress.getProvincialName() + "  " +
                                (TextUtils.isEmpty(order.receiveAddress.getCityName()) ? "" : order.receiveAddress.getCityName()) + "  " +
                                (TextUtils.isEmpty(order.receiveAddress.getDistrictName()) ? "" : order.receiveAddress.getDistrictName()) + "  " +
                                (TextUtils.isEmpty(order.receiveAddress.getAddress()) ? "" : order.receiveAddress.getAddress());
                contactName = order.receiveAddress.contacts;
                contactMobile = order.receiveAddress.mobile;
            }

            groupBuyTypeTv.setText(R.string.order_detail_address_tips);
            typeImg.setVisibility(View.GONE);
            location.setVisibility(View.GONE);
            slpOrderAddr.setVisibility(View.GONE);

            expOrderAddr.setText(shipToAddress);
            // If the address was never set, this joins whatever values are present, including
            // nulls, with a single space.
            orderContacts.setText(contactName + " " + contactMobile);
        }

        // An empty or null remark shows the empty-text resource instead of a blank.
        if (TextUtils.isEmpty(order.remark))
            orderRemarks.setText(Html.fromHtml(getString(R.string.text_empty)));
        else
            orderRemarks.setText(Html.fromHtml(getString(R.string.order_remark, order.remark)));

        // Refills the shared list in place; when orderCarts is null the previous items stay.
        if (order.orderCarts != null) {
            goods.clear();
            goods.addAll(order.orderCarts);
        }

        // The application context is used for Glide, so the load is not bound to this activity's
        // lifecycle.
        Glide.with(Application.getInstance())
                .load(order.groupAvatar == null ? "" : order.groupAvatar.thumbnailUrl)
                .placeholder(R.drawable.ic_avatar_female)
                .into(imgAvatar);

        groupName.setText(order.groupHeader);
        groupBuyName.setText(order.groupbuyName);

        // Whether the viewer placed this order: vip must be non-null and its seqId must equal
        // order.vipId; the adapter uses it with both statuses to decide which item buttons to
        // show.
        boolean isMine = vip != null && vip.seqId.equals(order.vipId) ;
        goodsAdapter.setDisplayState(order.status, isMine, order.groupbuyStatus);
        goodsAdapter.notifyDataSetChanged();

        Glide.with(Application.getInstance())
                .load(order.avatarUrl != null ? order.avatarUrl.thumbnailUrl : "")
                .placeholder(R.drawable.ic_avatar_female)
                .into(groupBuyImg);

        String topTips = "";
        // Orders with no refund take their title from the normal status map, keyed by the status
        // string; otherwise the refund status picks the text.
        if (order.refundStatus <= 0) // 无退单的情况，使用普通订单的状态
            topTips = OrderListAdapter.statusTexts.get(order.status);
        else
            topTips = OrderListAdapter.refundStatusTexts.get(order.refundStatus);

        orderTvTitle.setText(topTips);
        orderSts.setText(topTips);

        // 待支付状态才显示 [取消订单] 和 [立即支付]
        if ("10".equals(order.status) && vip != null && vip.seqId.equals(order.vipId)) { // 待支付
            groupBuyOrderPay.setText(getString(R.string.group_buy_order_pay, order.suborderPaymentamt));
            orderStsImg.setImageResource(R.drawable.big_boy_smille);
            groupBuyOrderCancel.setVisibility(View.VISIBLE);
            botPay.setVisibility(View.VISIBLE);
            // wechatPay is only ever made visible here; in the other branch it is covered by
            // hiding its container, botPay.
            wechatPay.setVisibility(View.VISIBLE);
            btnUpdateAddress.setVisibility(View.VISIBLE);
        } else {
            orderStsImg.setImageResource(R.drawable.shuipao);
            groupBuyOrderCancel.setVisibility(View.GONE);
            botPay.setVisibility(View.GONE);
            btnUpdateAddress.setVisibility(View.GONE);
            // orderDesc is set only in this branch, so for payable orders it keeps its previous or
            // layout text.
            orderDesc.setText(R.string.no_pay_tips);
        }

        String priceTotal = getString(R.string.common_price_2_string, order.suborderPaymentamt);
        groupBuyTotalPrice.setText(priceTotal);
        // The count template must end with the formatted price for the colour span below to land
        // on it.
        String tempTotalPrice = getString(R.string.group_buy_count_total_price, order.suborderQty, priceTotal);
        SpannableString spannableString = new SpannableString(tempTotalPrice);
        // The span covers the last priceTotal.length() characters; for example a 20-character
        // string ending in a 6-character price is coloured from index 14 to 20.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9B6EC8")),
                tempTotalPrice.length() - priceTotal.length(), tempTotalPrice.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        groupBuyCountTotalPrice.setText(spannableString);

        groupBuyNum.setText(order.followGroupno);
        groupBuyOrderUser.setText(order.vipName);
        groupBuyOrderNum.setText(order.orderNo);
        // orderTime is treated as epoch milliseconds and formatted by DateUtils.
        groupBuyOrderTime.setText( DateUtils.format(new Date(order.orderTime)));
        groupBuyOrderTrade.setText(order.subOrderno);

        // The tax row is only ever shown here, never hidden, so a zero tax leaves it in whatever
        // state it already had.
        if (order.suborderBoardtax > 0) {
            linearOrderBoardTax.setVisibility(View.VISIBLE);
            tvOrderBoardTax.setText(getString(R.string.common_price_2_string, order.suborderBoardtax));
        }

        // The express panel is shown only when an express number exists; the track request is
        // started first, and its response, if it has entries, overwrites the placeholder status
        // set just below.
        if (!TextUtils.isEmpty(order.expressNo)) {
            intervalExpress.setVisibility(View.VISIBLE);
            expressRoot.setVisibility(View.VISIBLE);
            loadExpressTrack(order.obdId, order.expressNo);
            expressSts.setText(R.string.order_goods_receive_address);
            expressAddress.setText(getString(R.string.order_single_address, shipToAddress));
            // Reuses the contact values chosen by the pickup or express branch above.
            expressInfo.setText(contactName + " " + contactMobile);
        }
    }

    public final void cancelSubOrder(OrderListModel.OrderListItem subOrder) {
        // Cancels by sub-order number; on success it shows a toast and reloads the detail with
        // that same number so the buttons and status update, and on failure it shows the server
        // message.
        apiClient.cancelOrder(String.valueOf(subOrder.subOrderno), new ResultCallback() {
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
                    loadOrderDetail(subOrder.subOrderno);
                } else {
                    ToastUtils2.show(Application.getInstance(), apiResponse.message);
                }
            }
        });
    }
}
