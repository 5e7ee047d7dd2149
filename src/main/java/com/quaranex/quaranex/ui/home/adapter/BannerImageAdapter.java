/*
 * Supplies pages to a Banner widget from a list of BannersDTO records. Each page is a plain
 * ImageView built in code that fills the page. Each bind loads the record's display URL into it
 * with Glide.
 */
package com.quaranex.quaranex.ui.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.model.HomeBannerModel;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<HomeBannerModel.BannersDTO, BannerImageAdapter.ImageViewHolder> {

    public BannerImageAdapter(List<HomeBannerModel.BannersDTO> datas) {
        super(datas);
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to the view's exact bounds and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindView(ImageViewHolder holder, HomeBannerModel.BannersDTO data, int position, int size) {
        // Using the application instance ties the load to the application's lifecycle rather than
        // a screen's; bannerUrl is expected to be non-null here.
        Glide.with(Application.getInstance()).load(data.bannerUrl.displayUrl).into(holder.imageView);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ImageViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
