/*
 * Binds wallet card entries to one of three row layouts by item type, and uses the cardStatus
 * string to choose the cover image, status badge and text colours. Only status "40" shows the
 * normal cover and hides the badge. Any other status, null included, shows the invalid image and a
 * visible badge icon chosen from cardStatus. VC and type-3 rows fill the same price, balance and
 * validity fields, while gift rows show only their subtitle. Taps on the action view go through
 * the adapter's child-click mechanism.
 */
package com.quaranex.quaranex.ui.card.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CardListModel;
import com.quaranex.quaranex.widget.FillImageView;

import java.util.Date;
import java.util.List;

import app.common.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 卡包页面Adapter
 */
public class CardAdapter extends BaseMultiItemQuickAdapter<CardListModel, BaseViewHolder> {

    public CardAdapter(@Nullable List<CardListModel> data) {
        super(data);
        // Registering tv_cardAction sends taps on that view to whatever child-click listener is
        // set on this adapter.
        addChildClickViewIds(R.id.tv_cardAction);
        addItemType(CardListModel.CARD_GC_TYPE, R.layout.item_gift_card);
        addItemType(CardListModel.CARD_VC_TYPE, R.layout.item_card_shop);
        // Type 3 is registered by its literal value and matched by the same literal in convert's
        // switch, so both must change together.
        addItemType(3, R.layout.item_card_cost);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, CardListModel bean) {
        int itemType = bean.getItemType();
        switch (itemType) {
            case CardListModel.CARD_GC_TYPE:
                holder.setText(R.id.tv_cardSubTitle, bean.cardSubtitle);
                break;
            case CardListModel.CARD_VC_TYPE:
                holder.setText(R.id.tv_cardPrice,
                        getContext().getString(R.string.card_nominal_amount, DateUtils.formatAmount(bean.normainalAmount)));
                holder.setText(R.id.tv_cardSubTitle,
                        getContext().getString(R.string.card_balance, DateUtils.formatAmount(bean.balanceAmount)));
                holder.setText(R.id.tv_cardTime,
                        DateUtils.formatDate(new Date(bean.validStartdate), "yyyy.MM.dd")
                                + "-" +
                                DateUtils.formatDate(new Date(bean.validEnddate), "yyyy.MM.dd"));
                break;
            // Fills the same three fields as the VC case in the same way; only the inflated layout
            // differs.
            case 3:
                holder.setText(R.id.tv_cardPrice,
                        getContext().getString(R.string.card_nominal_amount, DateUtils.formatAmount(bean.normainalAmount)));
                holder.setText(R.id.tv_cardSubTitle,
                        getContext().getString(R.string.card_balance, DateUtils.formatAmount(bean.balanceAmount)));
                holder.setText(R.id.tv_cardTime,
                        DateUtils.formatDate(new Date(bean.validStartdate), "yyyy.MM.dd")
                                + "-" +
                                DateUtils.formatDate(new Date(bean.validEnddate), "yyyy.MM.dd"));
                break;
        }
        FillImageView ivCardBg = holder.itemView.findViewById(R.id.iv_cardBg);
        ImageView ivCardStatus = holder.itemView.findViewById(R.id.iv_cardStatus);

        //卡名
        holder.setText(R.id.tv_cardName, bean.cardName);
        //卡描述
        holder.setText(R.id.tv_cardDesc, bean.cardDesc);
        //编号
        holder.setText(R.id.tv_cardNo, bean.cardNo);

        String bgUrl = "";
        if ("40".equals(bean.cardStatus)) {
            ivCardStatus.setVisibility(View.GONE);
            bgUrl = bean.cardCoverUrl != null
                    ? bean.cardCoverUrl.displayUrl
                    : "";
        } else {
            // For any status other than "40", the invalid image replaces the cover, and an empty
            // string is used when it is absent.
            bgUrl = bean.invalidImageUrl != null
                    ? bean.invalidImageUrl.displayUrl
                    : "";
            ivCardStatus.setVisibility(View.VISIBLE);
            // The overtime icon is the default, so statuses other than "3" and "100" also get it,
            // and "100" picks the same icon explicitly.
            int resId = R.mipmap.ic_card_overtime;
            if ("3".equals(bean.cardStatus)) resId = R.mipmap.card_used;
            else if ("100".equals(bean.cardStatus)) resId = R.mipmap.ic_card_overtime;

            // The badge is a local mipmap resource, loaded without the cache and size options that
            // the background uses.
            Glide.with(Application.getInstance()).load(resId).into(ivCardStatus);

        }

        RequestOptions glideOption = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_RGB_565);

        Glide.with(Application.getInstance())
                .load(bgUrl).apply(glideOption).into(ivCardBg);

        // For status "40", only GC and HC cards get colour overrides. For every other status, the
        // subtitle and description always get the same colour, and the card number gets it only on
        // VC rows.
        if ("40".equals(bean.cardStatus)) {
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
        } else {
            int color = Color.parseColor("#B5B5B5");
            holder.setTextColor(R.id.tv_cardSubTitle, color);
            holder.setTextColor(R.id.tv_cardDesc, color);
            if (CardListModel.CARD_VC_TYPE == bean.getItemType()) holder.setTextColor(R.id.tv_cardNo, color);
        }
    }

}
