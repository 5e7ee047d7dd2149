/*
 * Binds after-sale refund requests from group-buy orders into list rows. Each model's status code
 * is looked up in three static tables to get a status label, a refund description and a timestamp
 * label, and the code also picks the status colour. The showVip flag is fixed at construction. It
 * decides whose avatar and name are shown and whether the action view can appear. Clicks on the
 * title and action views are forwarded to the adapter's child-click listener.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyAfterOrderModel;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.DateUtils;

public class GroupBuyAfterOrderAdapter extends BaseQuickAdapter<GroupBuyAfterOrderModel, BaseViewHolder> {
    /**
     * Maps a status code to the short label shown in statusTv. The three maps are static, so every
     * instance shares them. A code missing from a map makes get return null, and the view then
     * gets null text.
     */
    public static Map<String, String> statusTexts = new HashMap<String, String>();
    static {
        statusTexts.put("0", "已作废");
        statusTexts.put("10", "待确认");
        statusTexts.put("20", "待审核");
        statusTexts.put("30", "审核未通过");
        statusTexts.put("40", "审核通过");
        statusTexts.put("100", "退款成功");
    }
    /**
     * Maps a status code to the longer text shown in contentTv. Only the "100" entry holds a %s,
     * which convert fills with the formatted refund amount. Every other entry is shown as it is.
     */
    public static Map<String, String> refundStatusTexts = new HashMap<String, String>();
    static {
        refundStatusTexts.put("0", "已作废");
        refundStatusTexts.put("10", "待团长确认");
        refundStatusTexts.put("20", "待平台审核");
        refundStatusTexts.put("30", "申请未通过");
        refundStatusTexts.put("40", "平台审核通过");
        refundStatusTexts.put("100", "退款成功¥%s元");
    }
    /**
     * Maps a status code to a label holding one %s. convert chooses which model timestamp fills it
     * for each code.
     */
    public static Map<String, String> statusTimeLabels = new HashMap<String, String>();
    static {
        statusTimeLabels.put("0", "申请时间：%s");
        statusTimeLabels.put("10", "申请时间：%s");
        statusTimeLabels.put("20", "团长确认时间：%s");
        statusTimeLabels.put("30", "处理时间：%s");
        statusTimeLabels.put("40", "审核通过时间：%s");
        statusTimeLabels.put("100", "退款时间：%s");
    }

    /**
     * When true, rows show avatarUrl and vipName and may show actionTv. When false, rows show
     * groupAvatarURL and groupHeader, and actionTv always stays hidden.
     */
    public boolean showVip;

    public GroupBuyAfterOrderAdapter(int layoutResId, @Nullable List<GroupBuyAfterOrderModel> data, boolean showVip) {
        super(layoutResId, data);
        this.showVip = showVip;
        // Registers titleTv and actionTv so that taps on them reach the child-click listener
        // rather than the item-click listener.
        addChildClickViewIds(R.id.titleTv, R.id.actionTv);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupBuyAfterOrderModel model) {
        holder.setText(R.id.groupNoTv, model.followGroupno);
        // A null orderTime is shown as an empty string. The Date is only built when a value
        // exists, so a null is never unboxed.
        holder.setText(R.id.createTimeTv, model.orderTime == null ? "" : DateUtils.format(new Date(model.orderTime)));
        ShapeableImageView headImg = holder.itemView.findViewById(R.id.headImg);
        ShapeableImageView productImg = holder.itemView.findViewById(R.id.productImg);
        if(showVip) {
            // A missing avatar resource becomes an empty-string load with icon_default as the
            // placeholder. The same applies to the leader avatar in the other branch.
            Glide.with(Application.getInstance()).load(model.avatarUrl == null ? "" : model.avatarUrl.thumbnailUrl).placeholder(R.drawable.icon_default).into(headImg);
            holder.setText(R.id.nameTv, model.vipName);
        } else {
            Glide.with(Application.getInstance()).load(model.groupAvatarURL == null ? "" : model.groupAvatarURL.thumbnailUrl).placeholder(R.drawable.icon_default).into(headImg);
            holder.setText(R.id.nameTv, model.groupHeader);
        }
        // The product image has no placeholder, unlike the avatar.
        Glide.with(Application.getInstance()).load(model.itemRes == null ? "" : model.itemRes.thumbnailUrl).into(productImg);
        holder.setText(R.id.titleTv, model.groupbuyName);
        holder.setText(R.id.content1Tv, model.itemSkuDesc);
        holder.setText(R.id.content2Tv, model.specsDesc);
        AppCompatTextView actionTv = holder.itemView.findViewById(R.id.actionTv);
        AppCompatTextView statusTv = holder.itemView.findViewById(R.id.statusTv);
        AppCompatTextView contentTv = holder.itemView.findViewById(R.id.contentTv);
        statusTv.setText(statusTexts.get(model.status));
        // The action is only offered to the VIP view while the request awaits confirmation
        if(showVip && "10".equals(model.status)) {
            actionTv.setVisibility(View.VISIBLE);
        } else {
            actionTv.setVisibility(View.GONE);
        }
        if("100".equals(model.status)) {
            // The refund amount is first formatted through the amount_fee string resource. That
            // text is then put into the %s of the "100" template, giving one line that holds the
            // amount.
            String refundAmt = getContext().getString(R.string.amount_fee, model.refundAmt);
            contentTv.setText(String.format(refundStatusTexts.get(model.status), refundAmt));
        } else {
            // Other codes use the table text unchanged. An unknown code gives null, which clears
            // contentTv.
            contentTv.setText(refundStatusTexts.get(model.status));
        }
        int textColor;
        // Codes "10" and "20" are orange and "30" is red. Every other code, including unknown
        // ones, is black.
        if("10".equals(model.status) || "20".equals(model.status)) {
            textColor = R.color.app_orange_color;
        } else if("30".equals(model.status)) {
            textColor = R.color.app_red_color;
        } else {
            textColor = R.color.app_black_color;
        }
        statusTv.setTextColor(ContextCompat.getColor(getContext(), textColor));
        holder.setText(R.id.requestAmtTv, getContext().getString(R.string.amount_fee, model.requestAmt));
        AppCompatTextView statusTimeTv = holder.itemView.findViewById(R.id.statusTimeTv);
        String statusLabel = statusTimeLabels.get(model.status);
        // A code with no timestamp label clears the field instead of passing a null template to
        // String.format.
        if(TextUtils.isEmpty(statusLabel)) {
            statusTimeTv.setText("");
        } else if("20".equals(model.status)) {
            statusTimeTv.setText(String.format(statusLabel, model.confirmTime == null ? "" : DateUtils.format(new Date(model.confirmTime))));
        } else if("30".equals(model.status) || "40".equals(model.status)) {
            statusTimeTv.setText(String.format(statusLabel, model.approveTime == null ? "" : DateUtils.format(new Date(model.approveTime))));
        } else if("100".equals(model.status)) {
            statusTimeTv.setText(String.format(statusLabel, model.approveTime == null ? "" : DateUtils.format(new Date(model.approveTime))));
        } else {
            statusTimeTv.setText(String.format(statusLabel, model.requestTime == null ? "" : DateUtils.format(new Date(model.requestTime))));
        }
    }
}
