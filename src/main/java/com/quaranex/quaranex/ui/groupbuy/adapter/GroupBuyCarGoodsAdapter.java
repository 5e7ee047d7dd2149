/*
 * Binds cart line items into swipeable rows showing image, names, unit price, quantity, an
 * optional tax line and quantity controls. The item's status code decides whether the controls are
 * enabled. Taps on the add, reduce and delete views go to the child-click listener, so quantity
 * changes and removal are handled outside this adapter.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyCarGoodsModel;
import com.quaranex.quaranex.widget.SlideLayout;

import java.util.List;

public class GroupBuyCarGoodsAdapter extends BaseQuickAdapter<GroupBuyCarGoodsModel.CartItemsDTO, BaseViewHolder> {

    public GroupBuyCarGoodsAdapter(int layoutResId, @Nullable List<GroupBuyCarGoodsModel.CartItemsDTO> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.addImg, R.id.reduceImg, R.id.deleteTv);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupBuyCarGoodsModel.CartItemsDTO dto) {
        holder.itemView.<SlideLayout>findViewById(R.id.slideLayout).put();
        ShapeableImageView styleImg = holder.itemView.findViewById(R.id.goodsImg);
        Glide.with(Application.getInstance()).load(dto.styleImage).into(styleImg);
        holder.setText(R.id.goodsNameTv, dto.itemSkuDesc);
        holder.setText(R.id.goodsSpecTv, dto.specsDesc);
        // The unit price is shown through the goods_price format string. The quantity is shown
        // separately as plain digits.
        holder.setText(R.id.goodsPriceTv, getContext().getString(R.string.goods_price, dto.itemTxprice));
        AppCompatTextView numTv = holder.itemView.findViewById(R.id.goodsNumTv);
        numTv.setText(String.valueOf(dto.itemQty));

        AppCompatTextView taxPriceTv = holder.itemView.findViewById(R.id.taxPriceTv);
        // Only styleType "CS" shows the tax line, filled from itemBoardTaxAmount. Every other type
        // hides it, so a recycled row never keeps a stale tax value.
        if ("CS".equals(dto.styleType)) {
            taxPriceTv.setVisibility(View.VISIBLE);
            taxPriceTv.setText(getContext().getString(R.string.tax_price, dto.itemBoardTaxAmount));
        } else {
            taxPriceTv.setVisibility(View.GONE);
        }

        ShapeableImageView statusImg = holder.itemView.findViewById(R.id.statusImg);
        AppCompatImageView add = holder.itemView.findViewById(R.id.addImg);
        AppCompatImageView reduce = holder.itemView.findViewById(R.id.reduceImg);
        // Status "40" is the only state with working controls. Add is enabled, and reduce is
        // disabled at a quantity of 1 or less. For example, qty 1 allows only add, while qty 2
        // allows both.
        if("40".equals(dto.status)) {
            statusImg.setVisibility(View.GONE);
            add.setEnabled(true);
            if(dto.itemQty <= 1) {
                reduce.setEnabled(false);
            } else {
                reduce.setEnabled(true);
            }
        } else {
            // Any other status disables both buttons and shows a status overlay. "20" gets
            // bg_unauditted, while "0" and every unrecognised code get bg_invalid, the starting
            // value.
            statusImg.setVisibility(View.VISIBLE);
            reduce.setEnabled(false);
            add.setEnabled(false);
            int statusRes = R.drawable.bg_invalid;
            if("0".equals(dto.status)) {
                statusRes = R.drawable.bg_invalid;
            } else if("20".equals(dto.status)) {
                statusRes = R.drawable.bg_unauditted;
            }
            Glide.with(Application.getInstance()).load(statusRes).into(statusImg);
        }
    }
}
