/*
 * Runs the checkout screen for cart items passed in as JSON. It prices the items through the shop
 * API, lets the user apply VC cards and gift or exchange cards, and then creates and pays the
 * order. Data flows from the "goods" extra into storeList and the flattened goodsList, and every
 * request builds its cart items from goodsList. Card choices live in selectedVcCodes and
 * selectedGiftCodes, and buildTenderItems turns them into tender lines, so the summary, deduction
 * and payment calls all see the same payment mix. The pay button goes through a confirm popup to
 * submitOrder, which saves the order and then calls startPay; address picking and the external
 * cashier report back through onActivityResult.
 */
package com.quaranex.quaranex.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.pay.paytypelibrary.base.OrderInfo;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.AddressModel;
import com.quaranex.quaranex.model.CardPaymentModel;
import com.quaranex.quaranex.model.OrderNoModel;
import com.quaranex.quaranex.model.PayInfoBody;
import com.quaranex.quaranex.model.PaymentDeductModel;
import com.quaranex.quaranex.model.SaveOrderModel;
import com.quaranex.quaranex.model.ShoppingCarListModel;
import com.quaranex.quaranex.model.SummaryAmtModel;
import com.quaranex.quaranex.model.WXPayModel;
import com.quaranex.quaranex.model.req.CardPaymentReq;
import com.quaranex.quaranex.model.req.PaymentDeductReq;
import com.quaranex.quaranex.model.req.SummaryCartReq;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.order.adapter.OrderPreviewAdapter;
import com.quaranex.quaranex.ui.setting.AuthenticationActivity;

import app.api.ShopApi;

import callback.SingleDataCallback;

import com.google.gson.Gson;

import com.quaranex.quaranex.ui.order.SandPayLauncher;

import ui.popup.CardPaymentPopup;
import ui.popup.ConfirmPopupWindow;
import ui.popup.CustomLayoutPopup;

import com.google.gson.reflect.TypeToken;

import com.quaranex.quaranex.ui.order.TransUtils;

import app.common.AppNav;
import app.common.DateUtils;
import app.common.ToastUtils2;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Keeps the checkout state in public fields that lifecycle callbacks, popup listeners and network
 * callbacks all read and write, so which response arrives last decides what the screen shows.
 */
