/*
 * Binds the comment entries of group-buy orders into rows with order number, order time, leader,
 * item details, paid amount and quantity. It also decides whether the add view is offered. Taps on
 * the content area, the evaluate view and the add view are forwarded to the child-click listener.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CommentModel;

import java.util.Date;
import java.util.List;

import app.common.DateUtils;

public class GroupBuyCommentAdapter extends BaseQuickAdapter<CommentModel.CommentsDTO, BaseViewHolder> {

    public GroupBuyCommentAdapter(int layoutResId, @Nullable List<CommentModel.CommentsDTO> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.contentLayout, R.id.evaluateTv, R.id.addTv);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommentModel.CommentsDTO dto) {
        holder.setText(R.id.groupNoTv, dto.followGroupno);
        // The order time uses an explicit minute-precision pattern, yyyy-MM-dd HH:mm, instead of
        // DateUtils' default format.
        holder.setText(R.id.createTimeTv, DateUtils.formatWithPattern(new Date(dto.groupbuyOrdertime), "yyyy-MM-dd HH:mm"));
        holder.setText(R.id.nameTv, dto.groupHeader);
        holder.setText(R.id.titleTv, dto.groupbuyName);
        // The paid amount and the quantity each go through their own format string resources.
        holder.setText(R.id.totalAmtTv, getContext().getString(R.string.goods_price, dto.itemPaymentamt));
        holder.setText(R.id.numTv, getContext().getString(R.string.group_buy_number, dto.itemQty));
        holder.setText(R.id.styleNameTv, dto.itemSkuDesc);
        holder.setText(R.id.styleSpecTv, dto.specsDesc);
        ShapeableImageView styleImg = holder.itemView.findViewById(R.id.styleImg);
        // A missing item image loads an empty string with icon_empty as the placeholder. The
        // leader avatar below uses icon_default.
        Glide.with(Application.getInstance()).load(dto.resourceMap == null ? "" : dto.resourceMap.thumbnailUrl).placeholder(R.drawable.icon_empty).into(styleImg);
        ShapeableImageView headImg = holder.itemView.findViewById(R.id.headImg);
        Glide.with(Application.getInstance()).load(dto.groupAvatarUrl == null ? "" : dto.groupAvatarUrl.thumbnailUrl).placeholder(R.drawable.icon_default).into(headImg);
        AppCompatTextView addTv = holder.itemView.findViewById(R.id.addTv);
        // addTv shows only when groupbuyStatus is not "100" and clearItem is false. Visibility is
        // set on every bind, so a recycled row follows its own entry.
        addTv.setVisibility("100".equals(dto.groupbuyStatus) || dto.clearItem ? View.GONE : View.VISIBLE);
    }
}
