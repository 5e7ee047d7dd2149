/*
 * Feeds banner entries to a carousel. onCreateHolder builds each page in code as a full-size
 * ShapeableImageView with rounded corners, and onBindView loads that entry's bannerUrl image into
 * the holder's view. The holder only keeps the image view, so binding needs no findViewById
 * lookups.
 */
package com.quaranex.quaranex.ui.ich.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.model.IchModel;
import com.youth.banner.adapter.BannerAdapter;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class IchBannerImageAdapter extends BannerAdapter<IchModel.IchBannerDTO, IchBannerImageAdapter.BannerImageHolder> {

    public IchBannerImageAdapter(List<IchModel.IchBannerDTO> datas) {
        super(datas);
    }


    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ShapeableImageView imageView = new ShapeableImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the picture to fill the page on both axes, so banners whose aspect
        // ratio differs from the carousel's will look distorted.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // The 30.0F radius is in pixels, not dp, so the corners look smaller on denser screens.
        imageView.setShapeAppearanceModel(ShapeAppearanceModel.builder()
                .setAllCorners(CornerFamily.ROUNDED, 30.0F)
                .build());
        return new BannerImageHolder(imageView);
    }

    @Override
    public void onBindView(BannerImageHolder holder, IchModel.IchBannerDTO data, int position, int size) {
        // Load at the original size, decoded as RGB_565
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .format(DecodeFormat.PREFER_RGB_565);
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL marker, so nothing is scaled down before
        // decoding. RGB_565 takes 2 bytes per pixel instead of 4, so a 1080 by 400 banner takes
        // about 864,000 bytes rather than 1,728,000. AUTOMATIC lets Glide choose what to keep in
        // the disk cache for each source.
        Glide.with(Application.getInstance()).load(data.bannerUrl.displayUrl).apply(options).into(holder.imageView);
    }

    /**
     * Holds the image view made in onCreateHolder, so onBindView can reach it through the field.
     */
    public class BannerImageHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView imageView;

        public BannerImageHolder(@NonNull ShapeableImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