public class OrderPreviewActivity extends BaseActivity {
    @BindView(R.id.rg_pay)
    public RadioGroup rgPay;
    @BindView(R.id.rv_goods)
    public RecyclerView rvGoods;
    @BindView(R.id.tv_total)
    public TextView tvTotal;
    @BindView(R.id.tv_mobile)
    public TextView tvMobile;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.rl_address_container)
    public RelativeLayout rlAddressContainer;
    @BindView(R.id.add_address)
    public TextView addAddress;
    @BindView(R.id.btn_pay)
    public Button btnPay;
    @BindView(R.id.total_price)
    public TextView totalPrice;
    @BindView(R.id.total_count)
    public TextView totalCount;
    @BindView(R.id.ll_tax_amount)
    public LinearLayout llTaxAmount;
    @BindView(R.id.express_fee)
    public TextView expressFee;
    @BindView(R.id.total_tax_amount)
    public TextView totalTaxAmount;
    @BindView(R.id.card_vc)
    public TextView cardVc;
    @BindView(R.id.tv_selected_count)
    public TextView tvSelectedCount;
    @BindView(R.id.ll_gift_card)
    public LinearLayout llGiftCard;
    @BindView(R.id.card_vc_fee)
    public TextView cardVcFee;
    @BindView(R.id.gift_fee)
    public TextView giftFee;
    @BindView(R.id.gift_type)
    public TextView giftType;

    /**
     * Created in onCreate; the summary, deduction, card list, save and pay requests all go through
     * this one instance.
     */
    public ShopApi orderApi;
    /**
     * Set once an address comes back from the picker, so that onResume stops replacing the user's
     * choice with the default address.
     */
    public boolean addressPicked;

    /**
     * Created once per screen in onCreate, so every saveOrder call from this screen, including a
     * retry after a failed save, sends the same value.
     */
    public String transUid;
    /**
     * When true, a successful summary writes the total tax onto the first item of each store so
     * the adapter can show it.
     */
    public boolean buyNow;
    /**
     * Exchange mode: switches the gift tender code from GCPAY to HCPAY and the card type from GC
     * to HC, changes the gift labels, and marks the saved order as exchanged.
     */
    public boolean giftEnter;
    public OrderPreviewAdapter adapter;

    public List<ShoppingCarListModel.StoreInfo> storeList;
    public List<ShoppingCarListModel.ShoppingCarGoods> goodsList = new ArrayList<>();
    /**
     * True when at least one cart item has yopinFlag set; outside exchange mode it decides whether
     * the gift card row is shown and whether GC cards are loaded.
     */
    public boolean hasGiftCard;

    public CardPaymentPopup cardPopup;
    /**
     * Null until the popup reports a first non-empty selection; an empty selection later clears
     * the list in place rather than replacing it.
     */
    public List<String> selectedVcCodes;
    public List<String> selectedGiftCodes;

    public List<CardPaymentModel.CardsDTO> vcCards;    //VC卡列表
    public List<CardPaymentModel.CardsDTO> giftCards;  //礼品卡列表
    public CustomLayoutPopup resultPopup;
    public AddressModel deliveryAddress;

    public ConfirmPopupWindow confirmPopup;
    /**
     * Null until the first successful requestPaymentDeduct; the card popup, onAddCardRequested and
     * startPay read it.
     */
    public PaymentDeductModel paymentDeduct;
    /**
     * Recomputed from zero by refreshSummary and requestPaymentDeduct as the sum of item
     * quantities, e.g. items with quantities 2 and 3 give 5.
     */
    public int selectedCount = 0;
    /**
     * Taken from totalCashAmount of the last successful summary; onAddCardRequested falls back to
     * it when no deduction result exists yet.
     */
    public double cashAmount;
    /**
     * Taken from totalCargoAmount of the last successful summary and passed to the card popup as
     * its amount.
     */
    public double cargoAmount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_preview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A parse failure is only printed, which leaves storeList null and goodsList empty; the
        // card requests then return early because they have no goods.
        try {
            Intent intent = getIntent();
            String goodsStr = intent.getStringExtra("goods");
            buyNow = intent.getBooleanExtra("isBuyNow", false);
            giftEnter = intent.getBooleanExtra("isGiftEnter", false);
            storeList = new Gson().fromJson(goodsStr, new TypeToken<ArrayList<ShoppingCarListModel.StoreInfo>>() {
            }.getType());
            // finish() only asks for the screen to close, and the rest of onCreate still runs, so
            // everything below must cope with a null or empty storeList.
            if (storeList == null || storeList.isEmpty()) {
                ToastUtils2.show(this, "请先选择商品！");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        transUid = TransUtils.newTransUid();
        orderApi = new ShopApi(this);
        // Flattens the cartItems of every store into goodsList and skips stores whose cartItems
        // are null or empty; one flagged item anywhere is enough to set hasGiftCard.
        if (goodsList.isEmpty() && storeList != null) {
            for (ShoppingCarListModel.StoreInfo store : storeList) {
                if (store.cartItems != null && !store.cartItems.isEmpty()) {
                    goodsList.addAll(store.cartItems);
                    for (ShoppingCarListModel.ShoppingCarGoods goods : store.cartItems) {
                        if (goods.yopinFlag) {
                            hasGiftCard = true;
                        }
                    }
                }
            }
        }
        // Exchange mode takes precedence: it relabels the row and leaves its visibility as the
        // layout sets it, whatever hasGiftCard is.
        if (giftEnter) {
            giftType.setText(getString(R.string.amount_enter));
        } else if (hasGiftCard) {
            llGiftCard.setVisibility(View.VISIBLE);
        } else {
            llGiftCard.setVisibility(View.GONE);
        }
    }

    /**
     * 配送地址选择事件
     */
    @OnClick({R.id.rl_address_container, R.id.add_address})
    public void showAddressList() {
        // A picked address is read back in onActivityResult under request code 1, which also sets
        // addressPicked.
        AppNav.openAddressList(this, this, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When returning from the picker, onActivityResult runs before onResume, so addressPicked
        // is already true and the picked address is not overwritten.
        if (!addressPicked) {
            // Until an address is picked, every resume resets the delivery address to the
            // `address` value and rebuilds the list and the summary.
            deliveryAddress = address;
            setupView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        loadAllCards();
    }

    public final void setupView() {
        // A new adapter is built on every call, and it must exist before refreshSummary, which
        // calls notifyDataSetChanged on it.
        adapter = new OrderPreviewAdapter(R.layout.item_order_preview, storeList);
        rvGoods.setAdapter(adapter);
        refreshSummary();
        refreshAddress();
    }

    @OnClick({R.id.btn_pay})
    public void createOrderInfo() {
        // The only caller that passes true, so only this dialog's first choice can lead to
        // submitOrder.
        showConfirmDialog(true, "确认支付吗？");
    }

    //刷新地址信息
    public final void refreshAddress() {
        // With no address, the add-address prompt is shown instead of the address block, and
        // submitOrder will refuse to save.
        if (deliveryAddress != null) {
            tvMobile.setText(deliveryAddress.mobile);
            tvName.setText(deliveryAddress.contacts);
            addAddress.setVisibility(View.GONE);
            rlAddressContainer.setVisibility(View.VISIBLE);
            StringBuilder full = new StringBuilder();
            // Builds "contacts mobile", a line break, the full address, and then the building and
            // room suffixes, each only when it is not empty.
            full.append(deliveryAddress.contacts).append(" ").append(deliveryAddress.mobile).append("\n");
            full.append(deliveryAddress.getFullAddress());
            if (!TextUtils.isEmpty(deliveryAddress.buildingno)) {
                full.append(deliveryAddress.buildingno).append("号楼");
            }
            if (!TextUtils.isEmpty(deliveryAddress.roomno)) {
                full.append(deliveryAddress.roomno).append("室");
            }
            tvAddress.setText(full.toString());
        } else {
            addAddress.setVisibility(View.VISIBLE);
            rlAddressContainer.setVisibility(View.GONE);
        }
    }

    //更新VC卡礼品卡文本信息
    public final void updateFeeCount(String cardType) {
        String content;
        int len;
        // Any type other than "VC" (GC or HC) updates the gift row from giftCards, so the matching
        // list must already be loaded or this throws.
        if ("VC".equals(cardType)) {
            cardVcFee.setTextColor(Color.parseColor("#333333"));
            content = getString(R.string.format_fee_count, vcCards.size());
            len = String.valueOf(vcCards.size()).length();
        } else {
            giftFee.setTextColor(Color.parseColor("#333333"));
            content = getString(R.string.format_fee_count, giftCards.size());
            len = String.valueOf(giftCards.size()).length();
        }
        // Colors the card count by assuming it ends one character before the end of the text; e.g.
        // 12 cards in a 9-character string give size 8 and len 2, so characters 6 and 7 are
        // colored.
        int size = content.length() - 1;
        Spannable spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9B6EC8")), size - len, size, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if ("VC".equals(cardType)) {
            cardVcFee.setText(spannableString);
        } else {
            giftFee.setText(spannableString);
        }
    }

    //获取底部现金金额，运费，税费，总金额
    public void refreshSummary() {
        // Each call recounts from zero and rebuilds the request from goodsList and the current
        // card selections.
        selectedCount = 0;
        SummaryCartReq req = new SummaryCartReq();
        List<SummaryCartReq.CartItem> cartItems = new ArrayList<>();
        for (ShoppingCarListModel.ShoppingCarGoods goods : goodsList) {
            selectedCount += goods.itemQty;
            SummaryCartReq.CartItem item = new SummaryCartReq.CartItem();
            item.itemQty = goods.itemQty;
            item.itemSku = goods.itemSku;
            cartItems.add(item);
        }
        tvSelectedCount.setText(MessageFormat.format("共{0}件", selectedCount));
        totalCount.setText(MessageFormat.format("共{0}件宝贝", selectedCount));
        adapter.notifyDataSetChanged();
        // With no items, both totals show zero and no request is sent.
        if (cartItems.isEmpty()) {
            String amount = String.format("%s%s", getString(R.string.currency_sign_amount), DateUtils.formatAmount(0.0));
            tvTotal.setText(amount);
            totalPrice.setText(amount);
        } else {
            req.cartItems = cartItems;
            // Sends the same tender lines that the payment will use, so the returned cash amount
            // reflects the cards chosen so far.
            req.tenderDetails = buildTenderItems();
            orderApi.summarizeCart(req, new SingleDataCallback<SummaryAmtModel>(SummaryAmtModel.class) {

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils2.show(OrderPreviewActivity.this, e.getMessage());
                }

                @Override
                public void onResponse(SingleDataResult<SummaryAmtModel> response, int id) {
                    super.onResponse(response, id);
                    if (response.isSuccess() && response.getData() != null) {
                        // The freight, cash, goods total and tax fields are overwritten only on
                        // success; a failure leaves the previous values on screen.
                        expressFee.setText(getString(R.string.amount_str, DateUtils.formatAmount(response.getData().freightAmt)));
                        cashAmount = response.getData().totalCashAmount;
                        String total = String.format("%s%s", getString(R.string.currency_sign_amount), DateUtils.formatAmount(cashAmount));
                        tvTotal.setText(total);
                        cargoAmount = response.getData().totalCargoAmount;
                        totalPrice.setText(String.format("%s%s", getString(R.string.currency_sign_amount), DateUtils.formatAmount(cargoAmount)));
                        // The tax row is only ever made visible here and never hidden again, even
                        // if a later summary reports zero tax.
                        if (response.getData().totalTaxAmount > 0) {
                            llTaxAmount.setVisibility(View.VISIBLE);
                            totalTaxAmount.setText(getString(R.string.amount_str, DateUtils.formatAmount(response.getData().totalTaxAmount)));
                        }
                        // When cards cover the whole amount, the payment method choice is hidden;
                        // nothing here shows it again.
                        if (response.getData().totalCashAmount <= 0) {
                            rgPay.setVisibility(View.GONE);
                        }
                        if (buyNow) {
                            for (ShoppingCarListModel.StoreInfo store : storeList) {
                                if (store.cartItems != null && !store.cartItems.isEmpty()) {
                                    // Writes the order-wide tax onto the first item of each
                                    // non-empty store, so a store with several items shows it
                                    // once, on its first item.
                                    store.cartItems.get(0).itemBoardTaxAmount = response.getData().totalTaxAmount;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else if (!giftEnter || (selectedVcCodes != null && !selectedVcCodes.isEmpty()
                            && selectedCount == selectedVcCodes.size())) {
                        String msg = TextUtils.isEmpty(response.getMessage()) ? "合计金额获取失败" : response.getMessage();
                        // Passes false, so dismissing this dialog never submits the order.
                        showConfirmDialog(false, msg);
                    }
                }
            });
        }
    }

    /**
     * Always starts with the SDPAY line and adds a VC line and a gift line only for non-empty
     * selections; e.g. two VC codes and no gift codes give two lines.
     */
    public final List<SummaryCartReq.TenderItem> buildTenderItems() {
        List<SummaryCartReq.TenderItem> list = new ArrayList<>();
        SummaryCartReq.TenderItem sdPay = new SummaryCartReq.TenderItem();
        sdPay.tenderCode = "SDPAY"; //杉德支付
        list.add(sdPay);
        if (selectedVcCodes != null && !selectedVcCodes.isEmpty()) {
            SummaryCartReq.TenderItem vcPay = new SummaryCartReq.TenderItem();
            vcPay.tenderCode = "VCPAY"; //VC支付
            vcPay.tradeNo = DateUtils.joinCodes(selectedVcCodes);
            list.add(vcPay);
        }
        if (selectedGiftCodes != null && !selectedGiftCodes.isEmpty()) {
            SummaryCartReq.TenderItem gcPay = new SummaryCartReq.TenderItem();
            // The gift line uses HCPAY in exchange mode and GCPAY otherwise, matching the card
            // type that was loaded for the gift row.
            gcPay.tenderCode = giftEnter ? "HCPAY" : "GCPAY"; //兑换券或礼品卡支付
            gcPay.tradeNo = DateUtils.joinCodes(selectedGiftCodes);
            list.add(gcPay);
        }
        return list;
    }

    /**
     * 获取各种金额汇总
     */
    public final void requestPaymentDeduct() {
        // Uses the same cart items and tender lines as refreshSummary, but returns the split
        // across tenders instead of the totals.
        selectedCount = 0;
        PaymentDeductReq paymentDeductReq = new PaymentDeductReq();
        List<SummaryCartReq.CartItem> cartItems = new ArrayList<>();
        for (ShoppingCarListModel.ShoppingCarGoods goods : goodsList) {
            selectedCount += goods.itemQty;
            SummaryCartReq.CartItem item = new SummaryCartReq.CartItem();
            item.itemQty = goods.itemQty;
            item.itemSku = goods.itemSku;
            cartItems.add(item);
        }
        paymentDeductReq.cartItems = cartItems;
        paymentDeductReq.tenderDetails = buildTenderItems();
        orderApi.deductPayment(paymentDeductReq, new SingleDataCallback<PaymentDeductModel>(PaymentDeductModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are silent here, and paymentDeduct keeps its previous value.
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(SingleDataResult<PaymentDeductModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    paymentDeduct = response.getData();
                    // The popup is null once it has been dismissed, so a late response is stored
                    // but not pushed anywhere.
                    if (paymentDeduct != null && cardPopup != null) {
                        cardPopup.updatePaymentSummary(paymentDeduct);
                    }
                }
            }
        });
    }

    /**
     * 提交订单
     */
    public final void submitOrder() {
        // Every branch below needs an address, because its seqId becomes the receiver of the saved
        // order.
        if (deliveryAddress != null) {
            boolean hasCs = false;
            for (ShoppingCarListModel.ShoppingCarGoods goods : goodsList) {
                // A single item whose style type is "CS", ignoring case, marks the whole order as
                // cross-border.
                if ("CS".equalsIgnoreCase(goods.styleType)) {
                    hasCs = true;
                    break;
                }
            }
            // Boolean.TRUE.equals treats a null realNamed as not verified, so an unverified user
            // with a cross-border item is sent to authentication instead of saving.
            if (!Boolean.TRUE.equals(vip.realNamed) && hasCs) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
                builder.setMessage("跨境商品报关需提交实名信息，请先实名认证");
                builder.addAction("取消", (dialog, index) -> dialog.dismiss());
                builder.addAction("实名认证", (dialog, position) -> {
                    startActivity(new Intent(this, AuthenticationActivity.class));
                    dialog.dismiss();
                });
                QMUIDialog dialog = builder.create();
                dialog.show();
                return;
            }
            // Guards against repeated taps: the button stays disabled from the save until the save
            // or the payment call ends.
            if (!btnPay.isEnabled()) return;
            btnPay.setEnabled(false);
            SaveOrderModel orderModel = new SaveOrderModel();
            // Sends every item on the screen; the tender lines are not sent here but with the
            // later payment call.
            orderModel.cartItems.addAll(goodsList);
            orderModel.receiverId = deliveryAddress.seqId;
            orderModel.transUid = transUid;
            orderModel.exchanged = giftEnter;
            orderModel.crossBorder = hasCs;
            orderApi.saveOrder(orderModel, new SingleDataCallback<OrderNoModel>(OrderNoModel.class) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    btnPay.setEnabled(true);
                }

                @Override
                public void onResponse(SingleDataResult<OrderNoModel> response, int id) {
                    super.onResponse(response, id);
                    if (response.isSuccess()) {
                        // The payment starts only after the save succeeds, and uses the order
                        // number the save returns.
                        startPay(response.getData().orderNo);
                    } else {
                        // A failed save re-enables the button so the user can retry, and the retry
                        // sends the same transUid.
                        btnPay.setEnabled(true);
                        ToastUtils2.show(Application.getInstance(), TextUtils.isEmpty(response.getMessage())
                                ? "订单创建失败！" : response.getMessage());
                    }
                }

                @Override
                public SingleDataResult<OrderNoModel> parseNetworkResponse(Response response, int id) throws Exception {
                    return super.parseNetworkResponse(response, id);
                }
            });
        } else {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
            builder.setTitle("提示");
            builder.setMessage("您还没有维护收货地址");
            builder.addAction("暂不维护", (dialog, index) -> dialog.dismiss());
            builder.addAction("去维护", (dialog, index) -> {
                // Clicking the add-address view runs showAddressList through its click binding,
                // which opens the picker.
                addAddress.performClick();
                dialog.dismiss();
            });
            QMUIDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * 订单支付
     *
     * @param orderNo 订单号
     */
    public final void startPay(String orderNo) {
        PayInfoBody body = new PayInfoBody();
        // The tender lines are rebuilt from the current selections at payment time, so they match
        // what the last summary and deduction were asked about.
        List<SummaryCartReq.TenderItem> tenders = buildTenderItems();
        body.tenderDetails = tenders;
        orderApi.payOrder(orderNo, body, new SingleDataCallback<WXPayModel>(WXPayModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                btnPay.setEnabled(true);
            }

            @Override
            public void onResponse(SingleDataResult<WXPayModel> response, int id) {
                super.onResponse(response, id);
                // Re-enabled on any response, success or not, before the result is handled.
                btnPay.setEnabled(true);
                if (response.isSuccess()) {
                    if (response.getData().sandReq == null) { //没有杉德支付请求
                        int layout = R.layout.pop_complete_order_tips;
                        // The plain completion layout is used only when a deduction result has
                        // tenders and none of them is a VC or exchange tender with a positive
                        // amount; otherwise the tips layout is shown.
                        if (paymentDeduct != null && paymentDeduct.tenders != null && !paymentDeduct.tenders.isEmpty()) {
                            layout = R.layout.pop_complete_order;
                            for (PaymentDeductModel.TendersDTO deduct : paymentDeduct.tenders) {
                                if (deduct.paymentAmt > 0 && ("VCPAY".equals(deduct.tenderCode)
                                        || "HCPAY".equals(deduct.tenderCode))) {
                                    layout = R.layout.pop_complete_order_tips;    //使用了VC卡或兑换券
                                    break;
                                }
                            }
                        }
                        showResultPopup(layout);
                    } else {
                        // The screen stays open after launching Sand pay, so the cashier's result
                        // reaches onActivityResult.
                        SandPayLauncher.startPay(OrderPreviewActivity.this, response.getData().sandReq);
                    }
                }
            }

            @Override
            public SingleDataResult<WXPayModel> parseNetworkResponse(Response response, int id) throws Exception {
                return super.parseNetworkResponse(response, id);
            }
        });
    }


    //加载VC卡和礼品卡列表
    public final void loadAllCards() {
        // VC cards are always requested; the second request asks for exchange cards in exchange
        // mode, or for gift cards when an item is flagged, and is skipped otherwise.
        requestCards(false, "VC");
        if (giftEnter) {
            requestCards(false, "HC"); //兑换卡
        } else if (hasGiftCard) {
            requestCards(false, "GC"); //礼品卡
        }
    }

    /**
     * 查询VC卡和礼品卡列表
     *
     * @param cardType VC VC卡 HC 兑换券 GC礼品卡
     */
    public final void requestCards(boolean showPopup, String cardType) {
        // With no goods, no request is sent and the card rows keep their layout text.
        if (goodsList == null || goodsList.isEmpty()) {
            return;
        }
        List<CardPaymentReq.CartItemDto> list = new ArrayList<>();
        for (ShoppingCarListModel.ShoppingCarGoods goods : goodsList) {
            CardPaymentReq.CartItemDto model = new CardPaymentReq.CartItemDto();
            model.styleCode = goods.styleCode;
            model.itemSku = goods.itemSku;
            model.itemQty = goods.itemQty;
            list.add(model);
        }
        CardPaymentReq paymentReq = new CardPaymentReq();
        paymentReq.cardType = cardType;
        paymentReq.cartItems = list;
        orderApi.payByCard(paymentReq, new SingleDataCallback<CardPaymentModel>(CardPaymentModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<CardPaymentModel> response, int id) {
                super.onResponse(response, id);
                CardPaymentModel model = response.getData();
                // A failed or empty answer only resets the row text; the previously loaded card
                // list and selection are kept.
                if (!response.isSuccess() || model == null || model.cards == null || model.cards.isEmpty()) {
                    if ("VC".equals(cardType)) {
                        cardVcFee.setText(R.string.not_choose_vc);
                    } else {
                        int fee = giftEnter ? R.string.choose_enter_coupon : R.string.choose_gift_voucher;
                        giftFee.setText(fee);
                    }
                    return;
                }
                // Any type other than "VC" fills giftCards, so HC and GC share one list.
                if ("VC".equals(cardType)) { //VC卡
                    vcCards = model.cards;
                } else {
                    giftCards = model.cards;
                }
                updateFeeCount(cardType);
                // True only after a card is bound in the popup, so the selector reopens with the
                // refreshed list.
                if (showPopup) {
                    showCardSelector(cardType);
                }
            }
        });
    }

    //选择vc卡和礼品卡
    @OnClick({R.id.gift_fee, R.id.card_vc_fee})
    public void onClickGiftFee(View v) {
        // The gift row opens exchange cards in exchange mode and gift cards otherwise.
        if (R.id.card_vc_fee == v.getId()) {
            showCardSelector("VC");
        } else {
            showCardSelector(giftEnter ? "HC" : "GC");
        }
    }

    //显示VC卡和礼品卡选择弹窗
    public final void showCardSelector(final String cardType) {
        // Builds a new popup on each call, preselecting the codes already chosen for this type and
        // passing the last deduction result and the goods total.
        cardPopup = CardPaymentPopup.builder().setCards("VC".equals(cardType) ? vcCards : giftCards)
                .setPreselectedKeys("VC".equals(cardType) ? selectedVcCodes : selectedGiftCodes)
                .setCardType(cardType).setDeductModel(paymentDeduct).setAmount(cargoAmount)
                .setListener(new CardPaymentPopup.CardPopupListener() {
                    @Override
                    public void onBindSuccess() {
                        requestCards(true, cardType);
                    }

                    @Override
                    public void onCardsChanged(List<String> selectedCodes) {
                        // A non-empty selection replaces the stored list; an empty one clears the
                        // existing list in place, so an untouched null selection stays null.
                        if (!selectedCodes.isEmpty()) {
                            if ("VC".equals(cardType)) {
                                selectedVcCodes = selectedCodes;
                            } else {
                                selectedGiftCodes = selectedCodes;
                            }
                        } else {
                            if ("VC".equals(cardType)) {
                                if (selectedVcCodes != null && !selectedVcCodes.isEmpty()) {
                                    selectedVcCodes.clear();
                                }
                            } else {
                                if (selectedGiftCodes != null && !selectedGiftCodes.isEmpty()) {
                                    selectedGiftCodes.clear();
                                }
                            }
                        }
                        // Each change asks for a new deduction, and its response updates this
                        // popup while it is still open.
                        requestPaymentDeduct();
                    }

                    @Override
                    public void onAddCardRequested(String aType) {
                        if (paymentDeduct != null) {
                            // Shows the cash part of the last deduction, clamped at zero, as the
                            // amount to pay.
                            String total = String.format("%s%s", getString(R.string.currency_sign_amount),
                                    DateUtils.formatAmount(Math.max(paymentDeduct.cashAmount, 0)));
                            tvTotal.setText(total);
                            List<PaymentDeductModel.TendersDTO> tenders = paymentDeduct.tenders;
                            if (tenders != null && !tenders.isEmpty()) {
                                for (PaymentDeductModel.TendersDTO tender : tenders) {
                                    // For each card tender, a positive amount shows the used
                                    // amount in red; a zero amount drops that selection and shows
                                    // the card count again, or the placeholder text when no cards
                                    // are loaded.
                                    if ("VCPAY".equals(tender.tenderCode)) {
                                        if (tender.paymentAmt > 0) {
                                            cardVcFee.setText(getString(R.string.vc_use, DateUtils.formatAmount(tender.paymentAmt)));
                                            cardVcFee.setTextColor(Color.parseColor("#FF4D5C"));
                                        } else {
                                            if (selectedVcCodes != null && !selectedVcCodes.isEmpty()) {
                                                selectedVcCodes.clear();
                                            }
                                            if (vcCards != null && !vcCards.isEmpty()) {
                                                updateFeeCount("VC");
                                            } else {
                                                cardVcFee.setTextColor(Color.parseColor("#333333"));
                                                cardVcFee.setText(R.string.not_choose_vc);
                                            }
                                        }
                                    } else if ("HCPAY".equals(tender.tenderCode)) {
                                        if (tender.paymentAmt > 0) {
                                            giftFee.setText(getString(R.string.vc_use, DateUtils.formatAmount(tender.paymentAmt)));
                                            giftFee.setTextColor(Color.parseColor("#FF4D5C"));
                                        } else {
                                            if (selectedGiftCodes != null && !selectedGiftCodes.isEmpty()) {
                                                selectedGiftCodes.clear();
                                            }
                                            if (giftCards != null && !giftCards.isEmpty()) {
                                                // The exchange tender maps back to type "HC", which
                                                // updateFeeCount treats like any other gift type.
                                                updateFeeCount("HC");
                                            } else {
                                                giftFee.setTextColor(Color.parseColor("#333333"));
                                                giftFee.setText(R.string.choose_enter_coupon);
                                            }
                                        }
                                    } else if ("GCPAY".equals(tender.tenderCode)) {
                                        if (tender.paymentAmt > 0) {
                                            giftFee.setTextColor(Color.parseColor("#FF4D5C"));
                                            // Unlike the VC and exchange branches, a gift card
                                            // tender shows a fixed label instead of an amount.
                                            giftFee.setText("兑换");
                                        } else {
                                            if (selectedGiftCodes != null && !selectedGiftCodes.isEmpty()) {
                                                selectedGiftCodes.clear();
                                            }
                                            if (giftCards != null && !giftCards.isEmpty()) {
                                                updateFeeCount("GC");
                                            } else {
                                                giftFee.setTextColor(Color.parseColor("#333333"));
                                                giftFee.setText(R.string.choose_gift_voucher);
                                            }
                                        }
                                    } else if ("SDPAY".equals(tender.tenderCode)) {
                                        // When the external payment covers at least the whole cash
                                        // amount, the cards did not reduce it, so the card lists
                                        // are loaded again.
                                        if (tender.paymentAmt >= cashAmount) {
                                            loadAllCards();
                                        }
                                    }
                                }
                                // After the tenders are handled, the row for the requested type
                                // shows its card count again if nothing is selected and cards are
                                // loaded.
                                if ("VC".equals(aType)) {
                                    if ((selectedVcCodes == null || selectedVcCodes.isEmpty()) && vcCards != null) {
                                        updateFeeCount(aType);
                                    }
                                } else {
                                    if ((selectedGiftCodes == null || selectedGiftCodes.isEmpty()) && giftCards != null) {
                                        updateFeeCount(aType);
                                    }
                                }
                            } else {
                                // With a deduction result but no tenders, the selection for the
                                // requested type is dropped and its row shows the count or the
                                // placeholder.
                                if ("VC".equals(aType)) {
                                    if (selectedVcCodes != null && !selectedVcCodes.isEmpty()) {
                                        selectedVcCodes.clear();
                                    }
                                    if (vcCards != null && !vcCards.isEmpty()) {
                                        updateFeeCount(aType);
                                    } else {
                                        cardVcFee.setTextColor(Color.parseColor("#333333"));
                                        cardVcFee.setText(R.string.not_choose_vc);
                                    }
                                } else {
                                    if (selectedGiftCodes != null && !selectedGiftCodes.isEmpty()) {
                                        selectedGiftCodes.clear();
                                    }
                                    if (giftCards != null && !giftCards.isEmpty()) {
                                        updateFeeCount(aType);
                                    } else {
                                        giftFee.setTextColor(Color.parseColor("#333333"));
                                        int res = giftEnter ? R.string.choose_enter_coupon : R.string.choose_gift_voucher;
                                        giftFee.setText(res);
                                    }
                                }
                            }
                        } else {
                            // Without any deduction result, the total falls back to the cash
                            // amount from the last summary.
                            String total = String.format("%s%s", getString(R.string.currency_sign_amount),
                                    DateUtils.formatAmount(cashAmount));
                            tvTotal.setText(total);
                        }
                    }
                }).setDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Clearing the field lets requestPaymentDeduct skip the closed popup, and
                        // a later click builds a fresh one.
                        if (cardPopup != null) {
                            cardPopup.dismiss();
                        }
                        cardPopup = null;
                    }
                }).build(this);
        cardPopup.showAtView(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    //显示确认按钮的弹框
    public final void showConfirmDialog(final boolean flag, String msg) {
        // The same popup serves both the payment confirmation and error messages; flag decides
        // whether the first choice submits.
        confirmPopup = ConfirmPopupWindow.createBuilder().setTitle(msg)
                .setDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (confirmPopup != null) {
                            confirmPopup.dismiss();
                        }
                        // Cleared on dismiss so each call builds a new popup.
                        confirmPopup = null;
                    }
                }).setCallback(new ConfirmPopupWindow.ConfirmChoiceListener() {
                    @Override
                    public void onChoice(boolean first) {
                        // Only the first choice of a dialog opened with flag true submits; any
                        // other choice just closes it.
                        if (flag && first) {
                            submitOrder();
                        }
                    }
                }).create(this);
        confirmPopup.showAtView(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    //显示下单结果弹框，关闭后跳转结果页
    public final void showResultPopup(@LayoutRes Integer idOrRes) {
        // Shown after a payment that needs no external cashier; closing it is the only way on to
        // the result screen.
        resultPopup = CustomLayoutPopup.builder().setLayoutRes(idOrRes)
                .setDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (resultPopup != null) {
                            resultPopup.dismiss();
                        }
                        resultPopup = null;
                        // Opens the result screen with code 0 and closes this screen, so the user
                        // cannot go back into the paid checkout.
                        Intent intent = new Intent(OrderPreviewActivity.this, OrderResultActivity.class);
                        intent.putExtra("code", 0);
                        OrderPreviewActivity.this.startActivity(intent);
                        OrderPreviewActivity.this.finish();
                    }
                }).build(this);
        resultPopup.showAtView(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, which leaves the address and payment state
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                addressPicked = true;
                // The address arrives as JSON under "address"; addressPicked is set first so the
                // onResume that follows keeps this choice.
                String text = data.getStringExtra("address");
                deliveryAddress = GsonUtils.fromJson(text, AddressModel.class);
                refreshAddress();
            } else if (requestCode == 100) {
                // Request code 100 carries an OrderInfo; only a non-empty token id goes on to
                // launchMiniProgram.
                OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
                if (!TextUtils.isEmpty(orderInfo.getTokenId())) {
                    OrderListActivity.launchMiniProgram(this, orderInfo);
                }
            }
        }
    }
}
