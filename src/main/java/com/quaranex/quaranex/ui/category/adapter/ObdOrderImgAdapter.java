/*
 * Binds ResourceUrlModel items into rows of a caller-chosen layout, loading each item's
 * thumbnailUrl with Glide. BaseQuickAdapter inflates the layout and calls convert for each bound
 * row.
 */
package com.quaranex.quaranex.ui.category.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ObdOrderImgAdapter extends BaseQuickAdapter<ResourceUrlModel, BaseViewHolder> {

    public ObdOrderImgAdapter(int layoutResId, @Nullable List<ResourceUrlModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ResourceUrlModel urlModel) {
        // The image view is found by this fixed id inside the caller's layout, so that layout has
        // to contain it.
        ImageView iv = holder.itemView.findViewById(2131232227);
        Glide.with(Application.getInstance()).load(urlModel.thumbnailUrl).into(iv);

    }

}
