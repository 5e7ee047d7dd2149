/*
 * Binds live-event cards for a photographer's list. Each card shows a lock icon for events with a
 * secret, a banner thumbnail with a logo placeholder, the topic, photo and view counts, start
 * date, location and a status label picked from the liveStatus code. The collection icon is
 * registered as a child click target, so taps on it reach the caller's child-click listener rather
 * than the item-click one.
 */
package com.quaranex.quaranex.ui.live.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.LiveActivityModel;

import java.text.MessageFormat;
import java.util.Date;
import java.util.List;

import app.common.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhotographerAdapter extends BaseQuickAdapter<LiveActivityModel, BaseViewHolder> {

    public PhotographerAdapter(int layoutResId, @Nullable List<LiveActivityModel> data) {
        super(layoutResId, data);
        // Without this registration, clicks on the collection icon would not be delivered to
        // OnItemChildClickListener.
        addChildClickViewIds(R.id.ic_photographer_collection);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, LiveActivityModel model) {
        ImageView image = holder.itemView.findViewById(R.id.iv_image);
        ImageView mClImageLock = holder.itemView.findViewById(R.id.iv_lock);
        // An empty or null secret hides the lock. Both branches run, so recycled rows are reset.
        if (TextUtils.isEmpty(model.liveSecret)) {
            mClImageLock.setVisibility(View.GONE);
        } else {
            mClImageLock.setVisibility(View.VISIBLE);
        }
        // The logo shows while the thumbnail loads. A null bannerUrl loads an empty string.
        Glide.with(Application.getInstance()).load(model.bannerUrl == null ? "" : model.bannerUrl.thumbnailUrl).placeholder(R.drawable.logo).into(image);
        holder.setText(R.id.tv_title, model.liveTopic);
        holder.setText(R.id.tv_photos, String.valueOf(model.materialQty));
        // MessageFormat places browserQty into the {0} slot of the "views" text.
        holder.setText(R.id.tv_num, MessageFormat.format("{0}次浏览", model.browserQty));
        // Only the calendar date of the start time is shown.
        holder.setText(R.id.tv_time, DateUtils.format(new Date(model.liveStarttime), "yyyy-MM-dd"));
        holder.setText(R.id.tv_address, model.livePosition);
        TextView tvStatus = holder.itemView.findViewById(R.id.tv_status);
        // Comparing from the literal keeps a null liveStatus safe, and it lands in the closed
        // branch. Every code other than "10" and "40" is shown as closed.
        if ("10".equals(model.liveStatus)) {
            tvStatus.setText("未开始" + " " + model.liveCode);
            // The drawables are cleared so a recycled row drops any live icon.
            tvStatus.setCompoundDrawables(null, null, null, null);
        } else if ("40".equals(model.liveStatus)) {
            tvStatus.setText("直播中" + " " + model.liveCode);
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_status_live_out);
            drawable.setBounds(0, 0, 54, 54);//第一0是距左边距离，第二0是距上边距离，54分别是长宽
            tvStatus.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvStatus.setText("直播关闭" + " " + model.liveCode);
            tvStatus.setCompoundDrawables(null, null, null, null);
        }
    }
}
