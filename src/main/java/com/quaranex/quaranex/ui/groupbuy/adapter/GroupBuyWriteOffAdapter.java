/*
 * Binds each HomeGroupBuyModel as a selectable row. The checkbox shows the group-buy name and is
 * ticked when the item's seqId is in checkedIds. Beside it go a type label, the status text and
 * the publish date.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.HomeGroupBuyModel;
import com.quaranex.quaranex.widget.NotTouchCheckBox;

import java.util.Date;
import java.util.List;

import app.common.DateUtils;

/**
 * 团购核销
 */
public class GroupBuyWriteOffAdapter extends BaseQuickAdapter<HomeGroupBuyModel, BaseViewHolder> {

    /**
     * Ids of the ticked group buys. It must be assigned before any row is bound, because convert
     * looks up each seqId here; this adapter only reads it.
     */
    public List<Long> checkedIds;

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, HomeGroupBuyModel buyModel) {
        NotTouchCheckBox checkBox = baseViewHolder.itemView.findViewById(R.id.checkbox);
        checkBox.setText(buyModel.groupbuyName);
        checkBox.setChecked(checkedIds.contains(buyModel.seqId));
        baseViewHolder.setText(R.id.tv_tips, "SLP".equals(buyModel.groupbuyType) ? R.string.lable_group_buy_type_slp : R.string.lable_group_buy_type_sp);
        baseViewHolder.setText(R.id.tv_status, GroupBuyStatusHelper.getInstance().getStatusText(buyModel.groupbuyStatus));
        // With no publish time the date is set to empty text, so a recycled row does not keep
        // another item's date.
        if (buyModel.publishTime != null)
            baseViewHolder.setText(R.id.tv_time, DateUtils.formatDate(new Date(buyModel.publishTime)));
        else
            baseViewHolder.setText(R.id.tv_time, "");
    }

    protected GroupBuyWriteOffAdapter() {
        super(0, null);
    }
}
