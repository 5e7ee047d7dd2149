/*
 * Binds each goods line of a group-buy order inside the nested list of the order row. For each
 * item it sets the name and price, picks the commission wording and colour from clearItem, and
 * derives the quantity sign and the status label from retuned. Every conditional view property is
 * set in both branches so recycled rows do not keep stale values.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyOrderRecordModel;
import com.quaranex.quaranex.ui.order.adapter.OrderListAdapter;

import java.util.List;

public class GroupBuyOrderManageGoodsAdapter extends BaseQuickAdapter<GroupBuyOrderRecordModel.OrderItemsDTO, BaseViewHolder> {
	public GroupBuyOrderManageGoodsAdapter(int layoutResId, @Nullable List<GroupBuyOrderRecordModel.OrderItemsDTO> data) {
		super(layoutResId, data);
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, GroupBuyOrderRecordModel.OrderItemsDTO item) {
		helper.setText(R.id.tv_goods_name, item.itemskuDesc);
		helper.setText(R.id.tv_goods_price, getContext().getString(R.string.goods_price, item.itemTxamt));
		final AppCompatTextView textView = helper.itemView.findViewById(R.id.tv_commission);
		// clearItem true shows the settlement wording in green, and false shows formate_money in
		// violet.
		if (item.clearItem) {
			textView.setText(getContext().getString(R.string.commission_settlement__price, item.commissionAmt));
			textView.setTextColor(ContextCompat.getColor(getContext(), R.color.tripleGreenShade));
		} else {
			textView.setText(getContext().getString(R.string.formate_money, item.commissionAmt));
			textView.setTextColor(ContextCompat.getColor(getContext(), R.color.houliovioletLight));
		}
		final TextView tvGoodsNumber = helper.itemView.findViewById(R.id.tv_goods_number);
		// retuned 0 or 1 shows the quantity as is; 2 or more shows it negated in refund orange,
		// e.g. itemQty 3 is displayed as -3.
		if (item.retuned < 2) {
			tvGoodsNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.edward));
			tvGoodsNumber.setText(getContext().getString(R.string.shopping_cart_num, item.itemQty));
		} else {
			tvGoodsNumber.setText(getContext().getString(R.string.shopping_cart_num, -item.itemQty));
			tvGoodsNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.refund_orange));
		}
		final AppCompatTextView tvGoodsStatus = helper.itemView.findViewById(R.id.tv_goods_status);
		// The label is hidden for retuned <= 0 and otherwise uses refundStatusTexts, so retuned 1
		// shows a refund label next to a positive quantity.
		if (item.retuned <= 0) {
			tvGoodsStatus.setVisibility(View.GONE);
		} else {
			tvGoodsStatus.setVisibility(View.VISIBLE);
			tvGoodsStatus.setText(OrderListAdapter.refundStatusTexts.get(item.retuned));
		}
	}
}
