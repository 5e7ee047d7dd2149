/*
 * Binds each OrderListModel.OrderListItem to one sub-order row in a group-buy order list. The row
 * shows a status label and colour, follow-group number, time, group header and name, amount,
 * count, avatar, a nested strip of goods thumbnails, delivery details and a remark. Three action
 * buttons are registered as child-click views. A positive refundStatus overrides everything else:
 * it picks the refund label and hides every action button. Otherwise orderStatus and groupbuyType
 * decide which buttons show. Each view is set on every path, because recycled rows keep their last
 * state.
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
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.OrderListModel;
import com.quaranex.quaranex.ui.order.adapter.OrderListAdapter;

import java.util.Date;
import java.util.List;

import app.common.DateUtils;

public class GroupBuyOrderHomeAdapter extends BaseQuickAdapter<OrderListModel.OrderListItem, BaseViewHolder> {
    public GroupBuyOrderHomeAdapter(int layoutResId, @Nullable List<OrderListModel.OrderListItem> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.cancel_order, R.id.hx_payment, R.id.look_logistics);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, OrderListModel.OrderListItem order) {

        AppCompatTextView orderstatus = baseViewHolder.itemView.findViewById(R.id.order_status_lable);
        // A positive refundStatus selects the refund text keyed by that number; otherwise the text
        // comes from status. The colour below still follows status.
        if (order.refundStatus > 0) {
            orderstatus.setText(OrderListAdapter.refundStatusTexts.get(order.refundStatus));
        } else {
            orderstatus.setText(OrderListAdapter.statusTexts.get(order.status));
        }

        // Status "0" is red, "10" orange, and anything else, null included, uses the neutral
        // colour.
        if ("0".equals(order.status)) {
            orderstatus.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_red));
        } else if ("10".equals(order.status)) {
            orderstatus.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_orange));
        } else {
            orderstatus.setTextColor(ContextCompat.getColor(getContext(), R.color.main_bottom_tab_normal));

        }

        baseViewHolder.setText(R.id.suborder_no_lable, order.followGroupno);
        // An explicit minute-precision pattern is used here; orderTime is read as epoch
        // milliseconds.
        baseViewHolder.setText(R.id.order_time, DateUtils.formatPattern(new Date(order.orderTime), "yyyy-MM-dd HH:mm"));
        baseViewHolder.setText(R.id.group_header, order.groupHeader);
        baseViewHolder.setText(R.id.groupbuy_name, order.groupbuyName);
        baseViewHolder.setText(R.id.suborder_amount, getContext().getString(R.string.goods_price, order.suborderPaymentamt));
        baseViewHolder.setText(R.id.lable_suborder_qty_info, getContext().getString(R.string.goods_qty_info, order.suborderQty));
        ShapeableImageView image = baseViewHolder.itemView.findViewById(R.id.vip_url);
        Glide.with(Application.getInstance()).load(order.groupAvatar == null ? "" : order.groupAvatar.thumbnailUrl).placeholder(R.drawable.ic_placeholder_content_error).into(image);
        RecyclerView goodsList = baseViewHolder.itemView.findViewById(R.id.vip_goods_list);
        // With null or empty resourceMaps the goods list has its adapter cleared.
        if (order.resourceMaps != null && !order.resourceMaps.isEmpty()) {
            // resourceMaps feeds the thumbnail adapter directly, and a new adapter is built on
            // each bind so a recycled row never shows stale goods.
            HomeGroupBuyGoodsAdapter adapter = new HomeGroupBuyGoodsAdapter(R.layout.item_home_groupbuy_goudb, order.resourceMaps);
            goodsList.setAdapter(adapter);
        } else {
            goodsList.setAdapter(null);
        }

        AppCompatTextView orderType = baseViewHolder.itemView.findViewById(R.id.order_type_lable);
        AppCompatTextView communityName = baseViewHolder.itemView.findViewById(R.id.community_name);
        AppCompatTextView communityAddr = baseViewHolder.itemView.findViewById(R.id.community_address);
        AppCompatTextView consigneeInfo = baseViewHolder.itemView.findViewById(R.id.consignee_info);
        AppCompatTextView address = baseViewHolder.itemView.findViewById(R.id.address);
        AppCompatTextView remark = baseViewHolder.itemView.findViewById(R.id.remark_info);
        AppCompatImageView pinIcon = baseViewHolder.itemView.findViewById(R.id.suborder_pin_icon);
        // "SLP" rows show the community views and the HTML-formatted building/room address and
        // buyer line; any other type hides them and shows the plain address.
        if ("SLP".equals(order.groupbuyType)) {
            orderType.setText(getContext().getString(R.string.self_pickup));
            pinIcon.setVisibility(View.VISIBLE);
            communityName.setVisibility(View.VISIBLE);
            communityAddr.setVisibility(View.VISIBLE);
            communityName.setText(getContext().getString(R.string.suborder_community, order.communityName));
            communityAddr.setText(order.communityAddress);

            address.setText(Html.fromHtml(getContext().getString(R.string.address_format, order.buildingno, order.roomno)));
            consigneeInfo.setText(Html.fromHtml(getContext().getString(R.string.buyer_format, order.consignee, order.mobile)));

        } else {
            pinIcon.setVisibility(View.GONE);
            communityName.setVisibility(View.GONE);
            communityAddr.setVisibility(View.GONE);
            orderType.setText(getContext().getString(R.string.cold_shipping));

            address.setText(order.address);
            // The consignee and mobile are joined with one space on the non-pickup branch.
            consigneeInfo.setText(order.consignee + " " + order.mobile);
        }

        // A null or empty remark shows remark_default; otherwise the remark fills remark_format.
        if (TextUtils.isEmpty(order.remark)) {
            remark.setText(Html.fromHtml(getContext().getString(R.string.remark_default)));

        } else {
            remark.setText(Html.fromHtml(getContext().getString(R.string.remark_format, order.remark)));

        }


        AppCompatTextView actionLogs = baseViewHolder.itemView.findViewById(R.id.cancel_order);
        AppCompatTextView pay_now = baseViewHolder.itemView.findViewById(R.id.hx_payment);
        AppCompatTextView lookLogistics = baseViewHolder.itemView.findViewById(R.id.look_logistics);
        // Any refund in progress hides all three action buttons, whatever the order status.
        if (order.refundStatus > 0) {
            actionLogs.setVisibility(View.GONE);
            pay_now.setVisibility(View.GONE);
            lookLogistics.setVisibility(View.GONE);

        } else {

            // Statuses "10" and "30" show the two buttons. "10" labels the pay button with
            // suborderPaymentamt via action_pay_now, and "30" uses fixed literal texts for both.
            if ("10".equals(order.status) || "30".equals(order.status)) {
                actionLogs.setVisibility(View.VISIBLE);
                pay_now.setVisibility(View.VISIBLE);

                if ("10".equals(order.status)) {
                    actionLogs.setText("\u53d6\u6d88\u8ba2\u5355");
                    pay_now.setText(getContext().getString(R.string.action_pay_now, order.suborderPaymentamt));

                } else {
                    actionLogs.setText("\u67e5\u770b\u7269\u6d41");
                    pay_now.setText("\u786e\u8ba4\u63d0\u8d27");
                }

            } else {
                actionLogs.setVisibility(View.GONE);
                pay_now.setVisibility(View.GONE);
            }


            // Logistics shows for "EXP" orders in status "10", and for status "20" unless
            // crossBorder is true. For example, an "SLP" order in "10" hides it, and an "EXP"
            // order in "20" with crossBorder true also hides it.
            if (("EXP".equals(order.groupbuyType) && "10".equals(order.status)) || "20".equals(order.status)) {
                if ("20".equals(order.status) && order.crossBorder) {
                    lookLogistics.setVisibility(View.GONE);
                } else {
                    lookLogistics.setVisibility(View.VISIBLE);
                }
            } else {
                lookLogistics.setVisibility(View.GONE);
            }
        }
    }

}
