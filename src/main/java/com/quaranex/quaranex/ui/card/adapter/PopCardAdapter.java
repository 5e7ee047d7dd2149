/*
 * Lists payment cards in a popup row layout with a checkbox, and reflects selection from a list of
 * card numbers that the caller passes in. Each bind checks the box when selectedCardNos contains
 * the card's number. A click sends the new checked state and the card number to the registered
 * listener. The adapter never changes selectedCardNos itself, so the listener's owner must update
 * it for the selection to survive rebinding. GC cards show their subtitle without dates, and other
 * cards show validity dates and a balance line.
 */
package com.quaranex.quaranex.ui.card.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CardPaymentModel;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import app.common.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PopCardAdapter extends BaseQuickAdapter<CardPaymentModel.CardsDTO, BaseViewHolder> {
    public OnCardCheckedListener listener;
    /**
     * The list is held by reference and read on every bind, so it must be non-null, and changes
     * the caller makes show up on the next bind.
     */
    public LinkedList<String> selectedCardNos;

    public PopCardAdapter(int layoutResId, @Nullable List<CardPaymentModel.CardsDTO> data, LinkedList<String> selectedCardNos) {
        super(layoutResId, data);
        this.selectedCardNos = selectedCardNos;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, CardPaymentModel.CardsDTO bean) {
        CheckBox ceChecked = holder.itemView.findViewById(R.id.cb_checked);
        ImageView ivCard = holder.itemView.findViewById(R.id.iv_card);


        holder.setText(R.id.tv_popCardName, bean.cardName);
        TextView tvCardTime = holder.itemView.findViewById(R.id.tv_popCardTime);
        //编号
        holder.setText(R.id.tv_popCardNo, bean.cardNo);
        if ("GC".equals(bean.cardType)) {
            tvCardTime.setVisibility(View.GONE);
            holder.setText(R.id.tv_popCardPrice, bean.cardSubtitle);
        } else {
            tvCardTime.setVisibility(View.VISIBLE);
            tvCardTime.setText(DateUtils.formatDate(new Date(bean.validStartdate), "yyyy.MM.dd")
                    + "-" +
                    DateUtils.formatDate(new Date(bean.validEnddate), "yyyy.MM.dd"));
            // 未使用过的卡与已部分使用的卡用不同的文案展示余额
            if (bean.balanceAmount >= bean.normainalAmount) {
                // With a nominal amount of 100, a balance of 100 or more takes this text and a
                // balance of 40 takes card_balance. Both texts format balanceAmount, not the
                // nominal amount.
                holder.setText(R.id.tv_popCardPrice,
                        getContext().getString(
                                R.string.card_info_cost,
                                DateUtils.formatAmount(bean.balanceAmount))
                );
            } else {
                holder.setText(R.id.tv_popCardPrice,
                        getContext().getString(R.string.card_balance, DateUtils.formatAmount(bean.balanceAmount)));
            }
        }

        // The click listener is attached before the checked state is restored, and setChecked does
        // not invoke click listeners, so restoring state during bind never notifies the listener.
        ceChecked.setOnClickListener(v -> onCheckBoxClick(ceChecked, bean, v));
        if (selectedCardNos.contains(bean.cardNo)) {
            ceChecked.setChecked(true);
        } else {
            ceChecked.setChecked(false);
        }

        RequestOptions glideOption = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_RGB_565);
        Glide.with(Application.getInstance())
                .load(bean.cardImageUrl != null
                        ? bean.cardImageUrl.displayUrl
                        : ""
                ).apply(glideOption).into(ivCard);
    }

    /**
     * A CheckBox toggles itself before its click listener runs, so isChecked() here is the state
     * after the tap. If no listener is registered, the click does nothing further.
     */
    private void onCheckBoxClick(CheckBox ceChecked, CardPaymentModel.CardsDTO bean, View view) {
        if (listener != null)
            listener.onCheckedChanged(ceChecked.isChecked(), bean.cardNo);
    }

    public void setOnCardCheckedListener(OnCardCheckedListener listener) {
        this.listener = listener;
    }

    public interface OnCardCheckedListener {
        void onCheckedChanged(boolean isChecked, String cardNo);
    }

}
