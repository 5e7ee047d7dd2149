/*
 * Shows brand images in rows of fixed width, computed once from the screen width so that about two
 * and a quarter rows fit across. createBaseViewHolder inflates each row itself so it can overwrite
 * the layout width with itemWidth before the holder wraps the view. convert then loads the brand's
 * displayUrl into coverIv with Glide.
 */
package com.quaranex.quaranex.ui.healthy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.HealthyBrandModel;

import java.util.List;

import app.common.DensityUtil;

public class HealthyBrandAdapter extends BaseQuickAdapter<HealthyBrandModel, BaseViewHolder> {
    /**
     * With ScreenUtils.getScreenWidth() at 1080 and dpToPx(30) at 90, (1080 - 90) / 2.25 gives 440. The cast drops any
     * fraction.
     */
    private int itemWidth = (int) ((ScreenUtils.getScreenWidth() - DensityUtil.dpToPx(30.0F)) / 2.25);

    public HealthyBrandAdapter(int layoutResId, @Nullable List<HealthyBrandModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HealthyBrandModel item) {
        ShapeableImageView avatarIv = helper.itemView.findViewById(R.id.coverIv);

        // A null brandImageUrl loads an empty string instead of reading displayUrl from a null
        // reference.
        Glide.with(Application.getInstance()).load(item.brandImageUrl == null ? "" : item.brandImageUrl.displayUrl)
                .into(avatarIv);
    }

    @NonNull
    @Override
    public BaseViewHolder createBaseViewHolder(@NonNull ViewGroup parent, int layoutResId) {
        // Inflating with parent but without attaching gives the row layout params, so
        // getLayoutParams below is non-null.
        View itemView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = itemWidth;
        // The resized view is wrapped as it is, not inflated again, so the width change survives.
        return super.createBaseViewHolder(itemView);
    }
}
