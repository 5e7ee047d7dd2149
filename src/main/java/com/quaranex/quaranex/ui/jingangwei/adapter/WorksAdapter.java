/*
 * Shows images whose drawable resource ids form the adapter's data, each in a row built from the
 * layout id passed to the constructor.
 */
package com.quaranex.quaranex.ui.jingangwei.adapter;

import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WorksAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public WorksAdapter(int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @DrawableRes Integer item) {
        // The row layout must contain a view with the id works_image to receive the drawable.
        holder.setImageResource(R.id.works_image, item);
    }
}
