/*
 * Lists goods in a RecyclerView, each row showing an image, a title, a price and a purchase button
 * that opens the goods detail screen. The constructor keeps the caller's list by reference and
 * uses an empty list in place of null. onBindViewHolder fills each recycled row from the
 * GoodsModel at that position. Only the button starts the detail screen, since no handler is set
 * here for taps elsewhere on the row.
 */
package com.quaranex.quaranex.ui.jingangwei.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

public class YueShangJuGoodsListAdapter extends RecyclerView.Adapter<YueShangJuGoodsListAdapter.ViewHolder> {

    public List<Object> items;
    public Context context;
    public LayoutInflater inflater;

    public DecimalFormat priceFormat = new DecimalFormat();

    public YueShangJuGoodsListAdapter(Context context, List<Object> items) {
        // items为null时使用空的ArrayList<>()，不要让其为null
        this.items = items == null ? new ArrayList<>() : items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        priceFormat.applyPattern("¥ 0.00");
    }

    private void openGoodsDetail(GoodsModel item, View v) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        // Only the style id travels to the detail screen, under the key "id".
        intent.putExtra("id", item.styleId);
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // items must contain only GoodsModel objects, since anything else fails this cast.
        GoodsModel item = (GoodsModel) items.get(position);
        holder.tvGoodsPrice.setText(DateUtils.formatPrice(item.netPrice));
        holder.ivGoodsTitle.setText(item.styleShortdesc);
        if(item.resourceUrl!=null){
            Glide.with(Application.getInstance()).load(item.resourceUrl.thumbnailUrl).into(holder.ivGoodsImg);
        } else {
            // This cancels a load that may still be pending for the view's previous item, so that
            // load cannot land in this recycled row.
            Glide.with(Application.getInstance()).clear(holder.ivGoodsImg);
        }

        // The listener is set on the button, not on itemView, and is rebound each time so it
        // refers to the current item.
        holder.btnPurchase.setOnClickListener(v -> this.openGoodsDetail(item,v));

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_yue_shang_ju_goods_list, parent, false);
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
        @BindView(R.id.btn_purchase)
        public Button btnPurchase;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
