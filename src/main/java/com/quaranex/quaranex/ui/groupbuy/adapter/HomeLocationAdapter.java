/*
 * Binds each nearby group-buy record into a list row by loading the record's style thumbnail into
 * a rounded image view. The caller supplies the row layout and the list, and the base adapter
 * calls convert for each row it shows.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyNearbyRecordsModel;

import java.util.List;

public class HomeLocationAdapter extends BaseQuickAdapter<GroupBuyNearbyRecordsModel.NearbyItemsDTO, BaseViewHolder> {
    public HomeLocationAdapter(int layoutResId, @Nullable List<GroupBuyNearbyRecordsModel.NearbyItemsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GroupBuyNearbyRecordsModel.NearbyItemsDTO item) {
        // A null styleResource loads an empty string instead of dereferencing null. The
        // placeholder covers the view while Glide loads, so a recycled row does not show the old
        // picture first.
        ShapeableImageView imageView = helper.itemView.findViewById(R.id.item_home_location_im);
        Glide.with(Application.getInstance())
                .load(item.styleResource == null ? "" : item.styleResource.thumbnailUrl)
                .placeholder(R.mipmap.default_img)
                .into(imageView);
    }
}
