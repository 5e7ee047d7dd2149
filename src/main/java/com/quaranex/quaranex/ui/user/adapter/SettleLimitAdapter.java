/*
 * Shows each CapitalValuesDto as a row whose only content is its cashDesc text, with
 * BaseQuickAdapter calling convert for every bound item. No child-click ids are registered here,
 * so no tap on a view inside the row reaches a child-click listener.
 */
package com.quaranex.quaranex.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.RichCapitalModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SettleLimitAdapter extends BaseQuickAdapter<RichCapitalModel.CapitalValuesDto, BaseViewHolder> {

    public SettleLimitAdapter(int layoutResId, @Nullable List<RichCapitalModel.CapitalValuesDto> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, RichCapitalModel.CapitalValuesDto menu) {
        baseViewHolder.setText(R.id.item_menu_content, menu.cashDesc);
    }

}
