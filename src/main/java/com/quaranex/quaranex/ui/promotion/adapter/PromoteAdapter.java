/*
 * Lists goods rows with a thumbnail, a title, an optional label line and a price. Tapping a row
 * starts GoodsDetailActivity with the item's styleId. Rows are bound straight from the caller's
 * list, and each bind resets every view it touches, so recycled holders never keep another item's
 * data.
 */
package com.quaranex.quaranex.ui.promotion.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;

import java.util.List;

import app.common.DateUtils;

public class PromoteAdapter extends RecyclerView.Adapter<PromoteAdapter.ViewHolder> {
    /**
     * The caller's list is used directly, so edits to it must be followed by a notify call.
     */
    public final List<GoodsModel> goods;
    public final Context context;

    public PromoteAdapter(Context context, List<GoodsModel> goods) {
        this.context = context;
        this.goods = goods;
    }

    /**
     * The detail screen receives styleId under the key "id". The view argument is not used.
     */
    private void openDetail(GoodsModel goodsModel, View view) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id", goodsModel.styleId);
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodsModel goodsModel = goods.get(position);
        // A null resourceUrl starts no load, and the view's previous request and image are cleared.
        if (goodsModel.resourceUrl != null) {
            // A SimpleDraweeView is an ImageView, so Glide loads the thumbnail URL into it like
            // any other image view.
            Glide.with(Application.getInstance())
                    .load(goodsModel.resourceUrl.thumbnailUrl)
                    .into(holder.ivThumbnail);
        } else {
            Glide.with(Application.getInstance()).clear(holder.ivThumbnail);
        }
        holder.tvTitle.setText(goodsModel.styleShortdesc);
        // If DateUtils.isEmpty accepts the label, the subtitle is hidden with GONE, so it takes no
        // space in the row.
        if (DateUtils.isEmpty(goodsModel.styleLabel)) {
            holder.tvSubTitle.setVisibility(View.GONE);
        } else {
            // a recycled holder may still have the subtitle hidden
            holder.tvSubTitle.setVisibility(View.VISIBLE);
            holder.tvSubTitle.setText(goodsModel.styleLabel);
        }
        // The price text goes through DateUtils.formatPrice.
        holder.tvPrice.setText(DateUtils.formatPrice(goodsModel.netPrice));
        // The lambda captures this bind's goodsModel. It is replaced on each bind, so a recycled
        // row opens the item it currently shows.
        holder.itemView.setOnClickListener(v -> openDetail(goodsModel, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumbnail)
        public SimpleDraweeView ivThumbnail;

        @BindView(R.id.tv_title)
        public TextView tvTitle;

        @BindView(R.id.tv_sub_title)
        public TextView tvSubTitle;

        @BindView(R.id.tv_price)
        public TextView tvPrice;

        @BindView(R.id.tv_buy)
        public TextView tvBuy;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
