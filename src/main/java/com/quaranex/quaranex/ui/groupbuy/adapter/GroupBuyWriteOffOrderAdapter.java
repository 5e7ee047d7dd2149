/*
 * Binds each write-off order record: order number, status, buyer, quantity, time, payment,
 * commission, and a delivery or express block chosen by group-buy type. Each row hosts a nested
 * GroupBuyWriteOffOrderGoodsAdapter for its order lines. Tapping a line flips that line's isCheck
 * flag in the model, redraws the line, and reports seqId, new state and quantity to
 * itemCheckListener. Taps on the title and group-info headers go out through the base adapter's
 * child-click mechanism.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyOrderRecordModel;
import com.quaranex.quaranex.ui.order.adapter.OrderListAdapter;

import java.util.Date;
import java.util.List;

import app.common.DateUtils;

/**
 * 团购-核销-核销订单列表适配
 */
public class GroupBuyWriteOffOrderAdapter extends BaseQuickAdapter<GroupBuyOrderRecordModel, BaseViewHolder> {

    /**
     * When true, every row hides the title and group-info header; it is set once, at construction.
     */
    public boolean hideGroupInfo;

    /**
     * isCheck is the line's state after the toggle, and qty is that line's itemQty.
     */
    public interface OrderItemCheckListener {
        /**
         * 选中/取消 事件回调
         */
        void onOrderItemChecked(Long seqId, boolean isCheck, int qty);
    }

    /**
     * Optional; when null, toggles still update the line and redraw it, but no one is told.
     */
    public OrderItemCheckListener itemCheckListener;

    public void setItemCheckListener(OrderItemCheckListener itemCheckListener) {
        this.itemCheckListener = itemCheckListener;
    }

