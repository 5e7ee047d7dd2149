/*
 * Binds each item line of an order: style and specs text, unit price, quantity, a refund label, a
 * thumbnail, a tax note and a refund button. The button's visibility and text depend on three
 * fields that the host sets through setOrderInfo. The host should call it before the list binds,
 * because setOrderInfo only stores the values and does not refresh rows. Taps on refundBtn reach
 * the host as child clicks.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.ObdOrderDetailModel;
import com.quaranex.quaranex.ui.order.adapter.OrderListAdapter;

import java.util.List;

public class GroupBuyObdOrderGoodsAdapter extends BaseQuickAdapter<ObdOrderDetailModel.ObdDTO.ObdItemsDTO, BaseViewHolder> {

    /**
     * Stays false until setOrderInfo runs, and while false every row's refund button is hidden.
     */
    public boolean refundEnabled;
    public String orderStatus;
    public String groupbuyStatus;

    public GroupBuyObdOrderGoodsAdapter(int layoutResId, @Nullable List<ObdOrderDetailModel.ObdDTO.ObdItemsDTO> data) {
        super(layoutResId, data);

        addChildClickViewIds(R.id.refundBtn);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ObdOrderDetailModel.ObdDTO.ObdItemsDTO item) {

        helper.setText(R.id.goodsName, item.styleDesc);
        helper.setText(R.id.goodsSkuDesc, item.specsDesc);

        helper.setText(R.id.nowPrice, getContext().getString(R.string.now_price, item.itemPrice));

        AppCompatTextView refundDesc = helper.itemView.findViewById(R.id.refundDesc);

        // A positive refundStatus takes its label from OrderListAdapter.refundStatusTexts. A
        // status of 2 or more also switches the count to the HTML complete_re_qty text, while
        // status 1 keeps the plain qty text. Zero or less clears the label so a recycled row loses
        // old text.
        if (item.refundStatus > 0) {
            refundDesc.setText(OrderListAdapter.refundStatusTexts.get(item.refundStatus));
            if (item.refundStatus >= 2) {
                helper.setText(R.id.count, Html.fromHtml(getContext().getString(R.string.complete_re_qty, item.obdQty)));
            } else {
                helper.setText(R.id.count, getContext().getString(R.string.qty, item.obdQty));
            }
        } else {
            helper.setText(R.id.count, getContext().getString(R.string.qty, item.obdQty));

            refundDesc.setText("");
        }

        ShapeableImageView goodsImage = helper.itemView.findViewById(R.id.goodsImage);
        RequestManager requestManager = Glide.with(Application.getInstance());
        // A null resourceUrl loads an empty string. Unlike the other adapters, no placeholder is
        // set here.
        requestManager.load(item.resourceUrl != null ? item.resourceUrl.thumbnailUrl : "").into(goodsImage);

        AppCompatTextView priceDesc = helper.itemView.findViewById(R.id.priceDesc);
        AppCompatTextView refundBtn = helper.itemView.findViewById(R.id.refundBtn);
        // The tax note appears only when itemTaxAmount is positive. Otherwise it is GONE and takes
        // no space.
        if (item.itemTaxAmount > 0) {
            priceDesc.setVisibility(View.VISIBLE);
            priceDesc.setText(getContext().getString(R.string.tax_amount, item.itemTaxAmount));
        } else {
            priceDesc.setVisibility(View.GONE);
        }


        // The button is INVISIBLE, which keeps its space, when refunds are disabled, the item is a
        // clearItem, or the group-buy status is "100".
        if (!refundEnabled || item.clearItem || "100".equals(groupbuyStatus)) {
            refundBtn.setVisibility(View.INVISIBLE);
        } else {
            // Order status "10" uses the obj_ refund texts, and every other status uses the
            // regular ones. In both cases refundStatus 0 offers to apply for a refund, and any
            // other value offers to view the existing one.
            if ("10".equals(orderStatus)) {
                //待发货状态。
                if (item.refundStatus == 0) {
                    refundBtn.setText(R.string.obj_apply_refund);
                } else {
                    refundBtn.setText(R.string.obj_refund_details);
                }
            } else {
                //待收货状态。
                if (item.refundStatus == 0) {
                    refundBtn.setText(R.string.apply_refund);
                } else {
                    refundBtn.setText(R.string.check_refund);
                }
            }
            refundBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only stores the three values; rows already on screen keep their old button state until they
     * are rebound.
     */
    public void setOrderInfo(String orderStatus, boolean refundEnabled, String groupbuyStatus) {
        this.orderStatus = orderStatus;
        this.refundEnabled = refundEnabled;
        this.groupbuyStatus = groupbuyStatus;
    }
}
