/*
 * Binds the style tiles of a group-buy detail into a list in which exactly one index is
 * highlighted. selectedPosition holds that index, and convert compares it with each row's layout
 * position to choose the highlighted or plain look. setSelectedPosition changes the index and
 * rebinds every row. Tiles also show a tax line when a positive tax price exists, and a status
 * overlay for items not in status "40".
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyDetailRecordModel;

import java.util.List;

public class GroupBuyCategoryGoodsAdapter extends BaseQuickAdapter<GroupBuyDetailRecordModel.StyleItemsDTO, BaseViewHolder> {
    /**
     * Index of the highlighted tile, which starts on the first tile. Writing the field directly,
     * rather than through setSelectedPosition, rebinds nothing, so the screen keeps the old
     * highlight until the next bind.
     */
    public int selectedPosition = 0;

    public GroupBuyCategoryGoodsAdapter(int layoutResId, @Nullable List<GroupBuyDetailRecordModel.StyleItemsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupBuyDetailRecordModel.StyleItemsDTO dto) {
        ShapeableImageView img = holder.itemView.findViewById(R.id.skuImg);
        // A null resourceUrl becomes an empty-string load with no placeholder.
        Glide.with(Application.getInstance()).load(dto.resourceUrl == null ? "" : dto.resourceUrl.thumbnailUrl).into(img);
        TextView specTv = holder.itemView.<AppCompatTextView>findViewById(R.id.specTv);
        TextView priceTv = holder.itemView.<AppCompatTextView>findViewById(R.id.priceTv);
        // This lookup uses an id from the Material library's R class, not the app's, so the item
        // layout has to use that id or the tint calls below get a null view.
        LinearLayoutCompat linear = holder.itemView.findViewById(com.google.android.material.R.id.linear);
        ConstraintLayout itemLayout = holder.itemView.findViewById(R.id.itemLayout);

        AppCompatTextView taxPriceTv = holder.itemView.findViewById(R.id.taxPriceTv);
        // The tax line appears only for a strictly positive taxPrice. Zero or a negative value
        // hides it.
        if(dto.taxPrice > 0) {
            taxPriceTv.setVisibility(View.VISIBLE);
            taxPriceTv.setText(getContext().getString(R.string.tax_price, dto.taxPrice));
        } else {
            taxPriceTv.setVisibility(View.GONE);
        }

        specTv.setText(dto.specsDesc);
        priceTv.setText(getContext().getString(R.string.goods_price, dto.groupbuyPrice));

        // Highlight the selected item
        if(selectedPosition == holder.getLayoutPosition()) {
            itemLayout.setBackgroundResource(R.drawable.line_f40f01_8dp_shape);
            linear.setBackgroundTintList(ColorStateList.valueOf(0xFFF9F3FF));
            specTv.setTextColor(0xFF9B6EC8);
            priceTv.setTextColor(0xFF9B6EC8);
        } else {
            // The plain branch resets every property the selected branch changes. A recycled tile
            // that was highlighted therefore loses its outline, tint and text colours.
            itemLayout.setBackground(null);
            linear.setBackgroundTintList(ColorStateList.valueOf(0xFFF5F5F5));
            specTv.setTextColor(0xFF666666);
            priceTv.setTextColor(0xFF666666);
        }

        ShapeableImageView statusImg = holder.itemView.findViewById(R.id.statusImg);
        // "40" hides the overlay. "20" shows bg_unauditted, and "0" or any other code shows
        // bg_invalid.
        if("40".equals(dto.itemStatus)) {
            statusImg.setVisibility(View.GONE);
        } else {
            statusImg.setVisibility(View.VISIBLE);
            int statusRes = R.drawable.bg_invalid;
            if("0".equals(dto.itemStatus)) {
                statusRes = R.drawable.bg_invalid;
            } else if("20".equals(dto.itemStatus)) {
                statusRes = R.drawable.bg_unauditted;
            }
            Glide.with(Application.getInstance()).load(statusRes).into(statusImg);
        }
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the old and the new selection are both redrawn.
     * For example, moving from 0 to 3 clears tile 0 and highlights tile 3.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
