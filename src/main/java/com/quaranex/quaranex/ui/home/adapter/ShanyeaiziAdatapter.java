/*
 * Shows a list of GoodsModel items as rows with an image, a title and a formatted price, and opens
 * the goods detail screen when a row is tapped. RecyclerView calls onCreateViewHolder to inflate a
 * row and build a ViewHolder, whose constructor binds the row's views; onBindViewHolder then fills
 * them from goods at that position, and getItemCount bounds the positions. The goods, context,
 * inflater and priceFormat fields are public and are read here but not assigned, so they must be
 * set before the RecyclerView first asks for items.
 */
package com.quaranex.quaranex.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.List;

public class ShanyeaiziAdatapter extends RecyclerView.Adapter<ShanyeaiziAdatapter.ViewHolder>{
    public List<GoodsModel> goods;
    public Context context;
    public LayoutInflater inflater;
    public DecimalFormat priceFormat;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodsModel tuan = goods.get(position);
        // netPrice goes through the shared priceFormat, so every row uses the same number pattern.
        holder.tvGoodsPrice.setText(priceFormat.format(tuan.netPrice));
        holder.tvGoodsTitle.setText(tuan.styleShortdesc);
        // A row without resourceUrl clears any pending or finished load on the reused image view,
        // so it does not keep the picture of the item previously bound there.
        if (tuan.resourceUrl != null) {
            Glide.with(Application.getInstance())
                    .load(tuan.resourceUrl.thumbnailUrl)
                    .into(holder.ivGoodsImg);
        } else {
            Glide.with(Application.getInstance()).clear(holder.ivGoodsImg);
        }
        // The listener is replaced on every bind and captures this position's item, so a recycled
        // row opens the item it now shows.
        holder.llShanyeaizi.setOnClickListener(view -> {
            openGoodsDetail(tuan,view);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(2131427637,parent,false);
        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() { return goods.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_shanyeaizi)
        public LinearLayout llShanyeaizi;
        @BindView(R.id.iv_good_img)
        public ImageView ivGoodsImg;
        @BindView(R.id.tv_goods_title)
        public TextView tvGoodsTitle;
        @BindView(R.id.tv_goods_price)
        public TextView tvGoodsPrice;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Starts GoodsDetailActivity from the adapter's context, passing the item's styleId under the
     * "id" extra.
     */
    private void openGoodsDetail(GoodsModel eventModel, View view) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id",eventModel.styleId);
        context.startActivity(intent);

    }
}
