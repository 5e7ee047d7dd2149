/*
 * Shows goods rows from GroupBuyDataGoodsModel, each with a Glide-loaded thumbnail, the SKU
 * description and a quantity followed by its sales unit. The caller provides the row layout and
 * the list through the constructor.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyDataGoodsModel;

import java.util.List;

public class GroupBuyDataGoodsAdapter extends BaseQuickAdapter<GroupBuyDataGoodsModel, BaseViewHolder> {
    public GroupBuyDataGoodsAdapter(int layoutResId, @Nullable List<GroupBuyDataGoodsModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupBuyDataGoodsModel item) {
        ShapeableImageView aivThumbnail = holder.itemView.findViewById(R.id.aiv_thumbnail);
        // A null resourceUrl loads an empty string instead of dereferencing null. Glide is bound
        // to the application context, so this load is not tied to a screen's lifecycle.
        Glide.with(Application.getInstance()).load(item.resourceUrl == null ? "" : item.resourceUrl.thumbnailUrl).into(aivThumbnail);
        holder.setText(R.id.tv_goods_name, item.itemskuDesc);
        // A null or empty salesUnit appends nothing. For example, itemQty 3 with unit "kg" gives
        // "3kg", and with no unit it gives "3".
        holder.setText(R.id.tv_goods_num, item.itemQty + (TextUtils.isEmpty(item.salesUnit) ? "" : item.salesUnit));
    }
}
