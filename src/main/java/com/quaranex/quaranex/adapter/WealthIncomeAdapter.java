/*
 * Binds income lines: a description plus an account value whose text colour comes from each item's
 * textColor string.
 */
package com.quaranex.quaranex.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.WealthIncomeModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WealthIncomeAdapter extends BaseQuickAdapter<WealthIncomeModel, BaseViewHolder> {

	public WealthIncomeAdapter(int layoutResId, @Nullable List<WealthIncomeModel> data) {
		super(layoutResId, data);
	}

	@Override
	public void convert(@NotNull BaseViewHolder holder, WealthIncomeModel item) {
		holder.setText(R.id.desc_tv, item.desc);
		TextView right_tv2 = holder.itemView.findViewById(R.id.right_tv2);
		right_tv2.setText(item.account);
		// Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
		// a string it cannot read, so every item needs a valid colour.
		right_tv2.setTextColor(Color.parseColor(item.textColor));
	}

}
