/*
 * Binds the items inside one channel, showing each item's yen-prefixed net price, its thumbnail
 * and its short style description. IchChannelAdapter creates an instance for each channel row, and
 * the click handling is set up there.
 */
package com.quaranex.quaranex.ui.ich.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.IchAncientModel;

import java.text.MessageFormat;
import java.util.List;

import app.common.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShanghaiStyleRecommendAdapter extends BaseQuickAdapter<IchAncientModel.IchChannelDTO.IchChannelItemDTO, BaseViewHolder> {

    public ShanghaiStyleRecommendAdapter(int layoutResId, @Nullable List<IchAncientModel.IchChannelDTO.IchChannelItemDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, IchAncientModel.IchChannelDTO.IchChannelItemDTO item) {
        // The currency sign is fixed in the pattern. The number text comes from
        // DateUtils.formatPrice.
        holder.setText(R.id.tv_price, MessageFormat.format("￥{0}", DateUtils.formatPrice(item.netPrice)));

        ShapeableImageView view=holder.itemView.findViewById(R.id.iv_image);
        // If resourceMap is null an empty string is loaded, and the ic_recommend_holder
        // placeholder stays visible.
        Glide.with(Application.getInstance())
                .load(item.resourceMap==null?"":item.resourceMap.thumbnailUrl)
                .placeholder(R.drawable.ic_recommend_holder)
                .into(view);

        // The name is set after the image request starts, but the order makes no difference
        // because both are bound in the same convert call.
        holder.setText(R.id.tv_name,item.styleShortdesc);
    }
}
