/*
 * Binds grid entries of a settings menu as a label with an icon drawn above the text.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuySetConfigBean;

import java.util.List;

public class GroupBuySetConfigAdapter extends BaseQuickAdapter<GroupBuySetConfigBean, BaseViewHolder> {
	public GroupBuySetConfigAdapter(int layoutResId, @Nullable List<GroupBuySetConfigBean> data) {
		super(layoutResId, data);
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, GroupBuySetConfigBean item) {
		final AppCompatTextView textView = helper.itemView.findViewById(R.id.home_tv);
		textView.setText(item.name);

		// item.resId must name a drawable resource. setCompoundDrawables uses the bounds as set
		// rather than intrinsic ones, so the explicit 66x66 pixel box (raw pixels, not dp) is what
		// makes the icon visible at that size.
		Drawable drawable = ContextCompat.getDrawable(getContext(), item.resId);
		//设置图标的大小
		drawable.setBounds(0, 0, 66, 66);
		textView.setCompoundDrawables(null, drawable, null,null);
	}
}
