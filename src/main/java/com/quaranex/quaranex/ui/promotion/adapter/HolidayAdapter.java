/*
 * Binds holiday items for a BaseQuickAdapter row. The image is loaded with Glide from
 * resourceUrl.displayUrl, and the short description and formatted net price are set into the row's
 * text views.
 */
package com.quaranex.quaranex.ui.promotion.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.HolidayItemsModel;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import app.common.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class HolidayAdapter extends BaseQuickAdapter<HolidayItemsModel.ItemsDTO, BaseViewHolder> {


    /**
     * The caller's layout must contain iv_thumbnail, tv_title and tv_price, since convert looks up
     * each of them by id.
     */
    public HolidayAdapter(int layoutResId, @Nullable List<HolidayItemsModel.ItemsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, HolidayItemsModel.ItemsDTO item) {
        // The view is found by id on every bind, because this base holder keeps no typed field for
        // it.
        ImageView imageView = helper.itemView.findViewById(R.id.iv_thumbnail);
        // With no resourceUrl no load is started and the ImageView is cleared.
        if (item.resourceUrl != null) {
            // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the image is decoded at its source
            // size. PREFER_RGB_565 uses 2 bytes per pixel instead of 4, so a 1000×1000 image takes
            // about 2 MB rather than 4 MB.
            RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .format(DecodeFormat.PREFER_RGB_565);
            // Requests are tied to the application context, so they follow the application
            // lifecycle rather than a screen's.
            Glide.with(Application.getInstance())
                    .load((item.resourceUrl == null) ? "" : item.resourceUrl.displayUrl)
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(Application.getInstance()).clear(imageView);
            imageView.setImageDrawable(null);
        }
        helper.setText(R.id.tv_title, item.styleShortdesc);
        // The net price text comes from DateUtils.formatPrice; a row's price is written on every
        // bind, so recycled rows never keep an old value.
        helper.setText(R.id.tv_price, DateUtils.formatPrice(item.netPrice));
    }

}
