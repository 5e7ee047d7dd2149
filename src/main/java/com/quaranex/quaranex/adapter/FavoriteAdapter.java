/*
 * Binds favourite rows: the title, the favourite count, the formatted price and the first style
 * material's thumbnail, all taken from the row's product model.
 */
package com.quaranex.quaranex.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.FavoriteModel;

import java.util.List;

import app.common.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FavoriteAdapter extends BaseQuickAdapter<FavoriteModel, BaseViewHolder> {
    public FavoriteAdapter(int layoutResId, @Nullable List<FavoriteModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, FavoriteModel item) {
        SimpleDraweeView img = holder.itemView.findViewById(R.id.img);
        // Rows without a product model show no image and empty text fields.
        Glide.with(Application.getInstance()).clear(img);
        if (item.appItemSearchModel != null) {
            // itemstyleMaterials must be non-null here. An empty list leaves the image cleared,
            // and only the first material is ever shown.
            if (!item.appItemSearchModel.itemstyleMaterials.isEmpty()) {
                FavoriteModel.AppItemSearchModelDTO.ItemstyleMaterialsDTO material = item.appItemSearchModel.itemstyleMaterials.get(0);
                Glide.with(Application.getInstance()).load(
                        material.resourceUrl == null ? "" : material.resourceUrl.thumbnailUrl
                ).into(img);
            }
            holder.setText(R.id.tvTitle, item.appItemSearchModel.styleShortdesc);
            // favoriteCount is inserted into the favorite_product_count format string, and the
            // price goes through DateUtils.formatAmount.
            holder.setText(R.id.tvBrowseCount, getContext().getString(R.string.favorite_product_count, item.favoriteCount));
            holder.setText(R.id.tvAmount, DateUtils.formatAmount(item.appItemSearchModel.netPrice));
        } else {
            holder.setText(R.id.tvTitle, "");
            holder.setText(R.id.tvBrowseCount, "");
            holder.setText(R.id.tvAmount, "");
        }
    }
}
