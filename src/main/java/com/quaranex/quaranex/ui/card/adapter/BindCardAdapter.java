/*
 * Binds card entries to one of three row layouts, picked by each entry's item type, and fills
 * name, description, number and cover image on every row. Gift-type rows show the subtitle as
 * given, while VC and HC rows show a validity date range and a subtitle built from the nominal
 * amount. Text colours are first restored to the defaults saved on each view and then overridden
 * by the cardType string, so a recycled row does not keep another card's colours.
 */
package com.quaranex.quaranex.ui.card.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CardInfoModel;
import com.quaranex.quaranex.widget.FillImageView;

import java.util.Date;
import java.util.List;

import app.common.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 绑定卡适配器
 */
public class BindCardAdapter extends BaseMultiItemQuickAdapter<CardInfoModel.CardDTO, BaseViewHolder> {
    /**
     * Each item type gets its own layout, so convert receives a holder inflated from the layout
     * that matches bean.getItemType().
     */
    public BindCardAdapter(@Nullable List<CardInfoModel.CardDTO> data) {
        super(data);
        addItemType(CardInfoModel.CardDTO.CARD_GC_TYPE, R.layout.item_bind_gift_card);
        addItemType(CardInfoModel.CardDTO.CARD_VC_TYPE, R.layout.item_bind_card_shop);
        addItemType(CardInfoModel.CardDTO.CARD_HC_TYPE, R.layout.item_bind_card_cost);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, CardInfoModel.CardDTO bean) {
        int itemType = bean.getItemType();
        switch (itemType) {
            case CardInfoModel.CardDTO.CARD_GC_TYPE:
                holder.setText(R.id.tv_cardSubTitle, bean.cardSubtitle);
                break;
            case CardInfoModel.CardDTO.CARD_HC_TYPE:
            case CardInfoModel.CardDTO.CARD_VC_TYPE:
                // Both timestamps go through new Date, so they are read as epoch milliseconds, and
                // the two formatted days are joined by a single hyphen.
                holder.setText(R.id.tv_cardTime,
                        DateUtils.formatDate(new Date(bean.validStartdate), "yyyy.MM.dd")
                                + "-" +
                                DateUtils.formatDate(new Date(bean.validEnddate), "yyyy.MM.dd"));
                holder.setText(
                        R.id.tv_cardSubTitle,
                        getContext().getString(
                                R.string.card_info_cost,
                                DateUtils.formatAmount(bean.normainalAmount))
                );
                break;
        }
        FillImageView ivCardBg = holder.itemView.findViewById(R.id.iv_cardBg);
        // Glide caches both source and transformed images on disk and decodes at the image's full
        // size rather than the view size. It prefers 16-bit RGB_565 pixels to use less memory.
        RequestOptions glideOption = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_RGB_565);

        // The request goes through the application context, so it follows the app lifecycle rather
        // than this row's screen. When there is no cover object, an empty string is loaded into
        // the same view.
        Glide.with(Application.getInstance())
                .load(bean.cardCoverUrl != null
                        ? bean.cardCoverUrl.displayUrl
                        : ""
                ).apply(glideOption).into(ivCardBg);
        //卡名
        holder.setText(R.id.tv_cardName, bean.cardName);
        //卡描述
        holder.setText(R.id.tv_cardDesc, bean.cardDesc);
        //编号
        holder.setText(R.id.tv_cardNo, bean.cardNo);
        // Only GC and HC cards set text colours here, and only HC also colours the card number.
        // Other card types keep the layout's colours.
        resetTextColor(holder, R.id.tv_cardSubTitle);
        resetTextColor(holder, R.id.tv_cardDesc);
        resetTextColor(holder, R.id.tv_cardNo);
        // cardType is compared by calling equals on the constant, so a null cardType gets no
        // override and keeps the colours just restored.
        if ("GC".equals(bean.cardType)) {
            int color = Color.parseColor("#15429f");
            holder.setTextColor(R.id.tv_cardSubTitle, color);
            holder.setTextColor(R.id.tv_cardDesc, color);
        } else if ("HC".equals(bean.cardType)) {
            int color = Color.parseColor("#14419B");
            holder.setTextColor(R.id.tv_cardSubTitle, color);
            holder.setTextColor(R.id.tv_cardDesc, color);
            holder.setTextColor(R.id.tv_cardNo, color);
        }
    }

    /**
     * The view id itself is the tag key, which setTag accepts because it is a resource id. On a
     * view's first bind nothing is stored yet, so its current colours are saved; these still come
     * from the layout because the overrides run afterwards. On every later bind the saved colours
     * are put back before the new overrides apply.
     */
    private static void resetTextColor(BaseViewHolder holder, int viewId) {
        TextView view = holder.getView(viewId);
        Object saved = view.getTag(viewId);
        if (saved instanceof ColorStateList) {
            view.setTextColor((ColorStateList) saved);
        } else {
            view.setTag(viewId, view.getTextColors());
        }
    }

}
