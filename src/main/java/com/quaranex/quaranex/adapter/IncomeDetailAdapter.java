/*
 * Binds commission-detail rows: a circular avatar, buyer name, time, level, quantity, SKU, status,
 * a coloured type tag and the commission amount.
 */
package com.quaranex.quaranex.adapter;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.VipRichDetailModel;

import java.util.List;

import app.common.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IncomeDetailAdapter extends BaseQuickAdapter<VipRichDetailModel, BaseViewHolder> {


    public IncomeDetailAdapter(int layoutResId, @Nullable List<VipRichDetailModel> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(@NotNull BaseViewHolder holder, VipRichDetailModel item) {
        ImageView imgAvatar = holder.itemView.findViewById(R.id.imgAvatar);
        Glide.with(Application.getInstance()).load(item.thumbnailUrl)
                .placeholder(R.drawable.placeholder)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imgAvatar);
        holder.setText(R.id.tvName, item.vipName);
        // createTime is shown as stored, with no date formatting, unlike GroupAdapter's binding
        // date.
        holder.setText(R.id.tvDate, item.createTime);
        holder.setText(R.id.tvLevelName, item.richLevel);
        holder.setText(R.id.tvPurchaseCount, getContext().getString(R.string.product_qty, item.itemQty));
        // A null or empty SKU description is passed as an empty string, so the formatted text
        // never shows null.
        holder.setText(R.id.tvSku, getContext().getString(R.string.product_sku, TextUtils.isEmpty(item.itemSkuDesc) ? "" : item.itemSkuDesc));
        holder.setText(R.id.tvStatus, item.richStatus);
        TextView tvTag = holder.itemView.findViewById(R.id.tvTag);
        tvTag.setText(item.richTypeStr);
        // richColor must be a string Color.parseColor accepts, such as #RRGGBB or #AARRGGBB;
        // anything else throws.
        tvTag.setTextColor(Color.parseColor(item.richColor));

        // commissionAmount must be non-null, since doubleValue is called on it; the value is then
        // formatted and wrapped in the product_price string.
        holder.setText(R.id.tvPrice, getContext().getString(R.string.product_price, DateUtils.formatAmount(item.commissionAmount.doubleValue())));
    }
}
