/*
 * Binds selectable style rows for a group-buy detail. Each row combines per-item state
 * (styleStatus, carCount) with two adapter-wide values: orderStatus, fixed at construction, and
 * selectedPosition, changed through setSelectedPosition. Taps on the check icon and the decrease
 * and increase buttons go to the child-click listener the caller sets on BaseQuickAdapter. In
 * convert, the check icon's visibility is first set from orderStatus and may then be overridden by
 * styleStatus and selection, so the order of those blocks matters.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyDetailRecordModel;

import java.util.List;

import app.common.DateUtils;

public class GroupBuyDetailTypeGoodsAdapter extends BaseQuickAdapter<GroupBuyDetailRecordModel.CategoryStylesDTO, BaseViewHolder> {
    /**
     * -1 means no row is selected, since no layout position equals it. It is compared with the
     * holder's layout position in convert.
     */
    public int selectedPosition = -1;
    public String orderStatus;

    public GroupBuyDetailTypeGoodsAdapter(int layoutResId, @Nullable List<GroupBuyDetailRecordModel.CategoryStylesDTO> data, String orderStatus) {
        super(layoutResId, data);
        // Registering these ids makes taps on those views reach the item-child click listener
        // along with the view and its position.
        addChildClickViewIds(R.id.aiv_check, R.id.btn_decrease, R.id.btn_increase);
        this.orderStatus = orderStatus;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupBuyDetailRecordModel.CategoryStylesDTO item) {
        ShapeableImageView aivCover = holder.itemView.findViewById(R.id.aiv_cover);
        Glide.with(Application.getInstance())
                .load(item.styleResource == null ? "" : item.styleResource.thumbnailUrl)
                .into(aivCover);

        holder.setText(R.id.tv_name, item.styleShortDesc);
        holder.setText(R.id.tv_style_label, item.styleLabel);
        holder.setText(R.id.tv_group_buy_qty, (getContext().getString(R.string.group_buy_deliver_goods_num_count, item.groupbuyItemqty)));

        AppCompatTextView tvPrice = holder.itemView.findViewById(R.id.tv_price);
        // Only the minimum price is shown here, formatted by DateUtils.formatPrice; maxGroupPrice
        // is not read in this adapter.
        String price = DateUtils.formatPrice(item.minGroupPrice);
        tvPrice.setText(getContext().getString(R.string.detail_goods_group_price_format, price));

        AppCompatTextView tvExClusive = holder.itemView.findViewById(R.id.tv_exclusive);
        tvExClusive.setVisibility("CS".equals(item.styleType) ? View.VISIBLE : View.GONE);

        AppCompatImageView aivCheck = holder.itemView.findViewById(R.id.aiv_check);
        // This is the baseline for the check icon: visible only for orderStatus "10" or "40". The
        // styleStatus block below can still hide or show it.
        if ("10".equals(orderStatus) || "40".equals(orderStatus)) {
            aivCheck.setVisibility(View.VISIBLE);
        } else {
            aivCheck.setVisibility(View.GONE);
        }

        ConstraintLayout layoutCart = holder.itemView.findViewById(R.id.layout_cart);
        AppCompatTextView tvCount = holder.itemView.findViewById(R.id.tv_count);

        ShapeableImageView aivStatus = holder.itemView.findViewById(R.id.aiv_status);

        // For styleStatus "40", the status image and the cart controls start hidden, and only the
        // selected row can change them.
        if ("40".equals(item.styleStatus)) {
            aivStatus.setVisibility(View.GONE);
            layoutCart.setVisibility(View.GONE);

            if (holder.getLayoutPosition() == selectedPosition) {
                // Traced: a selected row with carCount 3 hides the check and shows the cart with
                // "3". A selected row with carCount 0 shows the check and hides the cart, even if
                // orderStatus had hidden the check. Unselected rows keep the orderStatus baseline.
                if (item.carCount > 0) {
                    aivCheck.setVisibility(View.GONE);

                    layoutCart.setVisibility(View.VISIBLE);
                    tvCount.setText(String.valueOf(item.carCount));
                } else {
                    aivCheck.setVisibility(View.VISIBLE);
                    layoutCart.setVisibility(View.GONE);
                }
            }
        } else {
            // Any other styleStatus hides both the check and the cart regardless of orderStatus,
            // and shows a status image instead.
            aivCheck.setVisibility(View.GONE);
            layoutCart.setVisibility(View.GONE);

            aivStatus.setVisibility(View.VISIBLE);

            int resId;
            // Only "20" gets icon_stock_01. "0" and every other value, including null, get
            // icon_stock_02.
            if ("0".equals(item.styleStatus)) {
                resId = R.drawable.icon_stock_02;
            } else if ("20".equals(item.styleStatus)) {
                resId = R.drawable.icon_stock_01;
            } else {
                resId = R.drawable.icon_stock_02;
            }
            // Loading the drawable through Glide means this request replaces any earlier Glide
            // load still pending on the reused view.
            Glide.with(Application.getInstance()).load(resId).into(aivStatus);
        }
    }

    /**
     * The previously selected position and the newly given position are refreshed.
     */
    public void setSelectedPosition(int position) {
        // Only the two affected rows are refreshed, and a previous value of -1 is skipped since no
        // row held the selection. Passing the current position again refreshes just that row once.
        int previous = this.selectedPosition;
        this.selectedPosition = position;
        if (previous != -1 && previous != position) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
    }
}
