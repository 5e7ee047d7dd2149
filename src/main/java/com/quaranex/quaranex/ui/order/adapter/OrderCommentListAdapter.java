/*
 * Lists goods awaiting a review, each with store name, spec, description and image, and actions to
 * review, exchange or track delivery. Each action is wired in convert and opens its screen through
 * an Intent or AppNav. The exchange action rebuilds the goods-line model used by the order goods
 * list, so the exchange screen receives the same "AfterSale" extra shape from either list.
 */
package com.quaranex.quaranex.ui.order.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CommentModel;
import com.quaranex.quaranex.model.ObdOrderDetailModel;
import com.quaranex.quaranex.ui.order.CommentActivity;
import com.quaranex.quaranex.ui.order.RefundExchangeActivity;

import java.util.List;

import app.common.AppNav;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OrderCommentListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public OrderCommentListAdapter(int layoutResId, @Nullable List<Object> data) {
        super(layoutResId,data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, Object o) {
        // Every entry must be a CommentsDTO or the cast throws. A null entry leaves the row's
        // views untouched.
        final CommentModel.CommentsDTO item=(CommentModel.CommentsDTO) o;
        if(item!=null){
            baseViewHolder.setText(R.id.tv_category,item.specsDesc);
            baseViewHolder.setText(R.id.store_name,item.storeName);
            ImageView imageView = baseViewHolder.itemView.findViewById(R.id.goods_image);
            baseViewHolder.setText(R.id.goods_desc, item.itemSkuDesc);
            // The placeholder drawable shows until the thumbnail loads.
            Glide.with(Application.getInstance()).load(item.resourceMap.thumbnailUrl).placeholder(2131165793).into(imageView);
            baseViewHolder.itemView.findViewById(R.id.btn_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCommentClick(item,v);
                }
            });

            TextView tvExchange = baseViewHolder.itemView.findViewById(R.id.tv_exchange);
            // The exchange link is hidden for items already exchanged. Its listener is still
            // attached, but a hidden view cannot be tapped.
            if(item.exchanged){
                 tvExchange.setVisibility(View.GONE);
            } else {
                 tvExchange.setVisibility(View.VISIBLE);
            }
            tvExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onExchangeClick(item, v);
                }
            });
            baseViewHolder.itemView.findViewById(R.id.btn_logistics).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLogisticsClick(item,v);
                }
            });
        }

    }

    private void onLogisticsClick(CommentModel.CommentsDTO item, View v) {
        // Delivery tracking uses obdId, the express number and carrierName.
        AppNav.openExpressDefault(getContext(),item.obdId,item.expressNo,item.carrierName);
    }

    private void onCommentClick(CommentModel.CommentsDTO item, View v) {
        Intent i = new Intent();
        // The extras use the same keys as the review launch in ObdOrderGoodsAdapter, with seqId
        // standing in as the goods line id.
        i.putExtra("suborderId", item.seqId);
        i.putExtra("imgUrl", item.resourceMap.displayUrl);
        i.putExtra("desc", item.itemSkuDesc);
        i.putExtra("itemSku", item.itemSku);
        i.putExtra("specsDesc", item.specsDesc);
        i.setClass(getContext(), CommentActivity.class);
        getContext().startActivity(i);
    }

    private void onExchangeClick(CommentModel.CommentsDTO item, View v) {
        Intent i = new Intent();
        i.putExtra("obdDetailid", item.obdDetailid);
        i.putExtra("obdNo", item.obdNo);



        // Fields are copied one by one: itemQty goes to obdQty, itemPaymentamt to itemSubTotal,
        // taxAmount to itemTaxAmount and seqId to orderItemid. Fields not set here keep the
        // model's defaults.
        ObdOrderDetailModel.ObdDTO.ObdItemsDTO obs = new ObdOrderDetailModel.ObdDTO.ObdItemsDTO();
        obs.resourceUrl = item.resourceMap;
        obs.itemSkuDesc = item.itemSkuDesc;
        obs.specsDesc = item.specsDesc;
        obs.itemPrice = item.itemPrice;
        obs.obdQty = item.itemQty;
        obs.itemSubTotal = item.itemPaymentamt;
        obs.itemTaxAmount = item.taxAmount;
        obs.itemSku  = item.itemSku;
        obs.orderItemid = item.seqId;

        i.putExtra("AfterSale", obs);


        // Exchange always opens RefundExchangeActivity, with no status check, unlike the goods
        // list, which picks between two screens by order status.
        i.setClass(getContext(), RefundExchangeActivity.class);
        getContext().startActivity(i);
    }
}
