/*
 * Binds withdrawal records with avatar, name, time, document number, a "+" amount and a status
 * whose colour is shared by the status text and the amount. The re-approve and detail views are
 * child-click targets. The re-approve view appears only for the failed status, and the detail view
 * only when a document number exists.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.quaranex.quaranex.model.groupbuy.GroupBuyWithdrawsModel;

import java.util.Date;
import java.util.List;

import app.common.DateUtils;

public class GroupBuyWithdrawsAdapter extends BaseQuickAdapter<GroupBuyWithdrawsModel, BaseViewHolder> {
	public GroupBuyWithdrawsAdapter(int layoutResId, @Nullable List<GroupBuyWithdrawsModel> data) {
		super(layoutResId, data);
		addChildClickViewIds(R.id.tv_re_approved, R.id.tv_go_detail);
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, GroupBuyWithdrawsModel item) {
		ShapeableImageView shapeableImageView = helper.itemView.findViewById(R.id.iv_avatar);
		// A null avatar object loads an empty string, which leaves the placeholder in place.
		Glide.with(Application.getInstance())
				.load(item.groupAvatarUrl == null ? "" : item.groupAvatarUrl.thumbnailUrl)
				.placeholder(R.mipmap.empty_avatar)
				.into(shapeableImageView);
		helper.setText(R.id.tv_name, item.groupName);
		// withdrawTime is treated as epoch milliseconds.
		helper.setText(R.id.tv_create_time, DateUtils.formatDate(new Date(item.withdrawTime)));

		helper.setText(R.id.textViewSo, item.withdrawDocno);
		AppCompatTextView tvDetail = helper.itemView.findViewById(R.id.tv_go_detail);
		// An empty or null document number hides the detail action.
		tvDetail.setVisibility(TextUtils.isEmpty(item.withdrawDocno)?View.GONE:View.VISIBLE);
		TextView tvReApproved = helper.itemView.findViewById(R.id.tv_re_approved);
		AppCompatTextView tv_price = helper.itemView.findViewById(R.id.tv_price);
		AppCompatTextView tv_status = helper.itemView.findViewById(R.id.tv_status);
		tv_price.setText("+"+DateUtils.formatAmount(item.withdrawAmt));
		int res;
        int color;
		// "30" is the failed state and is the only one that offers re-approval. "40" is shown as
		// arrived in the success colour, and every other status, null included, is shown as
		// pending in orange.
		if ("30".equals(item.withdrawStatus)) {
            tvReApproved.setVisibility(View.VISIBLE);
            res = R.string.transfer_failed;
            color = R.color.status_failed;
        } else {
            tvReApproved.setVisibility(View.GONE);
            if ("40".equals(item.withdrawStatus)) {
                res = R.string.transfer_money_arrived;
                color = R.color.status_success;
            }else{
                res = R.string.transfer_after_transfer_complete;
                color = R.color.orange_spark;
            }
        }
		// color is reused: it held a colour resource id until this line and now holds the resolved
		// ARGB value applied to both text views.
		color = ContextCompat.getColor(getContext(), color);
		tv_status.setText(res);
		tv_status.setTextColor(color);
		tv_price.setTextColor(color);
	}
}
