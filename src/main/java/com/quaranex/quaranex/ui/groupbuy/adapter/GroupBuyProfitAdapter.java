/*
 * Binds commission records for the group-buy profit list: avatar, name, time, record number and a
 * "+" amount coloured by commission status. The detail action is registered as a child click and
 * is shown only when the record has a number to open.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyCommissionsModel;

import java.util.Date;
import java.util.List;

import app.common.DateUtils;

public class GroupBuyProfitAdapter extends BaseQuickAdapter<GroupBuyCommissionsModel, BaseViewHolder> {
	public GroupBuyProfitAdapter(int layoutResId, @Nullable List<GroupBuyCommissionsModel> data) {
		super(layoutResId, data);
		addChildClickViewIds(R.id.tv_go_detail);
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, GroupBuyCommissionsModel item) {
		ShapeableImageView shapeableImageView = helper.itemView.findViewById(R.id.iv_avatar);
		Glide.with(Application.getInstance())
				.load(item.groupAvatarUrl == null ? "" : item.groupAvatarUrl.thumbnailUrl)
				.placeholder(R.mipmap.empty_avatar)
				.into(shapeableImageView);
		helper.setText(R.id.tv_name, item.groupbuyName);
		// approveTime is checked for null, so it is a boxed value; it wins when present, and
		// otherwise commissionTime is used, both as epoch milliseconds.
		helper.setText(R.id.tv_create_time, DateUtils.formatDate(new Date(item.approveTime != null ? item.approveTime : item.commissionTime/*佣金产生时间*/)));

		helper.setText(R.id.textViewSo, item.groupbuyRecordno);
		AppCompatTextView tv_status = helper.itemView.findViewById(R.id.tv_status);
		AppCompatTextView tv_price = helper.itemView.findViewById(R.id.tv_price);
		tv_price.setText("+" + DateUtils.formatAmount(item.commissionAmount));
		//佣金状态
		int color = R.color.orange_spark;
		if ("40".equals(item.commissionStatus)) {
			color = R.color.status_success;
			tv_status.setText(R.string.profit_already_earned);
		} else if ("10".equals(item.commissionStatus)) {
			color = R.color.orange_spark;
			tv_status.setText(R.string.profit_unreceived);
		} else {
			tv_status.setText("");
		}
		tv_price.setTextColor(ContextCompat.getColor(getContext(), color));
		final AppCompatTextView tvGoDetail = helper.itemView.findViewById(R.id.tv_go_detail);
        // An empty or null record number hides the detail action.
        tvGoDetail.setVisibility(TextUtils.isEmpty(item.groupbuyRecordno)?View.GONE:View.VISIBLE);
	}
}
