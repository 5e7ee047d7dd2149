/*
 * Binds each goods entry in the list to one row, showing its picture, its short style description
 * and its net price. The base adapter calls convert for each row it shows, and the price text
 * comes from DateUtils.formatPrice placed into the price_pesos string resource.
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
import com.quaranex.quaranex.model.GoodsModel;

import java.util.List;

import app.common.DateUtils;

public class ArtisanGoodsAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

    public ArtisanGoodsAdapter(int layoutResId, @Nullable List<GoodsModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GoodsModel item) {
        ShapeableImageView image=holder.itemView.findViewById(R.id.iv_goods);
        // A null resourceUrl becomes an empty string so that reading displayUrl cannot throw.
        // Loading through the application context ties the request to the app's lifetime, not to
        // the screen's.
        Glide.with(Application.getInstance()).load(item.resourceUrl==null?"":item.resourceUrl.displayUrl).into(image);
        holder.setText(R.id.tv_name, item.styleShortdesc);
        // getContext() resolves the localized price_pesos template, so the currency layout is set
        // by resources and not by code.
        holder.setText(R.id.tv_price, getContext().getString(R.string.price_pesos, DateUtils.formatPrice(item.netPrice)));
    }
}
