/*
 * Binds one row per group-buy order record: the buyer's avatar and nickname, order number, payment
 * amount, commission, two status labels and a nested list of line items drawn by
 * GroupBuyOpenDetailOrderItemAdapter. The first status label and the commission share one color,
 * chosen from clearQty and retuned. The second label comes from OrderListAdapter's lookup tables:
 * refund texts when retuned is nonzero, order-status texts otherwise.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyOrderRecordModel;
import com.quaranex.quaranex.ui.order.adapter.OrderListAdapter;

import java.util.List;

import app.common.DateUtils;

public class GroupBuyOpenDetailOrderRecordAdapter extends BaseQuickAdapter<GroupBuyOrderRecordModel, BaseViewHolder> {

    public GroupBuyOpenDetailOrderRecordAdapter(int layoutResId, @Nullable List<GroupBuyOrderRecordModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GroupBuyOrderRecordModel item) {
        ShapeableImageView imageView = helper.itemView.findViewById(R.id.headPortrait);
        RequestManager requestManager = Glide.with(Application.getInstance());
        // A null avatarUrl object becomes an empty string, and ic_def_head shows while the request
        // is pending.
        String thumbnailUrl = item.avatarUrl == null ? "" : item.avatarUrl.thumbnailUrl;
        RequestBuilder<Drawable> drawableRequestBuilder = requestManager.load(thumbnailUrl);
        drawableRequestBuilder.placeholder(R.drawable.ic_def_head).into(imageView);

        helper.setText(R.id.nickName, item.vipName);
        helper.setText(R.id.orderNo, item.orderNo);

        helper.setText(R.id.orderAmount, DateUtils.formatAmount(item.paymentAmount));

        AppCompatTextView commAmount = helper.itemView.findViewById(R.id.commAmount);

        AppCompatTextView orderStatus = helper.itemView.findViewById(R.id.orderStatus);

        int colorId;
        // The cleared label and sherbet_orange are used only when clearQty is positive and retuned
        // is zero or less. For example, clearQty 2 with retuned 1 shows purchased in
        // waiting_white. The chosen color is also applied to commAmount.
        if (item.clearQty > 0 && item.retuned <= 0) {
            orderStatus.setText(R.string.orderd_clear);
            colorId = R.color.sherbet_orange;
        } else {
            orderStatus.setText(R.string.purchased);
            colorId = R.color.waiting_white;
        }
        commAmount.setTextColor(ContextCompat.getColor(getContext(), colorId));
        orderStatus.setTextColor(ContextCompat.getColor(getContext(), colorId));
        // commissionAmount is inserted raw into comm_amount_desc, unlike paymentAmount above,
        // which goes through DateUtils.formatAmount.
        helper.setText(R.id.commAmount, getContext().getString(R.string.comm_amount_desc, item.commissionAmount));

        AppCompatTextView orderStatus2 = helper.itemView.findViewById(R.id.orderStatus2);

        // A null orderItems clears the nested adapter. An empty list still gets one.
        RecyclerView orderItemList = helper.itemView.findViewById(R.id.orderItemList);
        if (item.orderItems != null) {
            orderItemList.setAdapter(new GroupBuyOpenDetailOrderItemAdapter(R.layout.item_group_buy_open_detail_order_item, item.orderItems));
        } else {
            orderItemList.setAdapter(null);
        }

        // This is the default color for refund labels and for every order status except "0", which
        // switches to the second parsed color. The color is set on every bind, so recycled rows
        // are reset.
        int color = Color.parseColor("#FFA18FF5");
        // Any nonzero retuned, negative included, looks up a refund text, and a missing entry
        // shows as an empty string. When retuned is zero the label comes from statusTexts keyed by
        // orderStatus, with no empty-string fallback.
        if (item.retuned != 0) {
            String s = OrderListAdapter.refundStatusTexts.get(item.retuned);
            orderStatus2.setText(TextUtils.isEmpty(s) ? "" : s);
        } else {
            orderStatus2.setText(OrderListAdapter.statusTexts.get(item.orderStatus));
            if ("0".equals(item.orderStatus)) {
                color = Color.parseColor("#FF9C9C9C");
            }
        }
        orderStatus2.setTextColor(color);
    }

}