    public GroupBuyWriteOffOrderAdapter(int layoutResId, boolean hideGroupInfo, @Nullable List<GroupBuyOrderRecordModel> data) {
        super(layoutResId, data);
        this.hideGroupInfo = hideGroupInfo;
        // Registers both header views so that taps on them reach the base adapter's child-click
        // listener.
        addChildClickViewIds(R.id.tv_title, R.id.tv_group_info);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, GroupBuyOrderRecordModel model) {
        baseViewHolder.setText(R.id.tv_order_id, model.followGroupno);
        baseViewHolder.setText(R.id.tv_order_status, OrderListAdapter.statusTexts.get(model.orderStatus));
        baseViewHolder.setText(R.id.tv_nickname, model.vipName);
        baseViewHolder.setText(R.id.tv_total_goods_number, Html.fromHtml(getContext().getString(R.string.label_group_buy_goods_qty, model.suborderQty)));
        baseViewHolder.setText(R.id.tv_created_at, DateUtils.formatDate(new Date(model.orderTime)));
        baseViewHolder.setText(R.id.tv_total_price, DateUtils.formatPrice(model.paymentAmount));

        ShapeableImageView imageView = baseViewHolder.itemView.findViewById(R.id.iv_avatar);
        // A null avatar loads an empty string, so the row still starts a load, with the default
        // avatar as placeholder.
        Glide.with(Application.getInstance()).load(model.avatarUrl == null ? "" : model.avatarUrl.thumbnailUrl)
                .placeholder(R.drawable.image_avatar_default)
                .into(imageView);

        AppCompatTextView tvRemark = baseViewHolder.itemView.findViewById(R.id.tv_remark);
        AppCompatTextView tvPayType = baseViewHolder.itemView.findViewById(R.id.tv_payment_type);
        AppCompatTextView tvAddress1 = baseViewHolder.itemView.findViewById(R.id.tv_address_1);
        AppCompatTextView tvAddress2 = baseViewHolder.itemView.findViewById(R.id.tv_address_2);
        AppCompatTextView tvDeliveryCity = baseViewHolder.itemView.findViewById(R.id.tv_delivery_city);
        AppCompatTextView tvCommunity = baseViewHolder.itemView.findViewById(R.id.tv_community_name);
        AppCompatImageView ivDelivery = baseViewHolder.itemView.findViewById(R.id.iv_delivery_flag);
        AppCompatTextView tvCommissionInfo = baseViewHolder.itemView.findViewById(R.id.tv_commission_info);
        // budget decides both colour and wording: true shows the budget text in red, false shows
        // the commission text in green, each filled with commissionAmount.
        tvCommissionInfo.setTextColor(ContextCompat.getColor(getContext(), model.budget ? R.color.red : R.color.green));
        tvCommissionInfo.setText(model.budget ? getContext().getString(R.string.label_group_buy_budget_info, model.commissionAmount) : getContext().getString(R.string.label_group_commission_info, model.commissionAmount));

        AppCompatTextView tvHeaderTitle = baseViewHolder.itemView.findViewById(R.id.tv_title);
        AppCompatTextView tvHeaderGroupInfo = baseViewHolder.itemView.findViewById(R.id.tv_group_info);
        // Only the title receives text; the group-info view is only shown or hidden.
        if (this.hideGroupInfo) {
            tvHeaderTitle.setVisibility(View.GONE);
            tvHeaderGroupInfo.setVisibility(View.GONE);
        } else {
            tvHeaderTitle.setText(model.groupbuyName);
            tvHeaderTitle.setVisibility(View.VISIBLE);
            tvHeaderGroupInfo.setVisibility(View.VISIBLE);
        }
        // SLP orders show the delivery block: icon, community name and address, a building/room
        // line and a contact line built from HTML strings. Any other type hides those three views
        // and shows the plain address, plus consignee and mobile joined by a space.
        if ("SLP".equals(model.groupbuyType)) {
            tvPayType.setText(getContext().getString(R.string.label_group_buy_order_record_delivery));
            ivDelivery.setVisibility(View.VISIBLE);
            tvCommunity.setVisibility(View.VISIBLE);
            tvDeliveryCity.setVisibility(View.VISIBLE);
            tvCommunity.setText(getContext().getString(R.string.label_group_buy_express_address, model.communityName));
            tvDeliveryCity.setText(model.communityAddress);
            tvAddress2.setText(Html.fromHtml(getContext().getString(R.string.label_order_delivery_address, model.buildingno, model.roomno)));
            tvAddress1.setText(Html.fromHtml(getContext().getString(R.string.label_order_contact, model.consignee, model.mobile)));
        } else {
            ivDelivery.setVisibility(View.GONE);
            tvDeliveryCity.setVisibility(View.GONE);
            tvCommunity.setVisibility(View.GONE);
            tvPayType.setText(getContext().getString(R.string.label_group_buy_order_record_express));
            tvAddress2.setText(model.address);
            tvAddress1.setText(model.consignee + " " + model.mobile);
        }

        // An empty or null remark still shows the remark title on its own, so the line never keeps
        // a previous row's text.
        if (TextUtils.isEmpty(model.remark)) {
            tvRemark.setText(Html.fromHtml(getContext().getString(R.string.title_remark)));
        } else {
            tvRemark.setText(Html.fromHtml(getContext().getString(R.string.label_remark, model.remark)));
        }

        RecyclerView rvItems = baseViewHolder.itemView.findViewById(R.id.rv_items);
        // Orders without line data detach any nested adapter and stop here, so a recycled row
        // shows no stale lines.
        if (model.orderItems == null) {
            rvItems.setAdapter(null);
            return;
        }

        // A fresh goods adapter on each bind ties its click handler to this row's model.
        GroupBuyWriteOffOrderGoodsAdapter goodsAdapter = new GroupBuyWriteOffOrderGoodsAdapter(R.layout.item_group_buy_write_off_order_item, model.orderItems);
        rvItems.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes model.orderItems directly, because the goods adapter was built
                // on that same list.
                GroupBuyOrderRecordModel.OrderItemsDTO itemsDTO = model.orderItems.get(position);
                // Lines with any refund state are left unchanged and are not reported.
                if (itemsDTO.retuned > 0) {
                    return;
                }
                // The selection lives on the item itself, so it survives scrolling; the goods
                // adapter reads isCheck on every bind.
                itemsDTO.isCheck = !itemsDTO.isCheck;
                goodsAdapter.notifyItemChanged(position);

                if (null != itemCheckListener) {
                    itemCheckListener.onOrderItemChecked(itemsDTO.seqId, itemsDTO.isCheck, itemsDTO.itemQty);
                }
            }
        });
    }

}
