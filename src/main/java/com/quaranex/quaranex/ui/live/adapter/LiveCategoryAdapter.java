/*
 * Renders a horizontal list of category names and highlights one. Rows compare their layout
 * position with selectedPosition and toggle the orange background and underline to match. Changing
 * the selection through setSelectedPosition redraws every row so that only one stays highlighted.
 */
package com.quaranex.quaranex.ui.live.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.LiveCategoryModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LiveCategoryAdapter extends BaseQuickAdapter<LiveCategoryModel.CategoiesDTO, BaseViewHolder> {

    /**
     * Starts at 0, so the first category is highlighted before any selection is made.
     */
    public int selectedPosition = 0;

    public LiveCategoryAdapter(int layoutResId, @Nullable List<LiveCategoryModel.CategoiesDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, LiveCategoryModel.CategoiesDTO categoiesDTO) {
        TextView categoryName = holder.itemView.findViewById(R.id.tv_category_name);
        View line = holder.itemView.findViewById(R.id.view);
        categoryName.setText(categoiesDTO.categoryName);
        // Recycled holders may carry an old highlight, so both branches must set the background
        // and the line explicitly.
        if (selectedPosition == holder.getLayoutPosition()) {
            categoryName.setBackgroundResource(R.drawable.bg_btn_orange);
            line.setVisibility(View.VISIBLE);
        } else {
            categoryName.setBackground(null);
            line.setVisibility(View.GONE);
        }
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full rebind is needed because both the old and the new row change. Moving from 0 to 2
        // clears row 0 and highlights row 2.
        notifyDataSetChanged();
    }
}
