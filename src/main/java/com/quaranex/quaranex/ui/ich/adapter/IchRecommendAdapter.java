/*
 * Binds recommended goods to cards that show a yen-prefixed net price and a thumbnail. A
 * placeholder drawable stays in place until the thumbnail has loaded.
 */
package com.quaranex.quaranex.ui.ich.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.IchModel;

import java.text.MessageFormat;
import java.util.List;

import app.common.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IchRecommendAdapter extends BaseQuickAdapter<IchModel.IchCommendDTO,BaseViewHolder> {

    public IchRecommendAdapter(int layoutResId, @Nullable List<IchModel.IchCommendDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, IchModel.IchCommendDTO item) {
        // The yen sign is fixed in the MessageFormat pattern rather than taken from a string
        // resource, so it does not change with locale.
        holder.setText(R.id.tv_price, MessageFormat.format("￥{0}", DateUtils.formatPrice(item.netPrice)));

        ShapeableImageView view=holder.itemView.findViewById(R.id.iv_image);
        // This reads resourceMap.thumbnailUrl, where the other adapters read displayUrl. A null
        // resourceMap falls back to an empty string, so the placeholder remains.
        Glide.with(Application.getInstance())
                .load(item.resourceMap==null?"":item.resourceMap.thumbnailUrl)
                .placeholder(R.drawable.ic_recommend_holder)
                .into(view);
    }
}
