/*
 * Binds a grid of material thumbnails. Each cell loads its thumbnail with Glide and shows a check
 * mark when the material's isCheck flag is set.
 */
package com.quaranex.quaranex.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.LiveMaterialModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhotoListAdapter extends BaseQuickAdapter<LiveMaterialModel.MaterialsDTO, BaseViewHolder> {

    public PhotoListAdapter(int layoutResId, @Nullable List<LiveMaterialModel.MaterialsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, LiveMaterialModel.MaterialsDTO photoModel) {
        ImageView image = holder.itemView.findViewById(R.id.iv_photo);
        ImageView ivCheck = holder.itemView.findViewById(R.id.iv_check);
        // Both branches set visibility, so a recycled cell never keeps a stale check mark.
        if (photoModel.isCheck) {
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            ivCheck.setVisibility(View.GONE);
        }
        // Only the thumbnail URL is used here. If resourceUrl is null, an empty string is loaded.
        Glide.with(Application.getInstance()).load(photoModel.resourceUrl == null ? "" : photoModel.resourceUrl.thumbnailUrl).into(image);
    }
}
