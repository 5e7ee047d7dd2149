/*
 * Shows related goods rows with a thumbnail, a title and a formatted price. A tap starts
 * GoodsDetailActivity with the item's styleId under the key "id". The inflater is built once from
 * the constructor's context, and every row is bound straight from the caller's list.
 */
package com.quaranex.quaranex.ui.promotion.adapter;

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
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;

import java.util.List;

import app.common.DateUtils;

public class RelatedAdapter extends RecyclerView.Adapter<RelatedAdapter.ViewHolder> {
    /**
     * The caller's list, held by reference; the adapter sees changes only after a notify call.
     */
    public final List<GoodsModel> goods;
    /**
     * The inflater is created once here and reused for every row in onCreateViewHolder.
     */
    public LayoutInflater inflater;
    public Context context;

    public RelatedAdapter(Context context, List<GoodsModel> goods) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.goods = goods;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodsModel goodsModel = goods.get(position);
        // A null resourceUrl starts no load and clears the previous image.
        if (goodsModel.resourceUrl != null) {
            Glide.with(Application.getInstance())
                    .load(goodsModel.resourceUrl.thumbnailUrl)
                    .into(holder.ivThumbnail);
        } else {
            Glide.with(Application.getInstance()).clear(holder.ivThumbnail);
            holder.ivThumbnail.setImageDrawable(null);
        }
        // Title and price are written on every bind, so recycled rows never show stale text.
        holder.tvTitle.setText(goodsModel.styleShortdesc);
        holder.tvPrice.setText(DateUtils.formatPrice(goodsModel.netPrice));
        // The listener is replaced on each bind and captures this row's goodsModel.
        holder.itemView.setOnClickListener(v -> openDetail(goodsModel, v));
    }

    /**
     * Starts the detail screen from the stored context with styleId under "id"; the view argument
     * is not used.
     */
    private void openDetail(GoodsModel goodsModel, View view) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id", goodsModel.styleId);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_layout_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumbnail)
        public ImageView ivThumbnail;

        @BindView(R.id.tv_title)
        public TextView tvTitle;

        @BindView(R.id.tv_price)
        public TextView tvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
