/*
 * Shows time-range options as check boxes labeled by each Pair's first value. At most one row is
 * checked: the one whose layout position equals selectedPosition. Callers change the choice
 * through setSelectedPosition, which rebinds all rows so the old check clears.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.widget.NotTouchCheckBox;

import java.util.List;

public class GroupBuyMemberSearchTimeAdapter extends BaseQuickAdapter<Pair<String, String>, BaseViewHolder> {

    /**
     * Defaults to 0, so the first option is checked until a selection is set. A position outside
     * the list leaves every box unchecked.
     */
    public int selectedPosition;

    public GroupBuyMemberSearchTimeAdapter(int layoutResId, @Nullable List<Pair<String, String>> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Pair<String, String> item) {
        NotTouchCheckBox notTouchCheckBox = helper.itemView.findViewById(R.id.checkBox);
        notTouchCheckBox.setText(item.first);
        // Both branches set the checked state, because a recycled check box would otherwise keep
        // its old state.
        if (helper.getLayoutPosition() == selectedPosition) {
            notTouchCheckBox.setChecked(true);
        } else {
            notTouchCheckBox.setChecked(false);
        }
    }

    /**
     * Rebinds the whole list through notifyDataSetChanged, since both the previously checked row
     * and the new one must redraw.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
