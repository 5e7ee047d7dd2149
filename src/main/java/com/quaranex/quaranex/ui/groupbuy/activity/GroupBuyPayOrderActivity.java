/*
 * Runs the checkout screen for one group-buy record. Counts, record number, type and a JSON list
 * of communities come from the launching intent. The cart is fetched from the server on every
 * start, and its totals and items are shown. Quantity taps change the cart through the server and
 * then reload it. Paying checks the address, may first save edited building and room numbers, then
 * saves the order and sends the returned order number to WeChat payment. carGoods, cartItems,
 * selectedAddress, community and transUid are shared across these steps, and submitting does
 * nothing until a cart load has filled carGoods.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.AddressModel;
import com.quaranex.quaranex.model.OrderNoModel;
import com.quaranex.quaranex.model.PayInfoBody;
import com.quaranex.quaranex.model.SaveOrderModel;
import com.quaranex.quaranex.model.ShoppingCarListModel;
import com.quaranex.quaranex.model.WXPayModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyCarGoodsModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyDetailRecordModel;
import com.quaranex.quaranex.model.req.SummaryCartReq;
import com.quaranex.quaranex.model.req.groupbuy.GroupBuyAppendCartReq;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyPayOrderGoodsAdapter;
import com.quaranex.quaranex.widget.LastInputEditText;

import app.api.ApiClient;
import app.api.ShopApi;

import callback.ResultCallback;
import callback.SingleDataCallback;

import common.TransUidGenerator;

import com.google.gson.Gson;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import pay.PayManager;

import ui.popup.GroupBuyCommunityPopup;

import com.google.gson.reflect.TypeToken;

import api.response.ApiResponse;

import app.common.AppNav;
import app.common.ToastUtils2;

import widget.CustomPopupWindow;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Behaviour splits on groupBuyType: "SLP" counts progress per selected community and asks for
 * building and room numbers, while any other type counts against the intent's summary quantity and
 * shows the address in serviceVillage.
 */
