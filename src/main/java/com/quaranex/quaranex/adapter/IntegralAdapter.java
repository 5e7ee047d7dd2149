/*
 * Binds points records by showing each record's amount in tvIntegralNumber; no other view in the
 * row is set.
 */
package com.quaranex.quaranex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.IntegralModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IntegralAdapter extends BaseQuickAdapter<IntegralModel, BaseViewHolder> {
    public IntegralAdapter(int layoutResId, @Nullable List<IntegralModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, IntegralModel item) {
        holder.setText(R.id.tvIntegralNumber, item.amount);
        holder.setText(R.id.tvIntegralNumber, item.amount);
    }
}
