/*
 * Binds each HomeGroupBuyModel to one row of a group-buy list: avatar, name, order amount, counts,
 * publish time, a commission line, a status badge and up to six action buttons. The constructor
 * registers the button ids as child-click views, so taps reach the host's item-child-click
 * listener, which tells them apart by view id. convert first hides every action button and then
 * shows a subset chosen by groupbuyStatus. Recycled rows therefore never keep buttons from an
 * earlier item. The badge text comes from GroupBuyStatusHelper, and the badge colour and
 * background are picked in the same status branches.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.text.Html;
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
import com.quaranex.quaranex.model.groupbuy.HomeGroupBuyModel;
import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;

import java.util.Date;
import java.util.List;

import app.common.DateUtils;

public class GroupBuyOpenListAdapter  extends BaseQuickAdapter<HomeGroupBuyModel, BaseViewHolder> {
    public GroupBuyOpenListAdapter(int layoutResId, @Nullable List<HomeGroupBuyModel> data) {
        super(layoutResId, data);
        // Only views whose ids are listed here report taps through the adapter's child-click
        // callback; a new action button needs its id added here as well.
        addChildClickViewIds(R.id.feedback_submit,R.id.groupbuy_action,R.id.groupbuy_hx_payment,
                R.id.groupbuy_look_logistics,R.id.buy_again,R.id.confirm_take_goods, R.id.groupbuy_cancel_order);

    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, HomeGroupBuyModel t) {
        ShapeableImageView thumbnail = baseViewHolder.itemView.findViewById(R.id.order_brand_logo);
        ResourceUrlModel groupbuyAvatarUrl = t.groupbuyAvatarUrl;
        // A null avatar model is turned into an empty string so no field is read from null, and
        // the placeholder drawable is set before the load starts.
        Glide.with(Application.getInstance()).load(groupbuyAvatarUrl == null ? "" : groupbuyAvatarUrl.thumbnailUrl).placeholder(R.drawable.ic_placeholder_content_error).into(thumbnail);
        baseViewHolder.setText(R.id.brand_name, t.groupbuyName);
        baseViewHolder.setText(R.id.order_amount, getContext().getString(R.string.groupbuy_order_amount, t.totalOrderAmount));
        // The three counts fill the groupbuy_info format in this order: buyer quantity, order
        // quantity, browser quantity.
        baseViewHolder.setText(R.id.groupbuy_info, getContext().getString(R.string.groupbuy_info,t.groupbuyerQty,t.groupbuyOrderqty,t.groupbuyBrowserqty));

        // publishTime may be null; the text is then cleared explicitly, otherwise a recycled row
        // would keep the previous item's time.
        if (t.publishTime != null){
            baseViewHolder.setText(R.id.publish_time, DateUtils.formatDateTime(new Date(t.publishTime)));
        }else{
            baseViewHolder.setText(R.id.publish_time, "");
        }

        AppCompatTextView orderstatus = baseViewHolder.itemView.findViewById(R.id.groupbuy_status_lable);
        AppCompatTextView feedbackSubmit = baseViewHolder.itemView.findViewById(R.id.feedback_submit);
        AppCompatTextView hxPayment = baseViewHolder.itemView.findViewById(R.id.groupbuy_hx_payment);
        AppCompatTextView lookLogistics = baseViewHolder.itemView.findViewById(R.id.groupbuy_look_logistics);
        AppCompatTextView buyAgain = baseViewHolder.itemView.findViewById(R.id.buy_again);
        AppCompatTextView confirmTakeGoods = baseViewHolder.itemView.findViewById(R.id.confirm_take_goods);
        AppCompatTextView cancelOrder = baseViewHolder.itemView.findViewById(R.id.groupbuy_cancel_order);

        // Every action button is reset to GONE here, and the status branches below only switch
        // buttons on. Removing this reset would let buttons from a recycled row leak into the new
        // one.
        feedbackSubmit.setVisibility(View.GONE);
        hxPayment.setVisibility(View.GONE);
        lookLogistics.setVisibility(View.GONE);
        buyAgain.setVisibility(View.GONE);
        confirmTakeGoods.setVisibility(View.GONE);
        cancelOrder.setVisibility(View.GONE);


        AppCompatTextView commissionAmount = baseViewHolder.itemView.findViewById(R.id.commission_amount);
        // The default commission label is replaced by the forecast label only for statuses "100"
        // and "60". For example, status "60" formats commissionAmount into
        // lable_commission_forcast.
        int commissionResStringId = R.string.lable_commission_success_sup;

        if ("100".equals(t.groupbuyStatus) || "60".equals(t.groupbuyStatus)){
            commissionResStringId = R.string.lable_commission_forcast;
        }
        // Html.fromHtml renders any markup the chosen format string contains around the amount.
        commissionAmount.setText(Html.fromHtml(getContext().getString(commissionResStringId, t.commissionAmount)));


        String statusString = GroupBuyStatusHelper.getInstance().getStatusText(t.groupbuyStatus);
        // The suffix is added only for status "100" with a non-empty commissionStatus. If the
        // helper returns an empty text, the suffix is skipped so no bare "-" is left; otherwise
        // the label reads "<status text>-<commission text>".
        if ("100".equals(t.groupbuyStatus) && !TextUtils.isEmpty(t.commissionStatus)){
            String extStatusString = GroupBuyStatusHelper.getInstance().getCommissionStatusText(t.commissionStatus);
            if (!TextUtils.isEmpty(extStatusString)) {
                statusString = statusString+ "-"+extStatusString;
            }
        }
        // Statuses "0" and "2" get the blue badge and the confirm button only.
        if ("0".equals(t.groupbuyStatus) || "2".equals(t.groupbuyStatus)) {
            confirmTakeGoods.setVisibility(View.VISIBLE);
            orderstatus.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_blue));
            orderstatus.setBackgroundResource(R.drawable.bg_order_status_blue);

        } else if ("100".equals(t.groupbuyStatus)) {
            // Within status "100", commissionStatus "30" adds the buy-again button and a blue
            // badge; any other commission status gets the orange badge.
            if ("30".equals(t.commissionStatus)) {
                buyAgain.setVisibility(View.VISIBLE);
                orderstatus.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_blue));
                orderstatus.setBackgroundResource(R.drawable.bg_order_status_blue);
            } else {
                orderstatus.setTextColor(ContextCompat.getColor(getContext(), R.color.order_status_orange));
                orderstatus.setBackgroundResource(R.drawable.bg_order_status_orange);
            }
            // The confirm button shows for every status "100" row, whatever the commission status.
            confirmTakeGoods.setVisibility(View.VISIBLE);
        } else {
            // All other statuses share the neutral badge. Statuses not listed below, such as "20",
            // leave every action button hidden.
            orderstatus.setTextColor(ContextCompat.getColor(getContext(), R.color.main_bottom_tab_normal));
            orderstatus.setBackgroundResource(R.drawable.bg_order_status_normal);

            if ("5".equals(t.groupbuyStatus)) {
                confirmTakeGoods.setVisibility(View.VISIBLE);
                feedbackSubmit.setVisibility(View.VISIBLE);

            } else if ("10".equals(t.groupbuyStatus)) {
                feedbackSubmit.setVisibility(View.VISIBLE);
                confirmTakeGoods.setVisibility(View.VISIBLE);
                cancelOrder.setVisibility(View.VISIBLE);

            } else if ("40".equals(t.groupbuyStatus)) {
                confirmTakeGoods.setVisibility(View.VISIBLE);
                feedbackSubmit.setVisibility(View.VISIBLE);
                // In status "40" the logistics button appears only for groupbuyType "EXP".
                if ("EXP".equals(t.groupbuyType)) {
                    lookLogistics.setVisibility(View.VISIBLE);
                } else {
                    lookLogistics.setVisibility(View.GONE);
                }

            } else if ("45".equals(t.groupbuyStatus)) {
                confirmTakeGoods.setVisibility(View.VISIBLE);
                hxPayment.setVisibility(View.VISIBLE);

            } else if ("50".equals(t.groupbuyStatus)) {
                confirmTakeGoods.setVisibility(View.VISIBLE);
                lookLogistics.setVisibility(View.VISIBLE);

            } else if ("60".equals(t.groupbuyStatus)) {
                confirmTakeGoods.setVisibility(View.VISIBLE);
                lookLogistics.setVisibility(View.VISIBLE);
            }

        }

        // The label text is set last, after statusString may have received the commission suffix.
        orderstatus.setText(statusString);
    }

}
