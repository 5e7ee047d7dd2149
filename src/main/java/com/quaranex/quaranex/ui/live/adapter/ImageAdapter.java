/*
 * Feeds a banner carousel with live-material images. The banner library calls onCreateHolder to
 * build a full-size ImageView for each page, then calls onBindView to pick the original or
 * thumbnail URL for that material and load it with Glide.
 */
package com.quaranex.quaranex.ui.live.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.model.LiveMaterialModel;
import com.youth.banner.adapter.BannerAdapter;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageAdapter extends BannerAdapter<LiveMaterialModel.MaterialsDTO, ImageAdapter.ImageViewHolder> {
    public ImageAdapter(List<LiveMaterialModel.MaterialsDTO> datas) {
        super(datas);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The page is a bare ImageView that fills the banner. FIT_XY stretches the image to the
        // view's bounds without keeping its aspect ratio.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(true);
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindView(ImageViewHolder holder, LiveMaterialModel.MaterialsDTO data, int position, int size) {
        // isOriginal picks displayUrl over thumbnailUrl. If resourceUrl is null, an empty string
        // is loaded instead of dereferencing null.
        String url = data.resourceUrl != null ? (data.isOriginal? data.resourceUrl.displayUrl: data.resourceUrl.thumbnailUrl) : "";
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the image is decoded at full source size
        // rather than the view's size. RGB_565 halves the memory: a 1000x1000 image takes about 2
        // MB instead of about 4 MB with ARGB_8888, and any transparency is lost.
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC).override(Integer.MIN_VALUE, Integer.MIN_VALUE).format(DecodeFormat.PREFER_RGB_565);
        // The load is tied to the application context, not the view's, so it is not cancelled with
        // an activity's lifecycle.
        Glide.with(Application.getInstance()).load(url).apply(options).into(holder.imageView);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
