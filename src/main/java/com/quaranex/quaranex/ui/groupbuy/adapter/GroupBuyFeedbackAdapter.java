/*
 * Adapter for GroupBuyFeedbackModel rows that inflates the given layout for each item. convert
 * sets no views, so each row shows the layout exactly as inflated.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.model.groupbuy.GroupBuyFeedbackModel;

import java.util.List;

public class GroupBuyFeedbackAdapter extends BaseQuickAdapter<GroupBuyFeedbackModel, BaseViewHolder> {
    public GroupBuyFeedbackAdapter(int layoutResId, @Nullable List<GroupBuyFeedbackModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupBuyFeedbackModel item) {
    }
}
