/*
 * Shows course cards in rows whose width comes from the screen width, so about two and a half
 * cards fit across. createBaseViewHolder inflates each row and sets its width to itemWidth, and
 * convert loads the course thumbnail and sets the short description as the title.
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
import com.quaranex.quaranex.model.HealthyCoursesModel;

import java.util.List;

import app.common.DensityUtil;

public class HealthyCoursesAdapter extends BaseQuickAdapter<HealthyCoursesModel, BaseViewHolder> {
    /**
     * With ScreenUtils.getScreenWidth() at 1080 and dpToPx(20) at 60, (1080 - 60) / 2.5 gives 408. The cast truncates.
     */
    private int itemWidth = (int) ((ScreenUtils.getScreenWidth() - DensityUtil.dpToPx(20.0F)) / 2.5);

    public HealthyCoursesAdapter(int layoutResId, @Nullable List<HealthyCoursesModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HealthyCoursesModel item) {
        ShapeableImageView coverIv = helper.itemView.findViewById(R.id.coverIv);

        // A null resourceUrl loads an empty string, and otherwise the thumbnail URL is used.
        Glide.with(Application.getInstance()).load(item.resourceUrl == null ? "" : item.resourceUrl.thumbnailUrl)
                .into(coverIv);

        helper.setText(R.id.titleTv, item.styleShortdesc);
    }

    @NonNull
    @Override
    public BaseViewHolder createBaseViewHolder(@NonNull ViewGroup parent, int layoutResId) {
        // Passing parent without attaching gives the inflated row layout params to change.
        View itemView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = itemWidth;
        // The holder wraps the already resized view, so each card keeps itemWidth.
        return super.createBaseViewHolder(itemView);
    }
}
