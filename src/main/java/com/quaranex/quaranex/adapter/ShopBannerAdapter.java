/*
 * Feeds a banner carousel with two row types: type 1 holds a Jzvd video player with a Glide-loaded
 * poster, and type 2 a plain image loaded from the cover URL. For videos it reads the stream's
 * width and height with MediaMetadataRetriever and resizes the rl_video container. Landscape
 * videos are scaled to the screen width, and portrait or square ones to half the screen height.
 */
package com.quaranex.quaranex.adapter;

import android.media.MediaMetadataRetriever;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaranex.quaranex.R;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.model.VideoMultyItem;

import java.util.HashMap;
import java.util.List;

public class ShopBannerAdapter extends BaseMultiItemQuickAdapter<VideoMultyItem, BaseViewHolder> {

    /**
     * Captured once in the constructor, so later screen size changes are not seen by rows bound
     * afterwards.
     */
    public int screenWidth, halfScreenHeight;

    public ShopBannerAdapter(List<VideoMultyItem> data) {
        super(data);
        // Maps item types to layouts; an item whose getItemType is neither 1 nor 2 has no layout
        // registered here.
        addItemType(1, R.layout.jzvd_std_layout);
        addItemType(2, R.layout.banner_image_layout);

        screenWidth = ScreenUtils.getScreenWidth();
        halfScreenHeight = ScreenUtils.getScreenHeight() / 2;
    }

    @Override
    public void convert(BaseViewHolder helper, VideoMultyItem item) {
        switch (item.getItemType()) {
            case 1:
                JzvdStd st = helper.getView(R.id.videoplayer);
                st.setUp(item.getUrl()
                        , ""
                        , Jzvd.SCREEN_NORMAL);
                Glide.with(getContext())
                        .load(item.getCoverUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .into(st.posterImageView);
                // Called on the Jzvd class rather than on st, so it is a static setting, not a
                // per-row one.
                Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);

                MediaMetadataRetriever media = new MediaMetadataRetriever();
                try {
                    // Any failure here, or a missing dimension that makes parseDouble throw, jumps
                    // to the catch and leaves the container size unchanged.
                    media.setDataSource(item.getUrl(), new HashMap<>());
                    String width = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String height = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

                    RelativeLayout lin = helper.itemView.findViewById(R.id.rl_video);
                    ViewGroup.LayoutParams layoutParams = lin.getLayoutParams();
                    double videoWidth = Double.parseDouble(width);
                    double videoHeight = Double.parseDouble(height);
                    // Both landscape sub-branches reduce to scaling by screenWidth / videoWidth.
                    // For example, a 1920x1080 video on a 1080-wide screen gives factor 1.777...,
                    // so 1080x607 after the int casts truncate.
                    if (videoWidth > videoHeight) { // 宽度较大
                        if (videoWidth > screenWidth) { // 如果横向视频的宽度大于屏幕宽度，则需要进行缩小
                            double w = videoWidth / (double) screenWidth;
                            layoutParams.width = (int) (videoWidth / w);
                            layoutParams.height = (int) (videoHeight / w);
                        } else { // 如果横向视频的宽度小于屏幕宽度，则需要进行放大
                            double w = (double) screenWidth / videoWidth;
                            layoutParams.width = (int) (videoWidth * w);
                            layoutParams.height = (int) (videoHeight * w);
                        }
                    } else { // 高度较大
                        if (videoHeight > halfScreenHeight) { // 如果竖向视频的高度大于半屏高度，则需要进行缩小
                            double h = videoHeight / (double) halfScreenHeight;
                            layoutParams.width = (int) (videoWidth / h);
                            layoutParams.height = (int) (videoHeight / h);
                        } else { // 如果竖向视频的高度小于半屏高度，则需要进行放大
                            double h = (double) halfScreenHeight / videoHeight;
                            layoutParams.width = (int) (videoWidth * h);
                            layoutParams.height = (int) (videoHeight * h);
                        }
                    }
                } catch (Exception ignored) {

                } finally {
                    // Release has its own catch so that a failure while freeing the retriever
                    // cannot escape convert.
                    try {
                        media.release();
                    } catch (Exception ignored) {
                    }
                }
                break;
            case 2:
                ImageView image = helper.getView(R.id.image);
                Glide.with(getContext())
                        .load(item.getCoverUrl())
                        .into((image));
                break;
        }
    }

}
