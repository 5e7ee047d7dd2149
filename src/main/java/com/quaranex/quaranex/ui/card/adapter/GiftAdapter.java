/*
 * Binds gift goods to a single row layout with a title, a formatted price, a background image and
 * an optional nested list of style tags. When a gift has tags, the row's inner RecyclerView is
 * shown and given a new flexbox layout manager and a new GoodsTagAdapter over the same tag list on
 * every bind. Otherwise the inner list is hidden. The background is loaded with Glide from
 * resourceUrl.
 */
package com.quaranex.quaranex.ui.card.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GiftListModel;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.ui.home.adapter.GoodsTagAdapter;

import java.util.List;

import app.common.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GiftAdapter extends BaseQuickAdapter<GiftListModel, BaseViewHolder> {
    public GiftAdapter(int layoutResId, @Nullable List<GiftListModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GiftListModel bean) {

        ShapeableImageView ivBg = holder.itemView.findViewById(R.id.iv_bg);
        RecyclerView tagRl = holder.itemView.findViewById(R.id.tag_rl);

        holder.setText(R.id.tv_goodsTitle, bean.styleShortdesc);
        holder.setText(R.id.tv_goodsPrice, getContext().getString(R.string.gift_price_desc, DateUtils.formatAmount(bean.netPrice)));

        List<GoodsModel.StyleTagDto> tags = bean.styleTags;
        // A null list and an empty list are treated alike and both hide the tag view, so a
        // recycled row does not show a previous gift's tags.
        if (tags != null && !tags.isEmpty()) {
            tagRl.setVisibility(View.VISIBLE);

            // A new layout manager and adapter replace whatever the recycled row held, so the tag
            // list always belongs to the current bean.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
            layoutManager.setFlexDirection(0);
            layoutManager.setFlexWrap(1);
            layoutManager.setJustifyContent(2);
            layoutManager.setAlignItems(0);
            tagRl.setLayoutManager(layoutManager);
            tagRl.setAdapter(new GoodsTagAdapter(R.layout.item_gifts_goods_tag, bean.styleTags));
        } else {
            tagRl.setVisibility(View.GONE);
        }

        RequestOptions glideOption = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_RGB_565);

        // When resourceUrl is null an empty string is loaded, with the same full-size, disk-cached
        // RGB_565 options as the card adapters.
        Glide.with(Application.getInstance())
                .load(bean.resourceUrl != null
                                ? bean.resourceUrl.displayUrl
                                : ""
                ).apply(glideOption).into(ivBg);
    }
}
