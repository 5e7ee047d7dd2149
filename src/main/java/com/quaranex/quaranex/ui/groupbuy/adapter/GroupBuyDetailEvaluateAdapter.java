/*
 * Binds each GroupBuyDetailEvaluateModel to a review row showing an avatar, nickname, time text,
 * comment body and a level badge. The badge is picked from richLevel in convert, and any unmatched
 * value clears the image.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyDetailEvaluateModel;

import java.util.List;

public class GroupBuyDetailEvaluateAdapter extends BaseQuickAdapter<GroupBuyDetailEvaluateModel, BaseViewHolder> {

    public GroupBuyDetailEvaluateAdapter(int layoutResId, @Nullable List<GroupBuyDetailEvaluateModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupBuyDetailEvaluateModel item) {
        ShapeableImageView aivAvatar = holder.itemView.findViewById(R.id.aiv_evaluate_avatar);
        // icon_default shows until the avatar load finishes. A reused row therefore shows the
        // placeholder rather than the previous reviewer's image while loading.
        Glide.with(Application.getInstance())
                .load(item.avator)
                .placeholder(R.drawable.icon_default)
                .into(aivAvatar);

        holder.setText(R.id.tv_nickname, item.vipName);
        holder.setText(R.id.tv_time, item.commentTimeDesc);
        holder.setText(R.id.tv_content, item.commentContent);

        AppCompatImageView aivLevel = holder.itemView.findViewById(R.id.aiv_level);
        // Only "RC01" and "RC02" map to badges. Anything else, including null, falls to the else
        // branch.
        if ("RC01".equals(item.richLevel)) {
            aivLevel.setImageResource(R.drawable.icon_level_01);
        } else if ("RC02".equals(item.richLevel)) {
            aivLevel.setImageResource(R.drawable.icon_level_02);
        } else {
            // Clearing is needed because holders are reused. Without it, a row with no matching
            // level would keep the badge from the item bound before.
            aivLevel.setImageBitmap(null);
        }
    }
}
