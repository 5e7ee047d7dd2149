/*
 * Shows one product thumbnail for each ResourceUrlModel; the home and more group-buy cards use it
 * as their nested goods strip.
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
import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;

import java.util.List;

/**
 * 团购
 */
public class HomeGroupBuyGoodsAdapter extends BaseQuickAdapter<ResourceUrlModel, BaseViewHolder> {

    public HomeGroupBuyGoodsAdapter(int layoutResId, @Nullable List<ResourceUrlModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ResourceUrlModel model) {
        ShapeableImageView imageView = baseViewHolder.itemView.findViewById(R.id.iv_goods);
        // thumbnailUrl is passed as it is, and the group-buy default image is shown while it
        // loads.
        Glide.with(Application.getInstance()).load(model.thumbnailUrl)
                .placeholder(R.drawable.image_group_buy_default)
                .into(imageView);
    }
}
