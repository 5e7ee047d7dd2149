/*
 * Binds card transaction records to a single row layout, showing time, a status line with the
 * transaction number, a signed amount and the remaining balance.
 */
package com.quaranex.quaranex.ui.card.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CardCashFlowModel;

import java.util.Date;
import java.util.List;

import app.common.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CardRecordAdapter extends BaseQuickAdapter<CardCashFlowModel.CashFlowsDTO, BaseViewHolder> {

    public CardRecordAdapter(int layoutResId, @Nullable List<CardCashFlowModel.CashFlowsDTO> data) {
        super(layoutResId, data);
        // Taps on tv_recordsTitle are sent to the adapter's child-click listener.
        addChildClickViewIds(R.id.tv_recordsTitle);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, CardCashFlowModel.CashFlowsDTO bean) {
        holder.setText(R.id.tv_time, DateUtils.formatDate(new Date(bean.transTime), "yyyy-MM-dd HH:mm:ss"));
        TextView tvAmount = holder.itemView.findViewById(R.id.tv_amount);
        // The sign picks the row style. Zero or positive amounts are consumption with a "-"
        // prefix, so 12.5 becomes "-" plus formatAmount(12.5). Negative amounts are refunds shown
        // with "+" and the absolute value, so -3 becomes "+" plus formatAmount(3).
        if (bean.transAmount >= 0.0) {
            holder.setText(R.id.tv_status, getContext().getString(R.string.card_consumption,bean.transNo));
            tvAmount.setText("-" +DateUtils.formatAmount(bean.transAmount));
            tvAmount.setTextColor(Color.parseColor("#ffff4d5c"));

        } else {
            holder.setText(R.id.tv_status, getContext().getString(R.string.card_refund,bean.transNo));
            tvAmount.setText("+" +DateUtils.formatAmount(Math.abs(bean.transAmount)));
            tvAmount.setTextColor(Color.parseColor("#6EC8AB"));
        }
        holder.setText(R.id.tv_balance, "余："+DateUtils.formatAmount(bean.balanceAmount));
    }
}
