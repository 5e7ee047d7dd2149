/*
 * Binds the communities that take part in a group buy into rows showing name and distance. Only
 * the final row carries the group's join progress. That progress comes from total and joined,
 * which are passed in at construction and shared by all rows. Everything else comes from each
 * community entry.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyDetailRecordModel;

import java.util.List;

public class GroupBuyCommunityAdapter extends BaseQuickAdapter<GroupBuyDetailRecordModel.GroupbuyCommunitiesDTO, BaseViewHolder> {

    /**
     * total and joined are fields shared by the whole adapter and are read only when the last row
     * binds. After they change, that row must be rebound for the bar and text to update.
     */
    public int total;
    public int joined;

    public GroupBuyCommunityAdapter(int layoutResId, @Nullable List<GroupBuyDetailRecordModel.GroupbuyCommunitiesDTO> data, int total, int joined) {
        super(layoutResId, data);
        this.total = total;
        this.joined = joined;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupBuyDetailRecordModel.GroupbuyCommunitiesDTO dto) {
        holder.setText(R.id.communityName, dto.communityName);
        ProgressBar progressBar = holder.itemView.findViewById(R.id.progressBar);
        TextView distanceTv = holder.itemView.<AppCompatTextView>findViewById(R.id.distanceTv);
        AppCompatTextView progressTv = holder.itemView.findViewById(R.id.progressTv);
        // A null distance clears the text so a recycled row shows no stale value.
        if (dto.distance != null) {
            // Values below 1000 go through the distance_m string. Larger values are divided by
            // 1000 and go through distance_km, so 2500 becomes 2500 / 1000. If distance is a
            // whole-number type, that division drops the fraction.
            if (dto.distance < 1000) {
                distanceTv.setText(getContext().getString(R.string.distance_m, dto.distance));
            } else {
                distanceTv.setText(getContext().getString(R.string.distance_km, (dto.distance / 1000)));
            }
        } else {
            distanceTv.setText("");
        }
        // Only the last item shows the group progress
        if (holder.getLayoutPosition() == getData().size() - 1) {
            // Only the last data position shows the bar and text. Every other row hides both, so
            // recycled rows never keep them.
            progressBar.setVisibility(View.VISIBLE);
            progressTv.setVisibility(View.VISIBLE);
            progressBar.setMax(total);
            progressBar.setProgress(joined);
            // count is the number of joiners still missing. For example, total 10 and joined 7
            // give 3, shown through join_need. When joined reaches or passes total, count is 0 or
            // less and group_buy_success is shown instead.
            int count = total - joined;
            if(count > 0) {
                String cap = getContext().getString(R.string.join_need, count);
                // The join_need text is parsed as HTML, so markup in that string resource is
                // rendered rather than shown literally.
                progressTv.setText(Html.fromHtml(cap));
            } else {
                progressTv.setText(R.string.group_buy_success);
            }
        } else {
            progressBar.setVisibility(View.GONE);
            progressTv.setVisibility(View.GONE);
        }
    }
}
