/*
 * Renders order line items as a name, specs and a quantity line. The quantity's wording depends on
 * showUnitPrice, which is set at construction or through the public field. Quantity strings come
 * from string resources and pass through Html.fromHtml, so any markup in those resources renders
 * as styled text.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.text.Html;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyOrderRecordModel;

import java.util.List;

public class GroupBuyDeliveryGoodsAdapter extends BaseQuickAdapter<GroupBuyOrderRecordModel.OrderItemsDTO, BaseViewHolder> {

    /**
     * Read only in convert, so a change shows only on rows bound afterwards. The two-argument
     * constructor leaves it false.
     */
    public boolean showUnitPrice;

    public GroupBuyDeliveryGoodsAdapter(int layoutResId, @Nullable List<GroupBuyOrderRecordModel.OrderItemsDTO> data) {
        super(layoutResId, data);
    }

    public GroupBuyDeliveryGoodsAdapter(int layoutResId, @Nullable List<GroupBuyOrderRecordModel.OrderItemsDTO> data, boolean showUnitPrice) {
        super(layoutResId, data);
        this.showUnitPrice = showUnitPrice;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupBuyOrderRecordModel.OrderItemsDTO item) {
        holder.setText(R.id.tv_delivery_goods_name, item.itemskuDesc);
        holder.setText(R.id.tv_delivery_goods_specs, item.specsDesc);

        // Both branches format item.itemQty. Only the template differs:
        // delivery_details_goods_num_count when the flag is true, and trolley_goods_count
        // otherwise.
        if (showUnitPrice) {
            holder.setText(R.id.tv_delivery_goods_qty, Html.fromHtml(getContext().getString(R.string.delivery_details_goods_num_count, item.itemQty)));
        } else {
            holder.setText(R.id.tv_delivery_goods_qty, Html.fromHtml(getContext().getString(R.string.trolley_goods_count, item.itemQty)));
        }
    }
}
