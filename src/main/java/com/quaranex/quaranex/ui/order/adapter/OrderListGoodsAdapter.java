/*
 * Shows goods rows, each with a thumbnail, a style description, a unit-price label followed by the
 * formatted amount, and a quantity. Each bind reads one ShoppingCarGoods from goods by position.
 * inflater, context and goods are public fields read by onCreateViewHolder, onBindViewHolder and
 * getItemCount, so they must hold values before the list asks for rows.
 */
package com.quaranex.quaranex.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.ShoppingCarListModel;

import java.text.MessageFormat;
import java.util.List;

import app.common.DateUtils;

public class OrderListGoodsAdapter extends RecyclerView.Adapter<OrderListGoodsAdapter.ViewHolder> {

    public LayoutInflater inflater;
    public List<ShoppingCarListModel.ShoppingCarGoods> goods;
    public Context context;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ShoppingCarListModel.ShoppingCarGoods model = goods.get(position);
        holder.tvDesc.setText(model.styleDesc);
        // With no image URL, any pending Glide load on the view is cancelled and its drawable
        // removed, so a recycled row doesn't keep the previous goods' picture.
        if (!TextUtils.isEmpty(model.styleImage)) {
            Glide.with(Application.getInstance()).load(model.styleImage).into(holder.ivThumbnail);
        } else {
            Glide.with(Application.getInstance()).clear(holder.ivThumbnail);
            holder.ivThumbnail.setImageDrawable(null);
        }

        // The label string comes first, then the formatted itemTxprice. The count line is "x"
        // followed by itemQty, so a quantity of 3 shows as "x3".
        holder.tvPrice.setText(MessageFormat.format("{0}{1}", context.getResources().getString(R.string.label_unit_price), DateUtils.formatAmount(model.itemTxprice)));
        holder.tvCount.setText(MessageFormat.format("x{0}", model.itemQty));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_order_list_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivThumbnail)
        public SimpleDraweeView ivThumbnail;
        @BindView(R.id.tvDesc)
        public TextView tvDesc;
        @BindView(R.id.tvPrice)
        public TextView tvPrice;
        @BindView(R.id.tvCount)
        public TextView tvCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
