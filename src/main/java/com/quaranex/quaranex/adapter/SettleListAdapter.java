/*
 * Binds settlement records: a circular avatar placeholder, status text whose wording and colour
 * depend on settleStatus, the formatted amount, member name, document number and settle time.
 * Statuses "10", "30", "40" and "100" each get their own label and colour, with a plus sign. The
 * audited flag given at construction changes only how status "100" is worded.
 */
package com.quaranex.quaranex.adapter;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.RichCapitalSearchSettleModel;

import com.bumptech.glide.request.RequestOptions;

import java.util.Date;
import java.util.List;

import app.common.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SettleListAdapter extends BaseQuickAdapter<RichCapitalSearchSettleModel, BaseViewHolder> {

    /**
     * Read on every bind, so changing it affects rows bound afterwards, not rows already on screen
     * until they are rebound.
     */
    public boolean audited;

    public SettleListAdapter(int layoutResId, @Nullable List<RichCapitalSearchSettleModel> data, boolean audited) {
        super(layoutResId, data);
        this.audited = audited;
        // Registers R.id.lin so that clicks on it reach the adapter's item-child click listener.
        addChildClickViewIds(R.id.lin);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RichCapitalSearchSettleModel item) {
        ImageView iv_icon = holder.itemView.findViewById(R.id.iv_icon);
        Glide.with(Application.getInstance())
                .load("")
                .placeholder(R.drawable.ic_placeholder_user_header)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_icon);

        TextView richCapitalStatusTv = holder.itemView.findViewById(R.id.subject_tv);
        TextView amountDescTv = holder.itemView.findViewById(R.id.amount_desc_tv);
        TextView amountTv = holder.itemView.findViewById(R.id.amount_tv);
        TextView amountSignTv = holder.itemView.findViewById(R.id.settle_sign_tv);

        // Reset to the default caption on each bind, because only the unaudited "100" branch
        // replaces it and a recycled row would otherwise keep that replacement.
        amountDescTv.setText("结算金额");
        if ("10".equals(item.settleStatus)) {
            richCapitalStatusTv.setText("待审核");
            richCapitalStatusTv.setTextColor(Color.parseColor("#FF4D5C"));
            amountTv.setTextColor(Color.parseColor("#FF4D5C"));
            amountSignTv.setText("+");
            amountSignTv.setTextColor(Color.parseColor("#FF4D5C"));
        } else if ("30".equals(item.settleStatus)) {
            // A non-empty rejectReason is appended after a dash, so reason "X" yields the return
            // label followed by "-X"; a null or empty reason yields the label alone.
            String rtnReason = TextUtils.isEmpty(item.rejectReason) ? "" : "-" + item.rejectReason;
            richCapitalStatusTv.setText("退回" + rtnReason);
            richCapitalStatusTv.setTextColor(Color.parseColor("#8D8C99"));
            amountTv.setTextColor(Color.parseColor("#8D8C99"));
            amountSignTv.setText("+");
            amountSignTv.setTextColor(Color.parseColor("#8D8C99"));
        } else if ("40".equals(item.settleStatus)) {
            richCapitalStatusTv.setText("处理中");
            richCapitalStatusTv.setTextColor(Color.parseColor("#2DA9D6"));
            amountTv.setTextColor(Color.parseColor("#2DA9D6"));
            amountSignTv.setText("+");
            amountSignTv.setTextColor(Color.parseColor("#2DA9D6"));
        } else if ("100".equals(item.settleStatus)) {
            // With audited true, status "100" shows one label; otherwise it shows a different
            // label and also renames the amount caption.
            if (audited) {
                richCapitalStatusTv.setText("审核通过");
            } else {
                richCapitalStatusTv.setText("待兑换");
                amountDescTv.setText("待兑换金额");
            }
            richCapitalStatusTv.setTextColor(Color.parseColor("#6EC8AB"));
            amountTv.setTextColor(Color.parseColor("#6EC8AB"));
            amountSignTv.setText("+");
            amountSignTv.setTextColor(Color.parseColor("#6EC8AB"));
        }

        amountTv.setText(DateUtils.formatAmount(item.settleAmt));
        holder.setText(R.id.vip_name_tv, item.vipName);
        holder.setText(R.id.rich_capital_no, item.settleDocno);
        // settleTime is treated as epoch milliseconds and shown as year-month-day and 24-hour time
        // down to the second.
        holder.setText(R.id.create_date_tv, DateUtils.format(new Date(item.settleTime), "yyyy-MM-dd HH:mm:ss"));
    }

}
