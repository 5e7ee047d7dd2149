/*
 * Binds one recent buyer in a group-buy card: avatar, follow-group number, order time, and a
 * one-line order summary. The summary is built by hand into ll_content instead of through a nested
 * list.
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
import com.quaranex.quaranex.model.groupbuy.HomeGroupBuyModel;

import java.util.List;

/**
 * 团购-首页
 */
public class HomeGroupBuyPersonAdapter extends BaseQuickAdapter<HomeGroupBuyModel.GroupBuyOrderDto, BaseViewHolder> {

    public HomeGroupBuyPersonAdapter(int layoutResId, @Nullable List<HomeGroupBuyModel.GroupBuyOrderDto> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, HomeGroupBuyModel.GroupBuyOrderDto model) {
        ShapeableImageView imageView = baseViewHolder.itemView.findViewById(R.id.iv_person_avatar);
        Glide.with(Application.getInstance()).load(model.avatarUrl == null ? "" : model.avatarUrl.thumbnailUrl)
                .placeholder(R.drawable.image_avatar_default)
                .into(imageView);

        baseViewHolder.setText(R.id.tv_name, model.followGroupno);
        baseViewHolder.setText(R.id.tv_create_at, model.orderTimeDesc);

        // 获取商品Layout并赋值
        LinearLayoutCompat itemLayout = baseViewHolder.itemView.findViewById(R.id.ll_content);
        // Rows from a previously bound order are cleared, so at most one summary row is shown.
        // Orders with no items add nothing.
        itemLayout.removeAllViews();
        if (model.orderItems == null || model.orderItems.isEmpty()) {
            return;
        }

        // The total is summed across all lines; for example, quantities 2 and 3 give "+5".
        int count = 0;
        for (HomeGroupBuyModel.OrderItemDto itemDto : model.orderItems) {
            count += itemDto.itemQty;
        }
        // The row is inflated without a parent and added afterwards, so the layout attributes on
        // the XML root are not applied.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_group_buy_person_order, null);

        AppCompatTextView tvName = itemView.findViewById(R.id.tv_item_name);
        AppCompatTextView tvQty = itemView.findViewById(R.id.tv_quantity);
        // The first line's description stands for the whole order, shown next to the total
        // quantity.
        tvName.setText(model.orderItems.get(0).itemskuDesc);
        tvQty.setText("+" + count);

        itemLayout.addView(itemView);
    }
}
