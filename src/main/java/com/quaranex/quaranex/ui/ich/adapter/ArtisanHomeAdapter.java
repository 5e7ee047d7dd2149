/*
 * Shows one artisan picture per row, loading each entry's homePictureUrl into the iv_artisan
 * image. The layout id and the starting list both come from the caller; the base adapter calls
 * convert for each visible row.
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

public class ArtisanHomeAdapter extends BaseQuickAdapter<IchAncientModel.ArtisanDTO, BaseViewHolder> {

    public ArtisanHomeAdapter(int layoutResId, @Nullable List<IchAncientModel.ArtisanDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, IchAncientModel.ArtisanDTO item) {
        ShapeableImageView image=holder.itemView.findViewById(R.id.iv_artisan);
        // The null check on homePictureUrl stops a missing picture object from throwing when
        // displayUrl is read. The application-scoped Glide request is not cancelled when an
        // activity stops.
        Glide.with(Application.getInstance()).load(item.homePictureUrl==null?"":item.homePictureUrl.displayUrl).into(image);
    }
}
