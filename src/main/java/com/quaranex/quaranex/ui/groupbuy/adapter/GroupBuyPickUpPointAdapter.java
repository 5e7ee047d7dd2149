/*
 * Binds saved pick-up point addresses with a tag, the full address and an optional contact line;
 * the modify and delete views are child-click targets for the host list.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.AddressModel;

import java.util.List;

public class GroupBuyPickUpPointAdapter extends BaseQuickAdapter<AddressModel, BaseViewHolder> {
	public GroupBuyPickUpPointAdapter(int layoutResId, @Nullable List<AddressModel> data) {
		super(layoutResId, data);
		addChildClickViewIds(R.id.tv_modify,R.id.tv_delete);
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, AddressModel item) {
		// Writes an empty string back into the model itself so a null label never reaches the
		// format call; the shared AddressModel is changed as a side effect.
		if (TextUtils.isEmpty(item.dvlLabel)) item.dvlLabel = "";
		helper.setText(R.id.tv_point_tag, getContext().getString(R.string.shopping_cart_address_tag, item.dvlLabel));
		helper.setText(R.id.tv_point_address, item.getFullAddress());
		// The contact line is set only when both parts are non-empty. Otherwise the view is
		// cleared.
		if (!TextUtils.isEmpty(item.contacts)&&!TextUtils.isEmpty(item.mobile)){
			helper.setText(R.id.tv_contact, item.contacts+" "+item.mobile);
		} else {
			helper.setText(R.id.tv_contact, "");
		}
	}
}
