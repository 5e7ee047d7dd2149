/*
 * Shows order line items as a cover thumbnail, a quantity text and the SKU description. The only
 * constructor is protected and takes no arguments, so instances come from this package or a
 * subclass, starting with layout id 0 and no data.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyOrderRecordModel;

public class GroupBuyGoodsDeliveryAdapter extends BaseQuickAdapter<GroupBuyOrderRecordModel.OrderItemsDTO, BaseViewHolder> {
    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupBuyOrderRecordModel.OrderItemsDTO item) {
        ShapeableImageView aivAvatar = holder.itemView.findViewById(R.id.aiv_delivery_goods_cover);
        Glide.with(Application.getInstance())
                .load(item.resourceUrl == null ? "" : item.resourceUrl.thumbnailUrl)
                .into(aivAvatar);

        // The quantity goes through team_goods_count, so its wording and position live in the
        // string resource.
        holder.setText(R.id.tv_goods_delivery_count, getContext().getString(R.string.team_goods_count, item.itemQty));
        holder.setText(R.id.tv_goods_delivery_name, item.itemskuDesc);
    }

    /**
     * Passes layout id 0 and a null list to BaseQuickAdapter.
     */
    protected GroupBuyGoodsDeliveryAdapter() {
        super(0, null);
    }
}
