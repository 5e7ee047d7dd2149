/*
 * Binds shareable product rows: a thumbnail from resourceUrl, the short description and the
 * formatted net price. Clicks on llContent are reported as child clicks.
 */
package com.quaranex.quaranex.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GoodsModel;

import java.util.List;

import app.common.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GoodsShareAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

    public GoodsShareAdapter(int layoutResId, @Nullable List<GoodsModel> data) {
        super(layoutResId, data);
        // Registers llContent so that taps on it reach the adapter's child click listener rather
        // than the item click listener.
        addChildClickViewIds(R.id.llContent);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GoodsModel item) {
        ImageView img = holder.itemView.findViewById(R.id.imgGoods);

        // When resourceUrl is null no image load starts, and the recycled picture is cleared.
        // Name and price are always set.
        if (item.resourceUrl != null) {
            // Decodes at the image's full size, uses RGB_565 (2 bytes per pixel instead of 4) to
            // save memory at the cost of colour depth, and lets Glide choose what to cache on
            // disk.
            RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .format(DecodeFormat.PREFER_RGB_565);
            Glide.with(Application.getInstance()).load(item.resourceUrl == null ? "" : item.resourceUrl.thumbnailUrl)
                    .apply(options)
                    .into(img);
        } else {
            Glide.with(Application.getInstance()).clear(img);
            img.setImageDrawable(null);
        }
        holder.setText(R.id.tvGoodsName, item.styleShortdesc);
        // netPrice is formatted by DateUtils.formatAmount, the same helper the other adapters use
        // for amounts.
        holder.setText(R.id.tvGoodsPrice, DateUtils.formatAmount(item.netPrice));
    }
}
