/*
 * Binds commission order rows: avatar, a rich-type label coloured by richColor, member, time, SKU,
 * quantity and commission amount, then styles the order and status tags. The orderType given at
 * construction picks the mode. "20" hides the status tag and shows only the sub-order status. Any
 * other value styles each row by its status and returned fields, with a minus sign for status "0"
 * and a plus sign otherwise.
 */
package com.quaranex.quaranex.adapter;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.WithdrawalModel;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import app.common.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WithdrawalAdapter extends BaseQuickAdapter<WithdrawalModel, BaseViewHolder> {

    /**
     * Fixed per adapter instance and compared with "20" on every bind; a null value takes the
     * non-"20" path.
     */
    public String orderType;

    public WithdrawalAdapter(int layoutResId, @Nullable List<WithdrawalModel> data, String orderType) {
        super(layoutResId, data);
        this.orderType = orderType;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, WithdrawalModel item) {
        ImageView iv_icon = holder.itemView.findViewById(R.id.iv_icon);
        // Uses the application context, so the load is not bound to an activity lifecycle.
        Glide.with(Application.getInstance())
                .load(item.thumbnailUrl)
                .placeholder(R.drawable.ic_placeholder_user_header)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_icon);

        TextView rich_capital_status_tv =
                holder.itemView.findViewById(R.id.rich_capital_status_tv);
        rich_capital_status_tv.setText(item.richType);
        // richColor goes through Color.parseColor, which throws IllegalArgumentException for a
        // string it cannot read.
        rich_capital_status_tv.setTextColor(Color.parseColor(item.richColor));

        holder.setText(R.id.vip_name_tv, item.vipName);
        holder.setText(R.id.create_date_tv, item.createTime);

        // Null and empty SKU descriptions both show as an empty line.
        String skuDesc = TextUtils.isEmpty(item.itemSkuDesc) ? "" : item.itemSkuDesc;
        holder.setText(R.id.subject_tv, skuDesc);
        // itemQty is passed as the format argument of withdrawal_count_text.
        holder.setText(R.id.count_tv, getContext().getString(R.string.withdrawal_count_text, item.itemQty));

        TextView status_tv = holder.itemView.findViewById(R.id.status_tv);
        TextView order_type_tv = holder.itemView.findViewById(R.id.order_type_tv);
        TextView amount_tv = holder.itemView.findViewById(R.id.amount_tv);
        TextView amount_sign_tv = holder.itemView.findViewById(R.id.amount_sign_tv);
        // commissionAmount is converted with doubleValue before formatting, so it must be
        // non-null.
        amount_tv.setText(DateUtils.formatAmount(item.commissionAmount.doubleValue()));

        if ("20".equals(orderType)) {
            status_tv.setVisibility(View.GONE);
            order_type_tv.setText(item.subOrderStatus);
            order_type_tv.setBackgroundResource(R.drawable.order_tag_unsaleable);
            order_type_tv.setTextColor(Color.parseColor("#9B6EC8"));
        } else {
            status_tv.setVisibility(View.VISIBLE);
            // Status "0" shows the cancelled order tag with a red minus sign. returned == 1 picks
            // the return tag for status_tv, and any other value picks the cancel tag.
            if ("0".equals(item.status)) {
                order_type_tv.setText("已取消");
                order_type_tv.setBackgroundResource(R.drawable.order_tag_closed);
                order_type_tv.setTextColor(Color.parseColor("#C8C7D6"));
                amount_sign_tv.setText("-");
                amount_sign_tv.setTextColor(Color.parseColor("#FF4D5C"));
                amount_tv.setTextColor(Color.parseColor("#FF4D5C"));
                if (item.returned == 1) {
                    status_tv.setText("退货");
                    status_tv.setBackgroundResource(R.drawable.order_tag_maturity_return);
                    status_tv.setTextColor(Color.parseColor("#FF4D5C"));
                } else {
                    status_tv.setText("取消");
                    status_tv.setBackgroundResource(R.drawable.order_tag_closed);
                    status_tv.setTextColor(Color.parseColor("#C8C7D6"));
                }
            } else {
                // Any status other than "0", including null, shows richStatus with a plus sign and
                // a purple amount.
                order_type_tv.setText(item.subOrderStatus);
                order_type_tv.setBackgroundResource(R.drawable.order_tag_unsaleable);
                order_type_tv.setTextColor(Color.parseColor("#9B6EC8"));
                status_tv.setText(item.richStatus);
                status_tv.setBackgroundResource(R.drawable.order_tag_maturity);
                status_tv.setTextColor(Color.parseColor("#6EC8AB"));
                amount_tv.setTextColor(Color.parseColor("#9B6EC8"));
                amount_sign_tv.setText("+");
                amount_sign_tv.setTextColor(Color.parseColor("#9B6EC8"));
            }
        }
    }

}
