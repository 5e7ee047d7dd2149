/*
 * Binds each line item of a group-buy order record: the SKU text, the specs, and a quantity whose
 * sign and color show its refund state. GroupBuyOpenDetailOrderRecordAdapter creates one of these
 * per record for its nested item list.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyOrderRecordModel;

import java.util.List;

public class GroupBuyOpenDetailOrderItemAdapter extends BaseQuickAdapter<GroupBuyOrderRecordModel.OrderItemsDTO, BaseViewHolder> {

    public GroupBuyOpenDetailOrderItemAdapter(int layoutResId, @Nullable List<GroupBuyOrderRecordModel.OrderItemsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GroupBuyOrderRecordModel.OrderItemsDTO item) {

        helper.setText(R.id.styleName, item.itemskuDesc);
        helper.setText(R.id.specsDesc, item.specsDesc);

        AppCompatTextView clearQty = helper.itemView.findViewById(R.id.clearQty);

        int color;
        // A retuned value below 2 shows itemQty in black. A value of 2 or more shows it negated in
        // gray, so itemQty 3 becomes -3 in item_qty. The color is set in both branches so a
        // recycled row does not stay gray.
        if (item.retuned < 2) {
            color = R.color.black;
            clearQty.setText(getContext().getString(R.string.item_qty, item.itemQty));
        } else {
            //全退
            clearQty.setText(getContext().getString(R.string.item_qty, -item.itemQty));
            color = R.color.gray;
        }
        clearQty.setTextColor(ContextCompat.getColor(getContext(), color));

    }
}
