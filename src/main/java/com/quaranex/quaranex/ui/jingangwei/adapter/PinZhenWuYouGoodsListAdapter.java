/*
 * Renders goods rows with an image, a title and a price in a RecyclerView, and opens the goods
 * detail screen for the tapped row. The items, context and inflater fields are public and are read
 * by onCreateViewHolder, onBindViewHolder and getItemCount. They must therefore be set before the
 * RecyclerView first asks for a count or a row. Each bind takes the GoodsModel at that position
 * and writes its price, description and thumbnail into the recycled holder.
 */
package com.quaranex.quaranex.ui.jingangwei.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;

import com.bumptech.glide.request.RequestOptions;

import java.text.MessageFormat;
import java.util.List;

import app.common.DateUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PinZhenWuYouGoodsListAdapter extends RecyclerView.Adapter<PinZhenWuYouGoodsListAdapter.ViewHolder> {

    public List<Object> items ;
    public Context context;
    public LayoutInflater inflater;

    private void openGoodsDetail(GoodsModel item, View v) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id", item.styleId);
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodsModel item = (GoodsModel) items.get(position);
        // MessageFormat puts the formatted price in place of {0}, so if formatPrice returns
        // "12.50" the text reads "￥12.50".
        holder.tvGoodsPrice.setText(MessageFormat.format("￥{0}", DateUtils.formatPrice(item.netPrice)));
        holder.ivGoodsTitle.setText(item.styleShortdesc);

        if (item.resourceUrl != null) {
            // Integer.MIN_VALUE equals Glide's SIZE_ORIGINAL, so the override loads the image at
            // its source size instead of the view's size. PREFER_RGB_565 decodes at two bytes per
            // pixel with no alpha, which saves memory. AUTOMATIC lets Glide choose what to write
            // to the disk cache for the URL.
            RequestOptions requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .format(DecodeFormat.PREFER_RGB_565);

            GoodsModel.ResourceUrlDTO resourceUrl = item.resourceUrl;
            String thumbnailUrl = (resourceUrl == null) ? "" : resourceUrl.thumbnailUrl;
            Glide.with(Application.getInstance()).load(thumbnailUrl).apply(requestOptions).into(holder.ivGoodsImg);
        } else {
            // Clearing cancels any pending load for this recycled view, and the null drawable
            // blanks it so no earlier item's image remains.
            Glide.with(Application.getInstance()).clear(holder.ivGoodsImg);
            holder.ivGoodsImg.setImageDrawable(null);
        }

        // The listener is replaced on every bind, so a tap opens the item currently shown.
        holder.itemView.setOnClickListener(v -> openGoodsDetail(item, v));
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pin_zhen_wu_you_goods_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_goods_img)
        public ImageView ivGoodsImg;
        @BindView(R.id.iv_goods_title)
        public TextView ivGoodsTitle;
        @BindView(R.id.tv_goods_price)
        public TextView tvGoodsPrice;
        @BindView(R.id.tv_goods_market_price)
        public TextView tvGoodsMarketPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
