/*
 * Shows feedback-type choices as text tiles and highlights the one whose position matches
 * selectedPosition.
 */
package com.quaranex.quaranex.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.FeedbackModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FeedbackAdapter extends BaseQuickAdapter<FeedbackModel, BaseViewHolder> {

    public FeedbackAdapter(int layoutResId, @Nullable List<FeedbackModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, FeedbackModel item) {
        TextView tvFeedbackName = helper.itemView.findViewById(com.quaranex.quaranex.R.id.tvFeedbackName);
        tvFeedbackName.setText(item.getFeedbackName());
        // getLayoutPosition gives the row's current position, so the highlight follows the index,
        // not the item.
        if (helper.getLayoutPosition() == selectedPosition) {
            tvFeedbackName.setTextColor(getContext().getResources().getColor(R.color.white));
            tvFeedbackName.setBackgroundColor(getContext().getResources().getColor(com.quaranex.quaranex.R.color.appColorPrimary));
        } else {
            tvFeedbackName.setTextColor(getContext().getResources().getColor(R.color.black));
            tvFeedbackName.setBackground(getContext().getDrawable(com.quaranex.quaranex.R.drawable.shape_boder_2dp_eee));
        }
    }

    /**
     * -1 means nothing is selected, since no row has that position.
     */
    public int selectedPosition = -1;

    /**
     * Setting the same position again skips the redraw. Any change redraws every row, so the old
     * tile loses its highlight and the new one gains it; for example, 1 to 3 repaints all rows,
     * while 3 to 3 repaints none.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }
}
