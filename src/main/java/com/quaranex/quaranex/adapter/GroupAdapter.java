/*
 * Binds team-member rows: a circular avatar, the member count with the number enlarged and
 * coloured, name, mobile, level, binding date and team amount. Taps on the more icon, phone and
 * call-number views are passed to the child click listener.
 */
package com.quaranex.quaranex.adapter;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GroupModel;

import java.util.Date;
import java.util.List;

import app.common.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GroupAdapter extends BaseQuickAdapter<GroupModel, BaseViewHolder> {

    public GroupAdapter(int layoutResId, @Nullable List<GroupModel> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.ivMore, R.id.tv_phone, R.id.tv_call_num);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GroupModel item) {
        ShapeableImageView imgAvatar = holder.itemView.findViewById(R.id.imgAvatar);
        // A null avatarUrl loads an empty path. The placeholder shows while loading, and the
        // circle crop applies to the loaded bitmap.
        Glide.with(Application.getInstance()).load(item.avatarUrl == null ? "" : item.avatarUrl.displayUrl)
                .placeholder(R.drawable.placeholder)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imgAvatar);
        String memberCount = String.valueOf(item.teamMembers);
        TextView tvTeamMemberCount = holder.itemView.findViewById(R.id.tvTeamMemberCount);
        //快速创建一个 Spanned 对象
        String text = getContext().getString(R.string.group_team_member_count, memberCount);
        SpannableString spannedText = new SpannableString(text);
        ForegroundColorSpan teamMemberCountColorSpan = new ForegroundColorSpan(Color.parseColor("#9B6EC8"));
        RelativeSizeSpan teamMemberCountSizeSpan = new RelativeSizeSpan(1.3f);
        // Both spans cover [2, 2 + digits). For teamMembers = 15 the count is "15", so characters
        // 2 and 3 are scaled 1.3x and coloured; if the text is shorter than 2 + digits, setSpan
        // throws IndexOutOfBoundsException.
        spannedText.setSpan(teamMemberCountSizeSpan, 2, memberCount.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //给Spanned 对象添加字体颜色 SpannableString 字符串t 开始字符串位置，结束字符串位置
        spannedText.setSpan(teamMemberCountColorSpan, 2, memberCount.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTeamMemberCount.setText(spannedText);

        holder.setText(R.id.tvName, item.childName);
        holder.setText(R.id.tvMobile, item.mobile);
        holder.setText(R.id.tvLevelName, item.richLevel);
        // The Date constructor reads bindingTime as epoch milliseconds.
        holder.setText(R.id.tvDate, DateUtils.formatDate(new Date(item.bindingTime)));
        // teamAmount is formatted first and then wrapped in the product_price string.
        holder.setText(R.id.tvPrice, getContext().getString(R.string.product_price, DateUtils.formatAmount(item.teamAmount)));

    }
}
