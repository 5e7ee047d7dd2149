/*
 * Shows a list of goods as RecyclerView rows, each with a thumbnail, a short description and a
 * price, and opens the goods detail screen when a row is tapped. onCreateViewHolder inflates the
 * row layout, and the ViewHolder binds its views through ButterKnife. onBindViewHolder then fills
 * those views from the GoodsModel at that position. The caller's items list is kept by reference,
 * so any change to it needs a matching notify call before the RecyclerView shows it.
 */
package com.quaranex.quaranex.ui.jingangwei.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.common.DateUtils;

public class GuSeGuXiangGoodsListAdapter extends RecyclerView.Adapter<GuSeGuXiangGoodsListAdapter.ViewHolder> {

    public List<Object> items;
    public Context context;
    public LayoutInflater inflater;
    public DecimalFormat priceFormat = new DecimalFormat();

    public GuSeGuXiangGoodsListAdapter(Context context, List<Object> items) {
        // items为null时使用空的ArrayList<>()，不要让其为null
        this.items = items == null ? new ArrayList<>() : items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        priceFormat.applyPattern("¥ 0.00");
    }

    private void openGoodsDetail(GoodsModel item, View v) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        // The detail screen receives only the style id, under the key "id", not the whole model.
        intent.putExtra("id", item.styleId);
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every entry must be a GoodsModel, because any other object in items throws
        // ClassCastException here.
        GoodsModel item = (GoodsModel) items.get(position);

        holder.tvPrice.setText(DateUtils.formatPrice(item.netPrice));
        holder.tvDesc.setText(item.styleShortdesc);
        if (item.resourceUrl != null)
            Glide.with(Application.getInstance()).load(item.resourceUrl.thumbnailUrl).into(holder.ivThumbnail);
        else {
            // Rows are recycled, so without this clear a view could keep the previous item's
            // picture or receive a load still pending for it.
            Glide.with(Application.getInstance()).clear(holder.ivThumbnail);
            holder.ivThumbnail.setImageDrawable(null);
        }
        // The listener is replaced on each bind, so a tap always opens the item now shown in this
        // recycled row.
        holder.itemView.setOnClickListener(v -> openGoodsDetail(item, v));
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_gu_se_gu_xiang_goods_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_layout)
        public RelativeLayout rvLayout;
        @BindView(R.id.iv_thumbnail)
        public ImageView ivThumbnail;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;
        @BindView(R.id.tv_price)
        public TextView tvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
