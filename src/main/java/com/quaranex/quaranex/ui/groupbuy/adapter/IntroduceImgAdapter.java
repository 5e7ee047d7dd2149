/*
 * Shows a group buy's introduction images as list rows, each with a thumbnail and a badge icon. A
 * single hideBadge flag applies to every row. It is set through the three-argument constructor or
 * the public field, and it is read again on each bind.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyInfoModel;

import java.util.List;

public class IntroduceImgAdapter extends BaseQuickAdapter<GroupBuyInfoModel.GroupBuyIntroducesDto, BaseViewHolder> {
    /**
     * Defaults to false, so the two-argument constructor shows the badge on every row.
     */
    public boolean hideBadge;

    public IntroduceImgAdapter(int layoutResId, @Nullable List<GroupBuyInfoModel.GroupBuyIntroducesDto> data, boolean hideBadge) {
        super(layoutResId, data);
        this.hideBadge = hideBadge;
    }

    public IntroduceImgAdapter(int layoutResId, @Nullable List<GroupBuyInfoModel.GroupBuyIntroducesDto> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GroupBuyInfoModel.GroupBuyIntroducesDto item) {
        AppCompatImageView imageView = helper.itemView.findViewById(R.id.item_img_iv);
        // A null materialUrl loads an empty string rather than dereferencing null, so the row
        // still binds.
        Glide.with(Application.getInstance()).load(item.materialUrl == null ? "" : item.materialUrl.thumbnailUrl).into(imageView);

        AppCompatImageView badgeIv = helper.itemView.findViewById(R.id.item_badge_iv);
        // Visibility is set on every bind, in both directions, so a later change to hideBadge
        // reaches each row bound after the change.
        badgeIv.setVisibility(hideBadge ? View.GONE : View.VISIBLE);
    }
}
