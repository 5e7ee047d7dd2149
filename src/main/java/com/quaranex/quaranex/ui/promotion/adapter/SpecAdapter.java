/*
 * Shows product specs as CheckedTextViews, where the row at selectedPosition is checked. Only a
 * spec with itemStatus "40" is enabled and shows its bare description. Any other status disables
 * the row and wraps the description in one of two string resources. setSelectedPosition moves the
 * check mark by redrawing every row.
 */
package com.quaranex.quaranex.ui.promotion.adapter;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GoodsSpecsModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SpecAdapter extends BaseQuickAdapter<GoodsSpecsModel.GoodsSpec, BaseViewHolder> {
    /**
     * This is compared with each holder's layout position. A value that matches no row, such as
     * -1, leaves every row unchecked.
     */
    public int selectedPosition;

    public SpecAdapter(int layoutResId, @Nullable List<GoodsSpecsModel.GoodsSpec> data, int selectedPosition) {
        super(layoutResId, data);
        this.selectedPosition = selectedPosition;
    }


    @Override
    public void convert(@NotNull BaseViewHolder holder, GoodsSpecsModel.GoodsSpec spec) {
        CheckedTextView checkedTextView = holder.itemView.findViewById(R.id.checked_text_view);
        // Checked state is set on every bind, so a recycled row never keeps an old check mark.
        checkedTextView.setChecked(selectedPosition == holder.getLayoutPosition());

        if ("40".equals(spec.itemStatus)) {
            checkedTextView.setText(spec.SPECS_DESC);
            checkedTextView.setEnabled(true);
        } else {
            checkedTextView.setEnabled(false);

            String str;
            if ("20".equals(spec.itemStatus)) {
                // The format resource gets SPECS_DESC as its argument. Status "0" and any unlisted
                // status both use txt_out_of_stock_desc.
                str = getContext().getString(R.string.txt_not_in_sale_text, spec.SPECS_DESC);
            } else if ("0".equals(spec.itemStatus)) {
                str = getContext().getString(R.string.txt_out_of_stock_desc, spec.SPECS_DESC);
            } else {
                str = getContext().getString(R.string.txt_out_of_stock_desc, spec.SPECS_DESC);
            }

            checkedTextView.setText(str);
        }
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the old row unchecks and the new one checks in one
     * pass.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }
}
