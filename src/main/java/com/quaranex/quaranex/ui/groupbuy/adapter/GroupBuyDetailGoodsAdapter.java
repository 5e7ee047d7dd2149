/*
 * Shows style cards on a group-buy detail, each with a cover thumbnail, a tag shown for one
 * styleType, a short description and a group price or price range. The price text is built from
 * the common_price resource and then wrapped in detail_goods_group_price_format.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyDetailRecordModel;

import java.util.List;

public class GroupBuyDetailGoodsAdapter extends BaseQuickAdapter<GroupBuyDetailRecordModel.CategoryStylesDTO, BaseViewHolder> {
    public GroupBuyDetailGoodsAdapter(int layoutResId, @Nullable List<GroupBuyDetailRecordModel.CategoryStylesDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupBuyDetailRecordModel.CategoryStylesDTO item) {
        ShapeableImageView aivCover = holder.itemView.findViewById(R.id.aiv_cover);
        // A null styleResource loads an empty string instead of dereferencing null.
        Glide.with(Application.getInstance())
                .load(item.styleResource == null ? "" : item.styleResource.thumbnailUrl)
                .into(aivCover);

        AppCompatTextView tvExClusive = holder.itemView.findViewById(R.id.tv_exclusive);
        // Visibility is set on both paths, so a reused holder never keeps the tag from an earlier
        // item. The tag shows only when styleType equals "CS".
        tvExClusive.setVisibility("CS".equals(item.styleType) ? View.VISIBLE : View.GONE);

        holder.setText(R.id.tv_name, item.styleShortDesc);

        String priceStr = getContext().getString(R.string.common_price, item.minGroupPrice);

        // A range is appended only when max exceeds min. For example, min 9 and max 12 give the
        // common_price text for 9, then " - ", then the text for 12. An equal or smaller max shows
        // the single price.
        if (item.maxGroupPrice > item.minGroupPrice) {
            priceStr += (" - " + getContext().getString(R.string.common_price, item.maxGroupPrice));
        }

        holder.setText(R.id.tv_price, getContext().getString(R.string.detail_goods_group_price_format, priceStr));
    }
}
