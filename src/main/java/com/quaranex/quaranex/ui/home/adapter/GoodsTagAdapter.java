/*
 * Renders StyleTagDto entries as text chips. BaseQuickAdapter inflates the layout id passed in and
 * calls convert for each item. The tag type decides the chip's border drawable and text colour.
 */
package com.quaranex.quaranex.ui.home.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GoodsModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GoodsTagAdapter extends BaseQuickAdapter<GoodsModel.StyleTagDto, BaseViewHolder> {

    public GoodsTagAdapter(int layoutResId, @Nullable List<GoodsModel.StyleTagDto> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GoodsModel.StyleTagDto item) {
        // tvTag is looked up again on every bind, not cached in the holder.
        TextView tvTag = helper.itemView.findViewById(R.id.tvTag);

        tvTag.setText(item.tagName);
        // Calling equals on the constant handles a null tagType: null or any value other than "RH"
        // takes the purple branch.
        if ("RH".equals(item.tagType)) {
            tvTag.setBackgroundResource(R.drawable.shape_tag_border_primary);
            // Each branch pairs a border drawable with a matching text colour parsed from a hex
            // string.
            tvTag.setTextColor(Color.parseColor("#FF4656"));
        } else {
            tvTag.setBackgroundResource(R.drawable.shape_tag_border_purple);
            tvTag.setTextColor(Color.parseColor("#9B6EC8"));
        }
    }

}
