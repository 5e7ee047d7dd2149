/*
 * Binds one order line inside a write-off order row: name, spec, quantity, commission, refund
 * quantity and state, and a checkbox. Click handling lives in GroupBuyWriteOffOrderAdapter, which
 * toggles isCheck and calls notifyItemChanged. This adapter only reflects clearItem, retuned and
 * isCheck in the views.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyOrderRecordModel;
import com.quaranex.quaranex.ui.order.adapter.OrderListAdapter;
import com.quaranex.quaranex.widget.NotTouchCheckBox;

import java.util.List;

public class GroupBuyWriteOffOrderGoodsAdapter extends BaseQuickAdapter<GroupBuyOrderRecordModel.OrderItemsDTO, BaseViewHolder> {

    public GroupBuyWriteOffOrderGoodsAdapter(int layoutResId, @Nullable List<GroupBuyOrderRecordModel.OrderItemsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, GroupBuyOrderRecordModel.OrderItemsDTO orderItemsDTO) {
        baseViewHolder.setText(R.id.tv_goods_name, orderItemsDTO.itemskuDesc);
        baseViewHolder.setText(R.id.tv_spec, orderItemsDTO.specsDesc);
        baseViewHolder.setText(R.id.tv_number, String.valueOf(orderItemsDTO.itemQty));

        AppCompatTextView tvCommissionAmt = baseViewHolder.itemView.findViewById(R.id.tv_commission_info);
        // clearItem picks the wording and colour: cleared lines show the commission fee in green,
        // others show the budget amount in red.
        int commissionInfoColor = R.color.red;
        if (orderItemsDTO.clearItem) {
            commissionInfoColor = R.color.green;
            tvCommissionAmt.setText(getContext().getString(R.string.label_group_order_goods_commission_fee, orderItemsDTO.commissionAmt));
        } else {
            tvCommissionAmt.setText(getContext().getString(R.string.label_group_buy_budget_info, orderItemsDTO.commissionAmt));
        }
        tvCommissionAmt.setTextColor(ContextCompat.getColor(getContext(), commissionInfoColor));

        AppCompatTextView tvRefundQty = baseViewHolder.itemView.findViewById(R.id.tv_refund_qty);
        int refundedColor;
        // retuned below 2 shows itemQty in the main text colour. A value of 2 or more shows it
        // negated in the primary colour; for example, itemQty 3 is formatted as -3.
        if (orderItemsDTO.retuned < 2) {
            refundedColor = R.color.text_main;
            tvRefundQty.setText(getContext().getString(R.string.label_order_goods_qty, orderItemsDTO.itemQty));
        } else {
            tvRefundQty.setText(getContext().getString(R.string.label_order_goods_qty, -orderItemsDTO.itemQty));
            refundedColor = R.color.primary;
        }
        tvRefundQty.setTextColor(ContextCompat.getColor(getContext(), refundedColor));

        AppCompatTextView tvSellType = baseViewHolder.itemView.findViewById(R.id.goods_sell_type_tv);
        // A zero or negative retuned hides the refund label; positive values look up their text in
        // OrderListAdapter.refundStatusTexts.
        if (orderItemsDTO.retuned <= 0) {
            tvSellType.setVisibility(View.GONE);
        } else {
            tvSellType.setVisibility(View.VISIBLE);
            tvSellType.setText(OrderListAdapter.refundStatusTexts.get(orderItemsDTO.retuned));
        }

        NotTouchCheckBox cbSelected = baseViewHolder.itemView.findViewById(R.id.cb_check);
        // Cleared or refunded lines hide the checkbox but keep its space, and the row is disabled.
        // Each branch sets the enabled state again because rows are reused.
        if (orderItemsDTO.clearItem || orderItemsDTO.retuned > 0) {
            cbSelected.setVisibility(View.INVISIBLE);
            baseViewHolder.itemView.setEnabled(false);
        } else {
            cbSelected.setVisibility(View.VISIBLE);
            cbSelected.setChecked(orderItemsDTO.isCheck);
            baseViewHolder.itemView.setEnabled(true);
        }
    }

}
