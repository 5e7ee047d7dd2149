/*
 * Binds each resource of a group-buy entry into a thumbnail cell. It loads thumbnailUrl with Glide
 * into a ShapeableImageView and shows ic_default while the request is pending.
 * GroupBuyLibraryAdapter creates one of these per row for that row's nested goods list.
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
import com.quaranex.quaranex.model.groupbuy.GroupBuyLibraryModel;

import java.util.List;

public class GroupBuyLibraryGoodsAdapter extends BaseQuickAdapter<GroupBuyLibraryModel.ResourceUrlsDTO, BaseViewHolder> {

    public GroupBuyLibraryGoodsAdapter(int layoutResId, @Nullable List<GroupBuyLibraryModel.ResourceUrlsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GroupBuyLibraryModel.ResourceUrlsDTO item) {
        ShapeableImageView imageView = helper.itemView.findViewById(R.id.imageView);

        // The request manager comes from the application instance, not from the cell's context, so
        // the load is not bound to an activity or fragment lifecycle.
        Glide.with(Application.getInstance())
                .load(item.thumbnailUrl)
                .placeholder(R.drawable.ic_default)
                .into(imageView);
    }

}
