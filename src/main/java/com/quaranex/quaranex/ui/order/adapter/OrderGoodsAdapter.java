/*
 * Shows the goods of one order as rows with image, description, spec, price, quantity and, for
 * some items, a tax line, plus comment and after-sale buttons. Whether those buttons show, and
 * their labels, depend on the order status and the item's own comment and return state.
 * setOrderInfo supplies the status and order number shared by all rows. Visibility is decided at
 * bind time, but the click handlers read the status again when clicked. A click opens the comment,
 * refund detail, refund request or exchange screen with the item's data packed into intent extras.
 */
package com.quaranex.quaranex.ui.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.ObdOrderDetailModel;
import com.quaranex.quaranex.model.ShoppingCarListModel;
import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;
import com.quaranex.quaranex.ui.order.ApplyRefundActivity;
import com.quaranex.quaranex.ui.order.CommentActivity;
import com.quaranex.quaranex.ui.order.RefundDetailActivity;
import com.quaranex.quaranex.ui.order.RefundExchangeActivity;

import java.text.MessageFormat;
import java.util.List;

import app.common.DateUtils;

public class OrderGoodsAdapter extends RecyclerView.Adapter<OrderGoodsAdapter.ViewHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Held by reference and read on every count and bind, so a null list fails in getItemCount.
     */
    public List<ShoppingCarListModel.ShoppingCarGoods> goodsList;
    /**
     * Null until setOrderInfo runs; null matches no status, so both buttons stay hidden and the
     * after-sale click starts the exchange screen.
     */
    public String orderStatus;
    public String orderNo;

    public OrderGoodsAdapter(Context context, List<ShoppingCarListModel.ShoppingCarGoods> goodsList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.goodsList = goodsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(2131427910, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ShoppingCarListModel.ShoppingCarGoods goods = goodsList.get(position);
        holder.tvDesc.setText(goods.styleDesc);
        holder.tvCategory.setText(goods.specsDesc);
        // An empty styleImage starts no load, so the image view is cleared of any earlier image.
        if (!TextUtils.isEmpty(goods.styleImage)) {
            Glide.with(Application.getInstance()).load(goods.styleImage).into(holder.ivThumbnail);
        } else {
            Glide.with(Application.getInstance()).clear(holder.ivThumbnail);
        }
        // With String arguments MessageFormat only joins the prefix string and the formatted
        // price.
        holder.tvPrice.setText(MessageFormat.format("{0}{1}", context.getResources().getString(2131821228), DateUtils.formatPrice(goods.itemTxprice)));
        // The count is passed as a String so MessageFormat adds no grouping: quantity 1200 shows
        // as "x1200", whereas the int would show as "x1,200".
        holder.tvCount.setText(MessageFormat.format("{0}{1}", "x", String.valueOf(goods.itemQty)));

        // The tax row replaces the return label only when the type matches "CS" in any case and
        // the tax is above zero; type "cs" with tax 0 hides the tax row and shows the return
        // label.
        if ("CS".equalsIgnoreCase(goods.styleType) && goods.itemBoardTaxAmount > 0) {
            holder.llTax.setVisibility(View.VISIBLE);
            holder.tvReturn.setVisibility(View.GONE);
            holder.tvTax.setText(MessageFormat.format("{0}{1}", context.getResources().getText(2131821228), DateUtils.formatPrice(goods.itemBoardTaxAmount)));
        } else {
            holder.llTax.setVisibility(View.GONE);
            holder.tvReturn.setVisibility(View.VISIBLE);
        }

        // Visibility needs both order status "40" and item comment status "10"; any other pair
        // hides the button.
        if ("40".equals(orderStatus) && "10".equals(goods.commentStatus)) {
            holder.goodsComment.setVisibility(View.VISIBLE);
        } else {
            holder.goodsComment.setVisibility(View.GONE);
        }
        // Listeners are set on every bind because holders are recycled; each lambda captures this
        // position's goods and replaces the previous item's listener.
        holder.goodsComment.setOnClickListener(v -> {
            openComment(goods, v);
        });

        // Each status group has its own pair of labels, picked by whether returned is zero.
        // Statuses outside "20", "30", "40" and "100" hide the button.
        if ("20".equals(orderStatus)) {
            if (goods.returned == 0) {
                holder.afterSale.setText(2131820742);
            } else {
                holder.afterSale.setText(2131820743);
            }
            holder.afterSale.setVisibility(View.VISIBLE);
        } else if ("30".equals(orderStatus) || "40".equals(orderStatus) || "100".equals(orderStatus)) {
            if (goods.returned == 0) {
                holder.afterSale.setText(2131820739);
            } else {
                holder.afterSale.setText(2131820740);
            }
            holder.afterSale.setVisibility(View.VISIBLE);
        } else {
            holder.afterSale.setVisibility(View.GONE);
        }

        holder.afterSale.setOnClickListener(v -> {
            openAfterSale(goods, v);
        });
    }

    // Opens the comment screen for order status "40" unless the item's comment status is already "40".
    private void openComment(ShoppingCarListModel.ShoppingCarGoods goods, View v) {
        if ("40".equals(orderStatus)) {
            if (!"40".equals(goods.commentStatus)) {
                Intent intent = new Intent();
                intent.putExtra("suborderId", goods.orderItemid);
                intent.putExtra("imgUrl", goods.styleImage);
                intent.putExtra("desc", goods.itemSkuDesc);
                intent.putExtra("itemSku", goods.itemSku);
                intent.putExtra("specsDesc", goods.specsDesc);
                intent.setClass(context, CommentActivity.class);
                context.startActivity(intent);
            }
        }
    }

    // Shows the existing return if there is one, otherwise starts a refund or exchange request for the item.
    private void openAfterSale(ShoppingCarListModel.ShoppingCarGoods goods, View view) {
        // A returned count above zero opens the existing return by its id. Zero or below starts a
        // new request.
        if (goods.returned > 0) {
            Intent intent = new Intent();
            intent.putExtra("seqId", goods.returnOrdid);
            intent.setClass(context, RefundDetailActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("obdDetailid", goods.obdDetailid);
            intent.putExtra("obdNo", orderNo);
            // The cart item is copied into an ObdItemsDTO passed as the "AfterSale" extra. The one
            // style image serves as both the thumbnail and the display URL.
            ObdOrderDetailModel.ObdDTO.ObdItemsDTO obdItemsDTO = new ObdOrderDetailModel.ObdDTO.ObdItemsDTO();
            ResourceUrlModel resourceUrl = new ResourceUrlModel();
            resourceUrl.thumbnailUrl = goods.styleImage;
            resourceUrl.displayUrl = goods.styleImage;
            obdItemsDTO.resourceUrl = resourceUrl;
            obdItemsDTO.itemSkuDesc = goods.itemSkuDesc;
            obdItemsDTO.specsDesc = goods.specsDesc;
            obdItemsDTO.itemPrice = goods.itemTxprice;
            obdItemsDTO.obdQty = goods.itemQty;
            // Subtotal is unit price times quantity, for example price 25 and quantity 3 give 75.
            obdItemsDTO.itemSubTotal = goods.itemTxprice * goods.itemQty;
            obdItemsDTO.itemTaxAmount = goods.itemBoardTaxAmount;
            obdItemsDTO.itemSku = goods.itemSku;
            obdItemsDTO.orderItemid = goods.orderItemid;
            intent.putExtra("AfterSale", obdItemsDTO);

            // Status "20" opens the refund request; every other status, including null, opens the
            // refund or exchange screen.
            if ("20".equals(orderStatus)) {
                intent.setClass(context, ApplyRefundActivity.class);
            } else {
                intent.setClass(context, RefundExchangeActivity.class);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Sends no change notice, so rows already bound keep their old button visibility until
     * rebound, while clicks use the new status at once.
     */
    public void setOrderInfo(String orderStatus, String orderNo) {
        this.orderStatus = orderStatus;
        this.orderNo = orderNo;
    }

    /**
     * Its fields start null and are filled when ButterKnife.bind runs in the constructor, so every
     * field is set before the adapter binds the holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivThumbnail)
        public ShapeableImageView ivThumbnail;
        @BindView(R.id.tvDesc)
        public TextView tvDesc;
        @BindView(R.id.tvPrice)
        public TextView tvPrice;
        @BindView(R.id.tvCount)
        public TextView tvCount;
        @BindView(R.id.tvTax)
        public TextView tvTax;
        @BindView(R.id.tvCategory)
        public TextView tvCategory;
        @BindView(R.id.tvReturn)
        public TextView tvReturn;
        @BindView(R.id.llTax)
        public LinearLayout llTax;
        @BindView(R.id.afterSale)
        public TextView afterSale;
        @BindView(R.id.goodsComment)
        public AppCompatTextView goodsComment;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looks up and runs the matching view binding for this holder against the inflated
            // row.
            ButterKnife.bind(this, itemView);
        }
    }
}
