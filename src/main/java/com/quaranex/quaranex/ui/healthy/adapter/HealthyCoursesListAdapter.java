/*
 * Binds courses to list rows that show the full display image, the short description in title and
 * styleLabel in title1.
 */
package com.quaranex.quaranex.ui.healthy.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaranex.quaranex.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.model.HealthyCoursesModel;

import java.util.List;

public class HealthyCoursesListAdapter extends BaseQuickAdapter<HealthyCoursesModel, BaseViewHolder> {
    public HealthyCoursesListAdapter(int layoutResId, @Nullable List<HealthyCoursesModel> data) {
        super(layoutResId, data);
        // Registers one child view id for child clicks, so a child-click listener set on this
        // adapter fires when that view in a row is tapped. The id is given as a number.
        addChildClickViewIds(2131230971);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HealthyCoursesModel item) {
        ShapeableImageView coverIv = helper.itemView.findViewById(R.id.coverIv);
        // This list uses displayUrl, where the card adapters use thumbnailUrl. A null resourceUrl
        // loads an empty string.
        Glide.with(Application.getInstance())
                .load(item.resourceUrl == null ? "" : item.resourceUrl.displayUrl)
                .into(coverIv);

        helper.setText(R.id.title, item.styleShortdesc);
        helper.setText(R.id.title1, item.styleLabel);
    }
}
