/*
 * Lists group-buy order records, each with the buyer's avatar, team number, order time, nickname
 * and a vertical list of ordered items. The item list is built by hand: on every bind, convert
 * inflates one view per OrderItemsDTO into layout_goods, so a row's height follows its item count.
 * Each item view shows the SKU description, the specs and a signed quantity.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyOrderRecordModel;

import java.util.List;

public class GroupBuyDetailRecordAdapter extends BaseQuickAdapter<GroupBuyOrderRecordModel, BaseViewHolder> {
    public GroupBuyDetailRecordAdapter(int layoutResId, @Nullable List<GroupBuyOrderRecordModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupBuyOrderRecordModel item) {
        ShapeableImageView aivAvatar = holder.itemView.findViewById(R.id.aiv_record_avatar);
        // A null avatarUrl loads an empty string. icon_default covers the view until a load
        // finishes.
        Glide.with(Application.getInstance())
                .load(item.avatarUrl == null ? "" : item.avatarUrl.thumbnailUrl)
                .placeholder(R.drawable.icon_default)
                .into(aivAvatar);

        holder.setText(R.id.tv_team_id, item.followGroupno);
        holder.setText(R.id.tv_time, item.orderTimeDesc);
        holder.setText(R.id.tv_nickname, item.vipName);

        LinearLayoutCompat layoutGoods = holder.itemView.findViewById(R.id.layout_goods);
        // Existing rows are cleared first, so binding a recycled holder shows only this order's
        // items. A null or empty orderItems adds nothing.
        layoutGoods.removeAllViews();
        if (item.orderItems != null && !item.orderItems.isEmpty()) {
            for (GroupBuyOrderRecordModel.OrderItemsDTO dto : item.orderItems) {
                // Inflating with a null parent drops the root layout_ attributes of the item XML.
                // addView then gives the view the LinearLayoutCompat's default layout params.
                View itemGoodsView = LayoutInflater.from(getContext()).inflate(R.layout.item_group_buy_delivery_goods_view, null);
                AppCompatTextView tvName = itemGoodsView.findViewById(R.id.tv_item_goods_name);
                AppCompatTextView tvSpecs = itemGoodsView.findViewById(R.id.tv_item_goods_specs);
                AppCompatTextView tvNum = itemGoodsView.findViewById(R.id.tv_item_goods_num);
                tvName.setText(dto.itemskuDesc);
                tvSpecs.setText(dto.specsDesc);
                // The quantity is prefixed with a plus sign in code, not through a string
                // resource, so itemQty 2 shows "+2".
                tvNum.setText("+" + dto.itemQty);

                // Views are added in list order, so the first order item appears at the top.
                layoutGoods.addView(itemGoodsView);
            }
        }
    }
}
