/*
 * Renders a list of strings as menu rows and marks one row as selected by showing a check image
 * and switching the text color. The selection is held in selectedPosition and compared with each
 * holder's layout position during convert.
 */
package com.quaranex.quaranex.ui.user.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PopMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Layout position of the marked row; a value matching no position marks none. Rows must be
     * re-bound after this changes before the mark moves on screen.
     */
    public int selectedPosition;

    public PopMenuAdapter(int layoutResId, @Nullable List<String> data, int selectedPosition) {
        super(layoutResId, data);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, String dateItem) {
        ImageView ivSelected = baseViewHolder.itemView.findViewById(R.id.item_date_select);
        TextView tvDateContent = baseViewHolder.itemView.findViewById(R.id.item_date_content);

        tvDateContent.setText(dateItem);

        // Both branches set the visibility and color, since a recycled row may still carry the
        // other state.
        if (selectedPosition == baseViewHolder.getLayoutPosition()) {
            ivSelected.setVisibility(View.VISIBLE);
            tvDateContent.setTextColor(Color.parseColor("#9B6EC8"));
        } else {
            ivSelected.setVisibility(View.GONE);
            tvDateContent.setTextColor(Color.parseColor("#999999"));
        }
    }
}