public class GroupBuyPayOrderActivity extends BaseActivity {
    @BindView(R.id.payRequiredHint)
    public AppCompatTextView payRequiredHint;
    @BindView(R.id.slpLinear)
    public LinearLayoutCompat slpLinear;
    @BindView(R.id.serviceVillage)
    public AppCompatTextView serviceVillage;
    @BindView(R.id.payOrderAddress)
    public AppCompatTextView payOrderAddress;
    @BindView(R.id.payOrderBuildingNo)
    public LastInputEditText payOrderBuildingNo;
    @BindView(R.id.payOrderRoomNo)
    public LastInputEditText payOrderRoomNo;
    @BindView(R.id.payOrderCapacity)
    public AppCompatTextView payOrderCapacity;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.payOrderGoodsRv)
    public RecyclerView payOrderGoodsRv;
    @BindView(R.id.payOrderRemark)
    public LastInputEditText payOrderRemark;
    @BindView(R.id.totalTaxAmount)
    public AppCompatTextView totalTaxAmount;
    @BindView(R.id.totalPrice)
    public AppCompatTextView totalPrice;
    @BindView(R.id.totalCountPrice)
    public AppCompatTextView totalCountPrice;
    @BindView(R.id.actualPrice)
    public AppCompatTextView actualPrice;
    /**
     * Used for the cart, order and payment requests; addressApi is used only to update the
     * delivery address.
     */
    public ShopApi api;

    public GroupBuyPayOrderGoodsAdapter goodsAdapter;//商品列表
    public String groupBuyType;//团购类型
    /**
     * Parsed from the "communities" extra, left null when that extra is empty, and handed to the
     * community popup as its choices.
     */
    public List<GroupBuyDetailRecordModel.GroupbuyCommunitiesDTO> communityList;
    /**
     * Defaults to the first parsed community; its itemQty drives the progress bar and its seqId
     * becomes communityId in submitOrder.
     */
    public GroupBuyDetailRecordModel.GroupbuyCommunitiesDTO community;//当前选中的小区
    public String recordNo;//团购记录编号
    /**
     * Target quantity for the group buy, or 0 when the extra is missing.
     */
    public int groupBuyQty;//团购进行中要求购买数
    public AddressModel selectedAddress;
    public ApiClient addressApi;
    /**
     * Set once an address comes back from the address list, so later onStart calls keep that
     * choice.
     */
    public boolean addressSelected;
    /**
     * Generated once per activity instance and sent with every saveOrder made from this screen, so
     * repeated submits carry the same value.
     */
    public String transUid;
    /**
     * The same list instance given to goodsAdapter; loadCartData refills it in place rather than
     * assigning a new list.
     */
    public List<GroupBuyCarGoodsModel.CartItemsDTO> cartItems;
    /**
     * Latest cart from the server, null until the first successful load; while null,
     * updatePriceSummary and submitOrder do nothing.
     */
    public GroupBuyCarGoodsModel carGoods;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_pay_order;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = new ShopApi(this);
        addressApi = new ApiClient(this);
        initData();
        // Nothing in initData reads transUid, so generating it afterwards is enough.
        transUid = TransUidGenerator.generate();
    }

    public final void initData() {
        Intent intent = getIntent();
        // Both counts default to 0 when the extra is absent.
        groupBuyQty = intent.getIntExtra("groupbuyItemqty", 0);
        int currentCount = intent.getIntExtra("summaryItemqty", 0);
        recordNo = intent.getStringExtra("groupbuyRecordno");
        groupBuyType = intent.getStringExtra("groupbuyType");

        String communities = intent.getStringExtra("communities");
        if (!TextUtils.isEmpty(communities)) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic List type so Gson builds DTO
            // objects rather than plain maps.
            communityList = gson.fromJson(communities, new TypeToken<List<GroupBuyDetailRecordModel.GroupbuyCommunitiesDTO>>() {
            }.getType());
            if (!communityList.isEmpty()) {
                community = communityList.get(0);
            }
        }

        cartItems = new ArrayList<>();
        // The adapter starts empty; items appear only after loadCartData succeeds.
        goodsAdapter = new GroupBuyPayOrderGoodsAdapter(R.layout.layout_group_buy_pay_order_goods, cartItems);
        payOrderGoodsRv.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                // position indexes cartItems, which is the adapter's backing list.
                GroupBuyCarGoodsModel.CartItemsDTO item = cartItems.get(position);
                // A click on the add frame increments the item; any other child click is treated
                // as a decrement.
                adjustCartItem(R.id.groupBuyOrderGoodsAddFrame == id, item);
            }
        });
        // carGoods is still null here, so this returns at once; the real summary is drawn after
        // the cart loads.
        updatePriceSummary();

        // The max is kept at least 1. With groupBuyQty 0 the max is 1, and the branch below sets
        // progress to 1, so the bar shows full.
        progressBar.setMax(Math.max(groupBuyQty, 1));
        int lessQty = 0;
        if ("SLP".equals(groupBuyType)) {
            slpLinear.setVisibility(View.VISIBLE);
            payRequiredHint.setText(Html.fromHtml(getString(R.string.payOrderRequiredSLP)));
            if (community != null) {
                progressBar.setProgress(community.itemQty);
                // Example: a target of 10 with 7 already bought in the community leaves lessQty 3.
                lessQty = groupBuyQty - community.itemQty;
                serviceVillage.setText(Html.fromHtml(getString(R.string.groupBuyCurrentCommunity, community.communityName)));
            }
        } else {

            // selectedAddress is always null during onCreate, so the select-address prompt shows
            // until onStart or a picked address fills it.
            if (selectedAddress == null) {
                serviceVillage.setText(R.string.selectAddressAlert);
            }

            // Outside SLP, progress uses the summary quantity from the intent instead of a
            // community count.
            lessQty = groupBuyQty - currentCount;
            progressBar.setProgress(currentCount);
        }
        // A positive remainder shows how many are still needed; zero or negative means the target
        // is met, so the achieved text shows.
        if (lessQty > 0) {
            String capacityText = getString(R.string.payOrderCapacity, Math.max(lessQty, 0));
            payOrderCapacity.setText(Html.fromHtml(capacityText));
        } else {
            if (groupBuyQty <= 0)
                progressBar.setProgress(1);
            payOrderCapacity.setText(R.string.payOrderAchieved);
        }
    }

    /**
     * 支付确认，
     */
    @OnClick({R.id.submit_pay, R.id.pay_order_address_ll})
    public void onClickPay(View view) {
        if (view.getId() == R.id.iv_cancel) {
            showPayConfirmDialog();
        } else {
            // An address is required before any submit, because submitOrder reads
            // selectedAddress.seqId.
            if (selectedAddress == null) {
                ToastUtils2.showToast(Application.getInstance(), R.string.selectAddressAlert);
                return;
            }

            if ("SLP".equals(groupBuyType)) {
                String buildingNo = payOrderBuildingNo.getText().toString();
                String roomNo = payOrderRoomNo.getText().toString();
                if (TextUtils.isEmpty(buildingNo)) {
                    ToastUtils2.showToast(Application.getInstance(), R.string.addressBuildingNoAlert);
                    return;
                }
                if (TextUtils.isEmpty(roomNo)) {
                    ToastUtils2.showToast(Application.getInstance(), R.string.addressRoomNoAlert);
                    return;
                }
                // Unchanged numbers submit at once; otherwise saveAddress updates the server
                // first. Example: the address holds building "3" but "5" was typed, so saveAddress
                // runs.
                if (buildingNo.equals(selectedAddress.buildingno) && roomNo.equals(selectedAddress.roomno)) {
                    submitOrder();
                } else {
                    saveAddress();
                }
            } else {
                submitOrder();

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; the activity closes only through the leave button of the
        // dialog.
        showPayConfirmDialog();
    }

    @OnClick({R.id.pay_order_address, R.id.pay_service_village})
    public void showAddressList(View view) {
        int id = view.getId();
        // onActivityResult accepts a result only for request code 1 with RESULT_OK.
        if (R.id.pay_order_address == id) {
            AppNav.openAddressList(this, this, true);
        } else if (R.id.pay_service_village == id || R.id.serviceVillageSLP == id) {
            if ("SLP".equals(groupBuyType)) {
                // In SLP mode this tap only shows a short text; choosing a community goes through
                // onClickServiceVillage.
                ToastUtils2.showText(Application.getInstance(), "显示团购小区");
            } else {
                AppNav.openAddressList(this, this, true);
            }
        }
    }

    @OnClick(R.id.link_service_village)
    public void onClickServiceVillage() {
        if ("SLP".equals(groupBuyType)) {
            // The popup is built only when none is open. Its dismiss listener clears the field, so
            // the next tap builds a fresh popup from communityList.
            if (communityPopup == null) {
                communityPopup = GroupBuyCommunityPopup.builder()
                        .setDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                if (communityPopup != null) {
                                    communityPopup.dismiss();
                                    communityPopup = null;
                                }
                            }
                        })
                        .setListener(new GroupBuyCommunityPopup.CommunitySelectListener() {
                            @Override
                            public void onCommunitySelected(GroupBuyDetailRecordModel.GroupbuyCommunitiesDTO communitiesDTO) {
                                if (communitiesDTO != null) {
                                    // The chosen community replaces the current one, and the
                                    // progress and remaining-count display is recomputed in the
                                    // same way as initData's SLP branch.
                                    community = communitiesDTO;
                                    progressBar.setProgress(community.itemQty);
                                    int lessQty = groupBuyQty - community.itemQty;
                                    serviceVillage.setText(Html.fromHtml(getString(R.string.groupBuyCurrentCommunity, community.communityName)));
                                    if (lessQty > 0) {
                                        String capacityText = getString(R.string.payOrderCapacity, Math.max(lessQty, 0));
                                        payOrderCapacity.setText(Html.fromHtml(capacityText));
                                    } else {
                                        if (groupBuyQty <= 0)
                                            progressBar.setProgress(1);
                                        payOrderCapacity.setText(R.string.payOrderAchieved);
                                    }
                                }
                            }
                        })
                        .setCommunities(communityList)
                        .build(this);
                communityPopup.showAtView(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        } else {
            // Outside SLP this link opens the address list, as the address row does.
            AppNav.openAddressList(this, this, true);
        }
    }

    /**
     * Renders goods amount, item count, amount to pay and optional tax from carGoods.
     */
    public final void updatePriceSummary() {
        GroupBuyCarGoodsModel model = carGoods;
        if (model == null) return;

        int totalQty = 0;
        /**
         * 总商品数
         */
        for (GroupBuyCarGoodsModel.CartItemsDTO cartItem : model.cartItems) {
            totalQty += cartItem.itemQty;
        }

        totalPrice.setText(getString(R.string.shoppingMoney, model.summaryCargoAmount));
        String money = getString(R.string.shoppingMoney, model.summaryAmount);
        String principalString = getString(R.string.paymentPrincipal, totalQty, money);
        String actualPaymentString = getString(R.string.actualPayment, money);

        // One color span and one size span are applied to both strings below.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#9B6EC8"));
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.3f);

        SpannableString principalSpannable = new SpannableString(principalString);
        // Span ranges are counted back from the end, so the formatted money must end both strings.
        // The color covers the whole money text and the size skips its first character. Example:
        // money of length 6 in a string of length 20 gets color on 14 to 20 and size on 15 to 20.
        principalSpannable.setSpan(sizeSpan, principalString.length() - money.length() + 1, principalString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        principalSpannable.setSpan(colorSpan, principalString.length() - money.length(), principalString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalCountPrice.setText(principalSpannable);

        SpannableString actualPaymentSpannable = new SpannableString(actualPaymentString);
        actualPaymentSpannable.setSpan(sizeSpan, actualPaymentString.length() - money.length() + 1, actualPaymentString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        actualPaymentSpannable.setSpan(colorSpan, actualPaymentString.length() - money.length(), actualPaymentString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actualPrice.setText(actualPaymentSpannable);

        // The tax line shows only for a positive amount and is hidden otherwise.
        if (model.summaryTaxAmount > 0) {
            totalTaxAmount.setVisibility(View.VISIBLE);
            totalTaxAmount.setText(getString(R.string.unTaxPrice, model.summaryTaxAmount));

        } else {
            totalTaxAmount.setVisibility(View.GONE);
        }
    }

    /**
     * Changes one cart line by one step on the server; the list and totals change only through the
     * reload after success.
     */
    public final void adjustCartItem(boolean isAdd, GroupBuyCarGoodsModel.CartItemsDTO item) {
        GroupBuyAppendCartReq req = new GroupBuyAppendCartReq();
        req.appendItem = isAdd;
        req.itemSku = item.itemSku;

        if (isAdd) {
            // An add sends a quantity of 1 with appendItem true.
            req.itemQty = 1;
        } else {
            // An item at quantity 1 cannot be decreased; a toast shows and no request is sent.
            if (item.itemQty <= 1) {
                ToastUtils2.showToast(Application.getInstance(), R.string.product_least_one);
                return;
            }
            // A decrease sends the reduced quantity, for example 3 becomes 2; the guard above
            // keeps it at least 1.
            req.itemQty = Math.max(item.itemQty - 1, 1);
        }
        api.appendGroupBuyCart(recordNo, req, new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showText(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                // Success reloads the whole cart, which redraws both the list and the totals.
                if (response.isSuccess()) {
                    ToastUtils2.showToast(Application.getInstance(), R.string.addProductSuccess);
                    loadCartData();
                } else {
                    ToastUtils2.showText(Application.getInstance(), response.message);
                }
            }
        });
    }

    /**
     * 微信支付
     */
    public final void payWithWeChat(final String orderNo) {
        // The payment body carries a single tender entry with code "WXPAY".
        PayInfoBody body = new PayInfoBody();
        List<SummaryCartReq.TenderItem> detailItems = new ArrayList<>();
        SummaryCartReq.TenderItem item = new SummaryCartReq.TenderItem();
        item.tenderCode = "WXPAY";
        detailItems.add(item);
        body.tenderDetails = detailItems;
        api.payOrder(orderNo, body, new SingleDataCallback<WXPayModel>(WXPayModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(SingleDataResult<WXPayModel> data, int id) {
                super.onResponse(data, id);
                if (data.isSuccess()) {
                    WXPayModel payModel = data.getData();
                    // The order number and the type "groupBuy" are set on the payment data before
                    // PayManager receives it; failures are passed only to the superclass
                    // callbacks.
                    payModel.orderNo = orderNo;
                    payModel.orderType = "groupBuy";
                    PayManager.getInstance().pay(payModel);
                }
            }

            @Override
            public SingleDataResult<WXPayModel> parseNetworkResponse(Response response, int id) throws Exception {
                return super.parseNetworkResponse(response, id);
            }
        });
    }

    /**
     * With no loaded cart or an empty cart this returns with no request and no message.
     */
    public final void submitOrder() {
        if (carGoods != null && carGoods.cartItems != null && !carGoods.cartItems.isEmpty()) {
            String remark = payOrderRemark.getText().toString();
            SaveOrderModel model = new SaveOrderModel();
            model.remark = remark;
            model.transUid = transUid;
            // selectedAddress must be non-null here; onClickPay returns early when it is null.
            model.receiverId = selectedAddress.seqId;
            model.groupbuyRecordNo = recordNo;
            // communityId is sent only when a community exists, which is when the intent carried a
            // non-empty community list.
            if (community != null) {
                model.communityId = community.seqId.intValue();
            }

            // Each cart line is copied into an order line with its style, SKU, quantity and store.
            for (GroupBuyCarGoodsModel.CartItemsDTO cartItem : carGoods.cartItems) {
                ShoppingCarListModel.ShoppingCarGoods good = new ShoppingCarListModel.ShoppingCarGoods();
                good.styleId = cartItem.styleId;
                good.styleCode = cartItem.styleCode;
                good.itemSku = cartItem.itemSku;
                good.itemQty = cartItem.itemQty;
                good.storeCode = cartItem.storeCode;
                model.cartItems.add(good);
            }

            api.saveOrder(model, new SingleDataCallback<OrderNoModel>(OrderNoModel.class) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                }

                @Override
                public void onResponse(SingleDataResult<OrderNoModel> data, int id) {
                    super.onResponse(data, id);
                    if (data.isSuccess()) {
                        // A saved order goes straight to WeChat payment; on failure the server
                        // message shows, or a fixed text when the message is empty.
                        payWithWeChat(data.getData().orderNo);
                    } else
                        ToastUtils2.showText(Application.getInstance(), TextUtils.isEmpty(data.getMessage()) ? "订单创建失败！" : data.getMessage());

                }

                @Override
                public SingleDataResult<OrderNoModel> parseNetworkResponse(Response response, int id) throws Exception {
                    return super.parseNetworkResponse(response, id);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Sets the flag so later onStart calls leave the picked address in place.
                addressSelected = true;
                selectedAddress = GsonUtils.fromJson(data.getStringExtra("address"), AddressModel.class);
                showAddressInfo();
            }
        }
    }

    public final void showAddressInfo() {
        if (selectedAddress != null) {
            // SLP shows contact, mobile and address on one line in payOrderAddress and prefills
            // the building and room inputs. Other types show two lines in serviceVillage, with
            // "号楼" added after the building and "室" after the room.
            if ("SLP".equals(groupBuyType)) {
                StringBuilder addressResult = new StringBuilder();
                addressResult.append(selectedAddress.contacts)
                        .append(" ")
                        .append(selectedAddress.mobile)
                        .append(" ")
                        .append(selectedAddress.getFullAddress());
                payOrderAddress.setText(addressResult.toString());
                // Empty values leave whatever is already typed in the inputs.
                if (!TextUtils.isEmpty(selectedAddress.buildingno)) {
                    payOrderBuildingNo.setText(selectedAddress.buildingno);
                }
                if (!TextUtils.isEmpty(selectedAddress.roomno)) {
                    payOrderRoomNo.setText(selectedAddress.roomno);
                }
            } else {
                StringBuilder addressResult = new StringBuilder();
                addressResult.append(selectedAddress.contacts)
                        .append(" ")
                        .append(selectedAddress.mobile).append("\n")
                        .append(selectedAddress.getFullAddress());

                if (!TextUtils.isEmpty(selectedAddress.buildingno)) {
                    addressResult.append(selectedAddress.buildingno).append("号楼");
                }

                if (!TextUtils.isEmpty(selectedAddress.roomno)) {
                    addressResult.append(selectedAddress.roomno).append("室");
                }
                serviceVillage.setText(addressResult.toString());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The cart is reloaded on every start, so cart changes made elsewhere show on return.
        loadCartData();

        // Until an address is picked, selectedAddress is reset from address on each start.
        if (!addressSelected) {
            selectedAddress = address;
            showAddressInfo();
        }
    }

    /**
     * The window dims to 0.4 while the dialog shows and goes back to 1.0 through the dismiss
     * action.
     */
    public final void showPayConfirmDialog() {
        CustomPopupWindow customPopupWindow = new CustomPopupWindow(this, (int) getResources().getDimension(R.dimen._250sdp), (int) getResources().getDimension(R.dimen._116sdp));
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_exit_pay, null);
        // Leave finishes the activity and then dismisses the dialog; stay only dismisses it.
        inflate.findViewById(R.id.tv_leave).setOnClickListener(it -> finishAndDismiss(customPopupWindow, it));
        inflate.findViewById(R.id.tv_stay).setOnClickListener(it -> dismissDialog(customPopupWindow, it));
        customPopupWindow.setContentView(inflate);
        AppNav.setWindowAlpha(this, 0.4f);
        customPopupWindow.show(getWindow().getDecorView());
        customPopupWindow.setOnDismissAction(() -> resetWindowDim());
    }

    private void finishAndDismiss(CustomPopupWindow customPopupWindow, View view) {
        finish();
        customPopupWindow.dismiss();
    }

    public static void dismissDialog(CustomPopupWindow customPopupWindow, View view) {
        customPopupWindow.dismiss();
    }

    private void resetWindowDim() {
        AppNav.setWindowAlpha(this, 1.0f);
    }

    /**
     * Non-null only while the community popup is open; its dismiss listener sets it back to null.
     */
    public GroupBuyCommunityPopup communityPopup;

    /**
     * 保存地址
     */
    public final void saveAddress() {
        // The selected address is changed locally before the server accepts it, and a failed update
        // restores the previous values in selectedAddress.
        final String oldBuildingNo = this.selectedAddress.buildingno;
        final String oldRoomNo = this.selectedAddress.roomno;
        this.selectedAddress.buildingno = this.payOrderBuildingNo.getText().toString();
        this.selectedAddress.roomno = this.payOrderRoomNo.getText().toString();
        // The same selectedAddress object, now holding the typed numbers, is sent as the update.
        this.addressApi.updateDeliveryAddress(this.selectedAddress, new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A network error restores the old numbers without showing any message.
                selectedAddress.buildingno = oldBuildingNo;
                selectedAddress.roomno = oldRoomNo;
            }

            @Override
            public void onResponse(ApiResponse apiResponse, int id) {
                super.onResponse(apiResponse, id);
                if (apiResponse.isSuccess()) {
                    // The order is submitted only after a successful address update. A failed
                    // update gives no submit and shows the server message.
                    submitOrder(); //提交订单
                } else {
                    selectedAddress.buildingno = oldBuildingNo;
                    selectedAddress.roomno = oldRoomNo;
                    ToastUtils2.showText(Application.getInstance(), apiResponse.message);
                }
            }
        });
    }

    public final void loadCartData() {
        // Only a successful response with data replaces carGoods; failures keep the previous cart
        // and display.
        api.getGroupBuyCart(true, recordNo, new SingleDataCallback<GroupBuyCarGoodsModel>(GroupBuyCarGoodsModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(SingleDataResult<GroupBuyCarGoodsModel> data, int id) {
                super.onResponse(data, id);
                if (data.isSuccess() && data.getData() != null) {
                    carGoods = data.getData();
                    // Totals are redrawn before the list is refilled.
                    updatePriceSummary();
                    // The adapter's list is refilled in place from the new cart, and the adapter
                    // is notified after clearing and again after adding.
                    cartItems.clear();
                    goodsAdapter.notifyDataSetChanged();
                    cartItems.addAll(carGoods.cartItems);
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
