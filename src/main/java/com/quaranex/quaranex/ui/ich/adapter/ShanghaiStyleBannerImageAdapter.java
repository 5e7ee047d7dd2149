/*
 * Feeds the banner entries of this screen's model to a carousel. onCreateHolder builds each page
 * in code as a full-size rounded ShapeableImageView, and onBindView loads the entry's bannerUrl
 * into it. It works the same way as IchBannerImageAdapter, but takes IchAncientModel.BannersDTO
 * items and uses its own holder type.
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
import com.quaranex.quaranex.model.IchAncientModel;
import com.youth.banner.adapter.BannerAdapter;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ShanghaiStyleBannerImageAdapter extends BannerAdapter<IchAncientModel.BannersDTO, ShanghaiStyleBannerImageAdapter.ShanghaiBannerImageHolder> {


    public ShanghaiStyleBannerImageAdapter(List<IchAncientModel.BannersDTO> datas) {
        super(datas);
    }


    @Override
    public ShanghaiBannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ShapeableImageView imageView = new ShapeableImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY fills the whole page, stretching the image whenever its aspect ratio differs from
        // the banner's.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // The 30.0F corner size is in raw pixels, so the radius does not scale with screen
        // density.
        imageView.setShapeAppearanceModel(ShapeAppearanceModel.builder()
                .setAllCorners(CornerFamily.ROUNDED, 30.0F)
                .build());
        return new ShanghaiBannerImageHolder(imageView);
    }

    @Override
    public void onBindView(ShanghaiBannerImageHolder holder, IchAncientModel.BannersDTO data, int position, int size) {
        // Load at the original size, decoded as RGB_565
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .format(DecodeFormat.PREFER_RGB_565);
        // With the MIN_VALUE override Glide decodes at the original size, and with RGB_565 each
        // pixel takes 2 bytes instead of 4. A 1200 by 500 image therefore needs about 1.2 MB
        // rather than 2.4 MB. Images with transparency may still decode with alpha, because the
        // format is only preferred.
        Glide.with(Application.getInstance()).load(data.bannerUrl.displayUrl).apply(options).into(holder.imageView);
    }

    /**
     * Keeps the image view built in onCreateHolder so that onBindView can load into it directly.
     */
    public class ShanghaiBannerImageHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView imageView;

        public ShanghaiBannerImageHolder(@NonNull ShapeableImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
