/*
 * Renders exchange records. Each row shows a circular badge, the VIP name, the document number, a
 * formatted amount and a timestamp, plus status texts and colors chosen from exchangeStatus and
 * recycleStatus. withdrawMode affects only the wording for completed records with status "100".
 * Taps on the record view and on the recycle button go to the child-click listener.
 */
package com.quaranex.quaranex.ui.user.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.RichExchangesModel;

import java.util.Date;
import java.util.List;

import app.common.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WealthExchangeAdapter extends BaseQuickAdapter<RichExchangesModel, BaseViewHolder> {

    /**
     * Read only in the "100" branch of convert, where it picks between two wordings for the status
     * text and the amount label.
     */
    public boolean withdrawMode;

    public WealthExchangeAdapter(int layoutResId, @Nullable List<RichExchangesModel> data, boolean withdrawMode) {
        super(layoutResId, data);

        this.withdrawMode = withdrawMode;

        // The recycle button registered here is visible only for recycleStatus "10" and "30" under
        // status "20".
        addChildClickViewIds(R.id.item_wealth_exchange_record, R.id.item_recycle_button);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, RichExchangesModel model) {
        ImageView imageView = baseViewHolder.itemView.findViewById(R.id.item_vip_badge);

        ((RequestBuilder) Glide.with(Application.getInstance())
                .load("")
                .placeholder(R.drawable.ic_default_vip_bg))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);

        TextView tvExchangeAmount = baseViewHolder.itemView.findViewById(R.id.item_exchange_amount);
        TextView tvExchangeType = baseViewHolder.itemView.findViewById(R.id.item_exchange_type);
        TextView tvRecycleType = baseViewHolder.itemView.findViewById(R.id.item_exchange_recycle_type);
        TextView tvRecycleButton = baseViewHolder.itemView.findViewById(R.id.item_recycle_button);
        TextView tvUnit = baseViewHolder.itemView.findViewById(R.id.item_exchange_unit);
        TextView tvExchangeText = baseViewHolder.itemView.findViewById(R.id.item_exchange_text);

        tvExchangeAmount.setText(DateUtils.formatAmount(model.exchangeAmt));
        baseViewHolder.setText(R.id.item_vip_badge_name, model.vipName);
        baseViewHolder.setText(R.id.item_exchange_no, model.exchangeDocno);
        // The Date constructor treats exchangeTime as epoch milliseconds, which are then formatted
        // as year-month-day with 24-hour time down to seconds.
        baseViewHolder.setText(R.id.item_exchange_time, DateUtils.formatDate(new Date(model.exchangeTime), "yyyy-MM-dd HH:mm:ss"));

        // Both views are hidden up front so that a recycled row shows neither of them unless the
        // status branches below turn them on again.
        tvRecycleType.setVisibility(View.GONE);
        tvRecycleButton.setVisibility(View.GONE);

        // Status "20" shows the recycle label for recycleStatus "10", "30" and "40". "10" and "30"
        // also show the recycle button, while "40" shows the label without it.
        if ("20".equals(model.exchangeStatus)) {
            tvExchangeText.setText("已兑换金额");
            tvExchangeType.setText("兑换成功/");
            tvExchangeType.setTextColor(Color.parseColor("#6EC8AB"));
            tvExchangeAmount.setTextColor(Color.parseColor("#6EC8AB"));
            tvUnit.setTextColor(Color.parseColor("#6EC8AB"));

            tvRecycleType.setVisibility(View.VISIBLE);
            if ("10".equals(model.recycleStatus)) {
                tvRecycleButton.setVisibility(View.VISIBLE);
                tvRecycleType.setText("待回收");
                tvRecycleType.setTextColor(Color.parseColor("#FFAE24"));
            } else if ("30".equals(model.recycleStatus)) {
                tvRecycleButton.setVisibility(View.VISIBLE);
                tvRecycleType.setText("回收失败");
                tvRecycleType.setTextColor(Color.parseColor("#FF4D5C"));
            } else if ("40".equals(model.recycleStatus)) {
                tvRecycleType.setText("回收成功");
                tvRecycleType.setTextColor(Color.parseColor("#6EC8AB"));
            } else {
                // Any other recycleStatus, including null, hides the label that was made visible
                // above.
                tvRecycleType.setVisibility(View.GONE);
            }
        } else if ("100".equals(model.exchangeStatus)) {
            String exchangeText;
            if (withdrawMode) {
                exchangeText = "提现成功";
                tvExchangeText.setText("已提现金额");
            } else {
                exchangeText = "回收成功";
                tvExchangeText.setText("已回收金额");
            }
            tvExchangeType.setText(exchangeText);
            tvExchangeType.setTextColor(Color.parseColor("#6EC8AB"));
            tvExchangeAmount.setTextColor(Color.parseColor("#6EC8AB"));
            tvUnit.setTextColor(Color.parseColor("#6EC8AB"));
        }
    }
}
