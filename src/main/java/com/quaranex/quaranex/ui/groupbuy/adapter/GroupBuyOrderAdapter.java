/*
 * Binds each GroupBuyOrderRecordModel to one order row: buyer avatar, status label and colour,
 * follow-group number, time, amount, item count, a nested strip of goods thumbnails, delivery
 * details and a remark. Three action buttons are registered as child-click views and are shown or
 * hidden from orderStatus. Every view whose state depends on the item is set on both branches,
 * because recycled rows keep their last state. Delivery layout switches on groupbuyType: "SLP"
 * shows community pickup details, and any other value shows the shipping address.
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
import com.quaranex.quaranex.model.groupbuy.GroupBuyOrderRecordModel;
import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;
import com.quaranex.quaranex.ui.order.adapter.OrderListAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.common.DateUtils;

public class GroupBuyOrderAdapter  extends BaseQuickAdapter<GroupBuyOrderRecordModel, BaseViewHolder> {
    public GroupBuyOrderAdapter(int layoutResId, @Nullable List<GroupBuyOrderRecordModel> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.cancel_order, R.id.hx_payment, R.id.look_logistics);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, GroupBuyOrderRecordModel order) {

        ShapeableImageView image = baseViewHolder.itemView.findViewById(R.id.vip_url);
        Glide.with(Application.getInstance()).load(order.avatarUrl == null ? "" : order.avatarUrl.thumbnailUrl).placeholder(R.drawable.ic_placeholder_content_error).into(image);

        AppCompatTextView orderstatus = baseViewHolder.itemView.findViewById(R.id.order_status_lable);
        // A positive retuned value takes precedence and selects the refund-status text keyed by
        // that number; zero or negative falls back to the text for orderStatus.
        if (order.retuned <= 0) {
            orderstatus.setText(OrderListAdapter.statusTexts.get(order.orderStatus));
        } else {
            orderstatus.setText(OrderListAdapter.refundStatusTexts.get(order.retuned));
        }
        // Label colour is red for status "0", orange for "10" and neutral for every other status,
        // including a null one.
        int resColor = R.color.main_bottom_tab_normal;
        if ("0".equals(order.orderStatus)) {
            resColor = R.color.theme_red;

        } else if ("10".equals(order.orderStatus)) {
            resColor = R.color.theme_orange;
        }
        orderstatus.setTextColor(ContextCompat.getColor(getContext(), resColor));


        baseViewHolder.setText(R.id.suborder_no_lable,order.followGroupno);
        // The Date constructor reads orderTime as milliseconds since the epoch.
        baseViewHolder.setText(R.id.order_time,DateUtils.formatDateTime(new Date(order.orderTime)));
        baseViewHolder.setText(R.id.vip_name,order.vipName);
        baseViewHolder.setText(R.id.suborder_amount, getContext().getString(R.string.goods_price, order.paymentAmount));


        baseViewHolder.setText(R.id.lable_suborder_qty_info, getContext().getString(R.string.goods_qty_info, order.suborderQty));
        RecyclerView goodsList = baseViewHolder.itemView.findViewById(R.id.vip_goods_list);
        // With a null or empty item list the goods list's adapter is cleared.
        if (order.orderItems != null && !order.orderItems.isEmpty()){
            // One thumbnail per order item is collected in item order, and a fresh adapter is
            // created on every bind so the nested list never shows a previous row's goods.
            List<ResourceUrlModel> goodsUrlList = new ArrayList<>();
            for (GroupBuyOrderRecordModel.OrderItemsDTO message : order.orderItems){
                goodsUrlList.add(message.resourceUrl);
            }
            HomeGroupBuyGoodsAdapter adapter = new HomeGroupBuyGoodsAdapter(R.layout.item_home_groupbuy_goudb,goodsUrlList);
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

        // "SLP" rows show the pin and community views and build the address from building and room
        // numbers. Every other type, null included, hides those views and uses the plain address
        // field.
        if ("SLP".equals(order.groupbuyType)) {
            orderType.setText(getContext().getString(R.string.self_pickup));
            pinIcon.setVisibility(View.VISIBLE);
            communityName.setVisibility(View.VISIBLE);
            communityAddr.setVisibility(View.VISIBLE);
            communityName.setText(getContext().getString(R.string.suborder_community,order.communityName));
            communityAddr.setText(order.communityAddress);
            address.setText(Html.fromHtml(getContext().getString(R.string.address_format, order.buildingno,order.roomno)));
            consigneeInfo.setText(Html.fromHtml(getContext().getString(R.string.buyer_format, order.consignee,order.mobile)));
        } else {
            pinIcon.setVisibility(View.GONE);
            communityName.setVisibility(View.GONE);
            communityAddr.setVisibility(View.GONE);
            orderType.setText(getContext().getString(R.string.cold_shipping));
            address.setText(order.address);
            // Consignee and mobile are joined with a single space, without the HTML format used on
            // the self-pickup branch.
            consigneeInfo.setText(order.consignee + " "+ order.mobile);
        }
        // A null or empty remark falls back to the default remark string; otherwise the remark is
        // inserted into remark_format.
        if (TextUtils.isEmpty(order.remark)) {
            remark.setText(Html.fromHtml(getContext().getString(R.string.remark_default)));

        } else {
            remark.setText(Html.fromHtml(getContext().getString(R.string.remark_format, order.remark)));

        }

        AppCompatTextView actionLogs = baseViewHolder.itemView.findViewById(R.id.cancel_order);
        AppCompatTextView pay_now = baseViewHolder.itemView.findViewById(R.id.hx_payment);
        AppCompatTextView lookLogistics = baseViewHolder.itemView.findViewById(R.id.look_logistics);
        // Statuses "10" and "30" show both buttons but with different labels: for "10" the pay
        // button shows paymentAmount through action_pay_now, and for "30" both buttons use fixed
        // literal texts.
        if ("10".equals(order.orderStatus) || "30".equals(order.orderStatus)) {
            actionLogs.setVisibility(View.VISIBLE);
            pay_now.setVisibility(View.VISIBLE);
            if ("10".equals(order.orderStatus)) {
                actionLogs.setText("\u53d6\u6d88\u8ba2\u5355");
                pay_now.setText(getContext().getString(R.string.action_pay_now, order.paymentAmount));

            } else {
                actionLogs.setText("\u67e5\u770b\u7269\u6d41");
                pay_now.setText("\u786e\u8ba4\u63d0\u8d27");

            }

        } else {
            actionLogs.setVisibility(View.GONE);
            pay_now.setVisibility(View.GONE);
        }

        // The logistics button shows for status "10", and for "20" only when crossBorder is false.
        // For example, "20" with crossBorder true hides it, and any other status hides it.
        if ("10".equals(order.orderStatus) || "20".equals(order.orderStatus)) {
            if ("20".equals(order.orderStatus)) {
                if (!order.crossBorder){
                    lookLogistics.setVisibility(View.VISIBLE);
                } else {
                    lookLogistics.setVisibility(View.GONE);
                }
            } else {
                lookLogistics.setVisibility(View.VISIBLE);
            }

        } else {
            lookLogistics.setVisibility(View.GONE);
        }
    }
}
