/*
 * Binds nearby pick-up stations as a row showing the station name and address.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.PlaceAroundModel;

import java.util.List;

public class GroupBuyVillageAdapter extends BaseQuickAdapter<PlaceAroundModel, BaseViewHolder> {
	public GroupBuyVillageAdapter(int layoutResId, @Nullable List<PlaceAroundModel> data) {
		super(layoutResId, data);
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, final PlaceAroundModel item) {
		// The station name goes into the view with the tag id.
		helper.setText(R.id.tv_tag, item.stationName);
		helper.setText(R.id.tv_station_address, item.stationAddress);
	}
}
