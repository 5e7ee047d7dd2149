/*
 * Binds one row per group-buy member: an avatar loaded through Glide, the nickname, a contribution
 * line from transAmount, a milestone line from groupbuyQty and grouporderQty, and the join date.
 * The numeric fields are inserted into string resources with placeholders, so each resource's
 * format specifiers must match the field types used here.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyMemberModel;

import java.util.Date;
import java.util.List;

import app.common.DateUtils;

public class GroupBuyMemberAdapter extends BaseQuickAdapter<GroupBuyMemberModel, BaseViewHolder> {


    public GroupBuyMemberAdapter(int layoutResId, @Nullable List<GroupBuyMemberModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GroupBuyMemberModel item) {
        ShapeableImageView imageView = helper.itemView.findViewById(R.id.headPortrait);
        RequestManager requestManager = Glide.with(Application.getInstance());
        // A null avatarUrl object becomes an empty string instead of being dereferenced. A
        // non-null avatarUrl whose thumbnailUrl is null still passes null to load.
        String thumbnailUrl = item.avatarUrl == null ? "" : item.avatarUrl.thumbnailUrl;
        RequestBuilder<Drawable> requestBuilder = requestManager.load(thumbnailUrl);
        // ic_def_head is shown in the avatar view while the request is pending.
        requestBuilder.placeholder(R.drawable.ic_def_head).into(imageView);

        helper.setText(R.id.nickName, item.vipName);
        // transAmount fills order_miliao_contribution_count, and groupbuyQty and grouporderQty
        // fill the two placeholders of milestone_achieved_time, in that order.
        helper.setText(R.id.orderCount, getContext().getString(R.string.order_miliao_contribution_count, item.transAmount));
        helper.setText(R.id.milestoneAchieved, getContext().getString(R.string.milestone_achieved_time, item.groupbuyQty, item.grouporderQty));

        // joinTime is read as epoch milliseconds by new Date, then formatted with
        // DateUtils.formatDate's default pattern.
        helper.setText(R.id.joinTime, DateUtils.formatDate(new Date(item.joinTime)));
    }
}
