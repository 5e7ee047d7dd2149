/*
 * Shows each GoodsModel.Mas entry as a volume row, with itemSkuDesc as the name and wmsSku
 * formatted through a string resource.
 */
package com.quaranex.quaranex.ui.healthy.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GoodsModel;

import java.util.List;

public class HealthVideoAnthologyAdapter extends BaseQuickAdapter<GoodsModel.Mas, BaseViewHolder> {
    public HealthVideoAnthologyAdapter(int layoutResId, @Nullable List<GoodsModel.Mas> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsModel.Mas item) {
        helper.setText(R.id.volumeNameTv, item.itemSkuDesc);
        // wmsSku is the format argument of healthy_volum_num, so that resource's placeholder
        // decides how the value appears.
        helper.setText(R.id.volumSkuTv, getContext().getString(R.string.healthy_volum_num, item.wmsSku));
    }
}
