/*
 * Draws one step of a shipment tracking timeline, with its time and description. Styling depends
 * on the row's layout position: the first row gets the highlighted icon and text colour with its
 * connecting line hidden, and the last row hides the dashed connector below it.
 */
package com.quaranex.quaranex.ui.order.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.BillTrackModel;
import com.quaranex.quaranex.widget.LineDashView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExpressAdapter extends BaseQuickAdapter<BillTrackModel.DataDTO, BaseViewHolder> {

    public ExpressAdapter(int layoutResId, @Nullable List<BillTrackModel.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, BillTrackModel.DataDTO dataDTO) {
        TextView txtTime = baseViewHolder.itemView.findViewById(R.id.text_express_time);
        TextView txtDetail = baseViewHolder.itemView.findViewById(R.id.text_express_detail);
        View imgLine = baseViewHolder.itemView.findViewById(R.id.line_express_info);
        LineDashView lineDashView = baseViewHolder.itemView.findViewById(R.id.dash_view);

        // Both branches set the icon, line visibility and colours so a recycled holder never keeps
        // the previous row's styling.
        if (baseViewHolder.getLayoutPosition() == 0) {
            baseViewHolder.setImageResource(R.id.status_icon, R.drawable.ic_express_purple_fill_circle);
            imgLine.setVisibility(View.GONE);
            txtTime.setTextColor(Color.parseColor("#9B6EC8"));
            txtDetail.setTextColor(Color.parseColor("#9B6EC8"));
        } else {
            imgLine.setVisibility(View.VISIBLE);
            txtTime.setTextColor(Color.parseColor("#8D8C99"));
            txtDetail.setTextColor(Color.parseColor("#8D8C99"));
            baseViewHolder.setImageResource(R.id.status_icon, R.drawable.ic_express_gray_fill_circle);
        }

        // In a one-item list, position 0 is also the last position, so both the line and the dash
        // are hidden.
        if (baseViewHolder.getLayoutPosition() == getData().size() - 1) {
            lineDashView.setVisibility(View.GONE);
        } else {
            lineDashView.setVisibility(View.VISIBLE);
        }
        txtTime.setText(dataDTO.ftime);
        txtDetail.setText(dataDTO.context);
    }
}
