/*
 * Binds capital movement entries into rows. The sign of capitalAmount alone picks the logo, title,
 * amount colour and amount format. The document number and time are then filled in the same way
 * for every entry.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyCapitalsModel;

import java.util.Date;
import java.util.List;

import app.common.DateUtils;

public class GroupBuyAssetDetailsAdapter extends BaseQuickAdapter<GroupBuyCapitalsModel, BaseViewHolder> {

    public GroupBuyAssetDetailsAdapter(int layoutResId, @Nullable List<GroupBuyCapitalsModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupBuyCapitalsModel model) {
        AppCompatImageView logoImg = holder.itemView.findViewById(R.id.logoImg);
        AppCompatTextView titleTv = holder.itemView.findViewById(R.id.assetTitleTv);
        AppCompatTextView moneyTv = holder.itemView.findViewById(R.id.moneyTv);
        int logoRes;
        int titleRes;
        String moneyText;
        int moneyColor;
        // Negative amounts take the outgoing look: bg_asset_out, the money-out title, green text
        // and the amount_fee format. Zero and positive amounts take the other branch, so 0 is
        // shown with order_payment, the money format and the price colour.
        if(model.capitalAmount < 0) {
            logoRes = R.drawable.bg_asset_out;
            titleRes = R.string.group_buy_money_out;
            moneyColor = R.color.app_green_color;
            moneyText = getContext().getString(R.string.amount_fee, model.capitalAmount);
        } else {
            logoRes = R.drawable.bg_asset_in;
            titleRes = R.string.order_payment;
            moneyColor = R.color.app_price_color;
            moneyText = getContext().getString(R.string.money, model.capitalAmount);
        }
        // Glide loads the chosen drawable resource id into logoImg.
        Glide.with(Application.getInstance()).load(logoRes).into(logoImg);
        titleTv.setText(titleRes);
        moneyTv.setTextColor(ContextCompat.getColor(getContext(), moneyColor));
        moneyTv.setText(moneyText);
        // The document number goes through the asset_number format string rather than being shown
        // raw.
        holder.setText(R.id.orderTv, getContext().getString(R.string.asset_number, model.capitalDocno));
        // capitalTime is wrapped in a Date directly and formatted with DateUtils' default pattern.
        holder.setText(R.id.timeTv, DateUtils.format(new Date(model.capitalTime)));
    }
}
