/*
 * Binds one group-buy order record per list row: the status, order code, buyer, quantity, time,
 * payment, commission, avatar, delivery block and a nested goods list. convert runs each time a
 * recycled row is bound, so every branch sets both visibility and text to clear values left by an
 * earlier record. Both constructors register the two action views as child-click targets so the
 * host list can react to them. Status labels come from OrderListAdapter's shared maps, and each
 * bind hands item.orderItems to a new GroupBuyOrderManageGoodsAdapter.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.quaranex.quaranex.ui.order.adapter.OrderListAdapter;

import java.util.Date;
import java.util.List;

import app.common.DateUtils;

public class GroupBuyOrderManageAdapter extends BaseQuickAdapter<GroupBuyOrderRecordModel, BaseViewHolder> {
	/**
	 * Read on every bind and set only by the three-argument constructor, so it is false by
	 * default; changing it later affects only rows bound after the change.
	 */
	public boolean hideActions;
	public GroupBuyOrderManageAdapter(int layoutResId, @Nullable List<GroupBuyOrderRecordModel> data) {
		super(layoutResId, data);
		addChildClickViewIds(R.id.tv_order_go_detail, R.id.tv_go_product);
	}

	public GroupBuyOrderManageAdapter(int layoutResId, @Nullable List<GroupBuyOrderRecordModel> data,boolean hideActions) {
		super(layoutResId, data);
		this.hideActions = hideActions;
		addChildClickViewIds(R.id.tv_order_go_detail, R.id.tv_go_product);
	}

	@Override
	public void convert(@NonNull BaseViewHolder holder, GroupBuyOrderRecordModel item) {
		// A positive retuned value takes precedence over the order status and is used as the key
		// into refundStatusTexts; zero or negative falls back to the plain status keyed by
		// orderStatus.
		if (item.retuned <= 0) {
			holder.setText(R.id.tv_order_status, OrderListAdapter.statusTexts.get(item.orderStatus));
		} else {
			holder.setText(R.id.tv_order_status, OrderListAdapter.refundStatusTexts.get(item.retuned));
		}
		holder.setText(R.id.tv_code, item.followGroupno);
		holder.setText(R.id.tv_order_name, item.vipName);
		// The quantity is formatted into the order_num resource first and the result is parsed as
		// HTML, so markup inside the resource string is rendered rather than shown literally.
		holder.setText(R.id.tv_order_num, Html.fromHtml(getContext().getString(R.string.order_num, item.suborderQty)));
		// orderTime is taken as epoch milliseconds by the Date constructor before formatting.
		holder.setText(R.id.tv_time, DateUtils.formatDate(new Date(item.orderTime)));
		holder.setText(R.id.tv_total_price, DateUtils.formatAmount(item.paymentAmount));
		final AppCompatTextView tvGoDetail = holder.itemView.findViewById(R.id.tv_order_go_detail);
		final AppCompatTextView tvGoProduct = holder.itemView.findViewById(R.id.tv_go_product);
		// The action views stay clickable child targets either way; this flag only hides them, and
		// the visible branch also puts groupbuyName on the detail view.
		if (hideActions){
			tvGoDetail.setVisibility(View.GONE);
			tvGoProduct.setVisibility(View.GONE);
		}else{
			tvGoDetail.setVisibility(View.VISIBLE);
			tvGoProduct.setVisibility(View.VISIBLE);
			tvGoDetail.setText(item.groupbuyName);
		}
		// budget true shows formate_money in violet, and false shows formate_money_false in green;
		// the colour is set in both branches because the view is reused across records.
		final AppCompatTextView tvCommission = holder.itemView.findViewById(R.id.tv_commission);
		//判断是什么模式下的订单
		if (item.budget) {
			//预算模式
			tvCommission.setText(getContext().getString(R.string.formate_money, item.commissionAmount));
			tvCommission.setTextColor(ContextCompat.getColor(getContext(), R.color.houliovioletLight));
		} else {
			//结算模式
			tvCommission.setText(getContext().getString(R.string.formate_money_false, item.commissionAmount));
			tvCommission.setTextColor(ContextCompat.getColor(getContext(), R.color.tripleGreenShade));
		}
		final ShapeableImageView image = holder.itemView.findViewById(R.id.iv_order_avatar);
		// A null avatarUrl loads an empty string, which leaves the placeholder image in place.
		Glide.with(Application.getInstance())
				.load(item.avatarUrl == null ? "" : item.avatarUrl.thumbnailUrl)
				.placeholder(R.mipmap.order_icon_defule)//默认图片
				.into(image);
		//控件定义
		final TextView tvBulkMail = holder.itemView.findViewById(R.id.tv_bulk_mail);
		final AppCompatTextView tvTommunityName = holder.itemView.findViewById(R.id.tv_community_name);
		final AppCompatTextView tvCommunityAddress = holder.itemView.findViewById(R.id.tv_community_address);
		final TextView tvHome = holder.itemView.findViewById(R.id.tv_home);
		final TextView textAddress = holder.itemView.findViewById(R.id.tv_order_address);
		final TextView tvNote = holder.itemView.findViewById(R.id.tv_note);
		final AppCompatImageView imgLocation = holder.itemView.findViewById(R.id.imgLocation);
		// The constant comes first, so a null groupbuyType takes the else branch. "SLP" shows the
		// community name, address and location icon and fills building, room and consignee through
		// HTML strings; any other type hides those three views and shows the plain address with
		// consignee and mobile joined by a space.
		if ("SLP".equals(item.groupbuyType)) {
			tvBulkMail.setText(getContext().getString(R.string.place_order_bulk));
			imgLocation.setVisibility(View.VISIBLE);
			tvTommunityName.setVisibility(View.VISIBLE);
			tvCommunityAddress.setVisibility(View.VISIBLE);
			tvTommunityName.setText(getContext().getString(R.string.place_order_place_name, item.communityName));
			tvCommunityAddress.setText(item.communityAddress);
			textAddress.setText(Html.fromHtml(getContext().getString(R.string.place_order_place_home, item.buildingno, item.roomno)));
			tvHome.setText(Html.fromHtml(getContext().getString(R.string.product_details_view_consignee, item.consignee, item.mobile)));
		} else {
			imgLocation.setVisibility(View.GONE);
			tvTommunityName.setVisibility(View.GONE);
			tvCommunityAddress.setVisibility(View.GONE);
			tvBulkMail.setText(getContext().getString(R.string.place_order_express));
			textAddress.setText(item.address);
			tvHome.setText(item.consignee + " " + item.mobile);
		}
		// A null or empty remark shows the fixed tips string; otherwise the remark is formatted
		// into the remark resource.
		if (TextUtils.isEmpty(item.remark)) {
			tvNote.setText(Html.fromHtml(getContext().getString(R.string.product_details_view_tips)));
		} else {
			tvNote.setText(Html.fromHtml(getContext().getString(R.string.product_details_view_remark, item.remark)));
		}
		final RecyclerView rvProduct = holder.itemView.findViewById(R.id.rv_product);
		// A fresh goods adapter is built on every bind, replacing whatever the recycled
		// RecyclerView held for the previous record.
		GroupBuyOrderManageGoodsAdapter goodsAdapter = new GroupBuyOrderManageGoodsAdapter(R.layout.group_buy_order_manage_goods_list_item, item.orderItems);
		rvProduct.setAdapter(goodsAdapter);
	}
}
