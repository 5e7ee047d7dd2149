/*
 * Binds selectable service-area addresses with a check state, a tag and an address line, turning
 * null or empty text into an empty string.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.AddressModel;
import com.quaranex.quaranex.widget.NotTouchCheckBox;

import java.util.List;

public class GroupBuyServiceVillageAdapter extends BaseQuickAdapter<AddressModel, BaseViewHolder> {
	public GroupBuyServiceVillageAdapter(int layoutResId, @Nullable List<AddressModel> data) {
		super(layoutResId, data);
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, AddressModel item) {
		final NotTouchCheckBox checkBox = helper.itemView.findViewById(R.id.checkbox);
		// The box only mirrors item.isCheck, so a change in selection must be made on the model
		// and then rebound to appear.
		checkBox.setChecked(item.isCheck);
		helper.setText(R.id.tv_tag, TextUtils.isEmpty(item.dvlLabel)?"":item.dvlLabel);
		helper.setText(R.id.tv_address,!TextUtils.isEmpty(item.getAddress())?item.getAddress():"");
	}
}
