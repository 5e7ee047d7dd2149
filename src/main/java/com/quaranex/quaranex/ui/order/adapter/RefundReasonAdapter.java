/*
 * Lists refund reasons as single-choice rows: checkedPosition marks the one selected row, and taps
 * on each row's checkBox go to the adapter's child-click listener.
 */
package com.quaranex.quaranex.ui.order.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.RefundReasonModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RefundReasonAdapter extends BaseQuickAdapter<RefundReasonModel, BaseViewHolder> {
    /**
     * Starts at 0, so the first row shows checked until setCheckedPosition is called.
     */
    public int checkedPosition;

    public RefundReasonAdapter(int layoutResId, @Nullable List<RefundReasonModel> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.checkBox);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RefundReasonModel item) {
        helper.setText(R.id.tvTitle, item.desc);
        CheckBox checkBox = helper.itemView.findViewById(R.id.checkBox);
        if (helper.getLayoutPosition() == checkedPosition) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }

    /**
     * Every row is redrawn, not only the new one, so convert unchecks the row that was checked
     * before.
     */
    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        notifyDataSetChanged();
    }
}
