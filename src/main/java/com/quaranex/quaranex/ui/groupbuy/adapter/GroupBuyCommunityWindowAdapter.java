/*
 * Binds a list of GroupbuyCommunitiesDTO entries to rows of a layout the caller supplies. Each row
 * shows only the entry's communityName. The constructor passes the layout id and the possibly null
 * list straight to BaseQuickAdapter.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyDetailRecordModel;

import java.util.List;

public class GroupBuyCommunityWindowAdapter extends BaseQuickAdapter<GroupBuyDetailRecordModel.GroupbuyCommunitiesDTO, BaseViewHolder> {
    public GroupBuyCommunityWindowAdapter(int layoutResId, @Nullable List<GroupBuyDetailRecordModel.GroupbuyCommunitiesDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupBuyDetailRecordModel.GroupbuyCommunitiesDTO item) {
        // Only the name is set on each bind, so every other view in the row keeps what the layout
        // defines.
        holder.setText(R.id.tv_community_name, item.communityName);
    }
}
