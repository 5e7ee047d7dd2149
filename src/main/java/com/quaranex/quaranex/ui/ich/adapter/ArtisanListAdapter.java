/*
 * Shows one artisan picture per row, like the home adapter, but reads each entry's listPictureUrl
 * instead of homePictureUrl. The caller supplies the layout and the data, and the base adapter
 * calls convert for each visible row.
 */
package com.quaranex.quaranex.ui.ich.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.IchAncientModel;

import java.util.List;

public class ArtisanListAdapter extends BaseQuickAdapter<IchAncientModel.ArtisanDTO, BaseViewHolder> {

    public ArtisanListAdapter(int layoutResId, @Nullable List<IchAncientModel.ArtisanDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, IchAncientModel.ArtisanDTO item) {
        ShapeableImageView image=holder.itemView.findViewById(R.id.iv_artisan);
        // When listPictureUrl is null an empty string is loaded in its place, so displayUrl is
        // never read from a null object.
        Glide.with(Application.getInstance()).load(item.listPictureUrl==null?"":item.listPictureUrl.displayUrl).into(image);
    }
}
