/*
 * Binds one card per order: a status title, order number, order time, group leader and group name,
 * payment and quantity, the leader's avatar, a nested thumbnail list, a delivery block, a remark
 * and up to three action buttons. groupbuyType chooses the delivery layout: "SLP" shows a
 * community block with building and room, and any other type shows a plain address. status chooses
 * the title and which buttons are visible. Button taps go to the host as child clicks.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.ObdOrderListModel;
import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;

import java.util.Date;
import java.util.List;

import app.common.DateUtils;

public class GroupBuyObdOrderHomeAdapter extends BaseQuickAdapter<ObdOrderListModel.ObdOrderListItem, BaseViewHolder> {

    public GroupBuyObdOrderHomeAdapter(int layoutResId, @Nullable List<ObdOrderListModel.ObdOrderListItem> data) {
        super(layoutResId, data);
        // Registers the three button ids so their taps reach the host's child-click listener; the
        // actions themselves are decided by the host.
        addChildClickViewIds(R.id.bt1, R.id.bt2, R.id.bt3);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ObdOrderListModel.ObdOrderListItem item) {
        AppCompatTextView title = helper.itemView.findViewById(R.id.title);
        // Status "10" shows 待发货, and every other value, including null, shows 待收货.
        title.setText("10".equals(item.status) ? "待发货" : "待收货");
        helper.setText(R.id.obdPreNo, item.followGroupno);
        // obdTime is read as epoch milliseconds and formatted to the minute, so seconds are
        // dropped.
        helper.setText(R.id.buyTime, DateUtils.formatDate(new Date(item.obdTime), "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.groupHeader, item.groupHeader);
        helper.setText(R.id.groupBuyTitle, item.groupbuyName);
        helper.setText(R.id.paymentAmount, getContext().getString(R.string.now_price, item.paymentAmount));
        helper.setText(R.id.obdQty, getContext().getString(R.string.qty, item.totalObdqty));

        ShapeableImageView headPortrait = helper.itemView.findViewById(R.id.groupAvatar);
        // A null groupAvatar loads an empty string. ic_def_head shows while the request is
        // pending.
        Glide.with(Application.getInstance())
                .load(item.groupAvatar == null ? "" : item.groupAvatar.thumbnailUrl)
                .placeholder(R.drawable.ic_def_head)
                .into(headPortrait);

        RecyclerView goodsList = helper.itemView.findViewById(R.id.obdGoodsList);
        List<ResourceUrlModel> items = item.resourceUrls;
        // Each bind creates a new HomeGroupBuyGoodsAdapter for the nested list. A null or empty
        // resourceUrls detaches it, so a recycled card does not keep the previous order's
        // thumbnails.
        if (items != null && !items.isEmpty()) {
            goodsList.setAdapter(new HomeGroupBuyGoodsAdapter(R.layout.item_obd_home_group_buy_goods, item.resourceUrls));
        } else {
            goodsList.setAdapter(null);
        }

        AppCompatTextView address = helper.itemView.findViewById(R.id.address);
        TextView name = helper.itemView.findViewById(R.id.name);
        TextView detailAddress = helper.itemView.findViewById(R.id.detailAddress);

        TextView remark = helper.itemView.findViewById(R.id.remark);

        View locationIcon = helper.itemView.findViewById(R.id.locationIcon);
        AppCompatTextView communityName = helper.itemView.findViewById(R.id.communityName);
        AppCompatTextView communityDesc = helper.itemView.findViewById(R.id.communityDesc);
        // "SLP" shows the location icon and the community views and fills name and detailAddress
        // from HTML resources. Other types hide the community views with GONE and put the plain
        // address and "consignee mobile" into the same two text views. Both branches set address,
        // name and detailAddress, so recycled cards always get fresh text.
        if ("SLP".equals(item.groupbuyType)) {
            address.setText(getContext().getString(R.string.shipping_address));
            locationIcon.setVisibility(View.VISIBLE);
            communityName.setVisibility(View.VISIBLE);
            communityDesc.setVisibility(View.VISIBLE);

            communityName.setText(getContext().getString(R.string.community_desc, item.communityName));
            communityDesc.setText(item.communityAddress);
            // Building and room numbers are inserted into a resource that Html.fromHtml parses, so
            // markup in that resource is rendered rather than shown as text.
            detailAddress.setText(Html.fromHtml(getContext().getString(R.string.detail_address_build_no, item.buildingno, item.roomno)));
            name.setText(Html.fromHtml(getContext().getString(R.string.name_address, item.consignee, item.mobile)));
        } else {
            locationIcon.setVisibility(View.GONE);
            communityName.setVisibility(View.GONE);
            communityDesc.setVisibility(View.GONE);

            address.setText(getContext().getString(R.string.address));
            detailAddress.setText(item.address);
            name.setText(item.consignee + " " + item.mobile);
        }

        // A null or empty remark shows no_remark. Both branches parse their resource as HTML.
        if (TextUtils.isEmpty(item.remark)) {
            remark.setText(Html.fromHtml(getContext().getString(R.string.no_remark)));
        } else {
            remark.setText(Html.fromHtml(getContext().getString(R.string.order_remark, item.remark)));
        }

        AppCompatTextView bt1 = helper.itemView.findViewById(R.id.bt1);
        AppCompatTextView bt2 = helper.itemView.findViewById(R.id.bt2);
        AppCompatTextView bt3 = helper.itemView.findViewById(R.id.bt3);
        /**
         * 操作按钮处理。
         */
        if ("20".equals(item.status)) {
            //待收货。
            bt1.setVisibility(View.VISIBLE);
            bt2.setVisibility(View.VISIBLE);
            bt3.setVisibility(View.GONE);
        } else {
            //待发货。
            bt1.setVisibility(View.GONE);
            bt2.setVisibility(View.GONE);

            if ("EXP".equals(item.groupbuyType)) {
                bt3.setVisibility(item.crossBorder ? View.GONE : View.VISIBLE);
            } else {
                bt3.setVisibility(View.GONE);
            }
        }
    }
}
