/*
 * Turns a list of GoodsModel entries into goods rows for a RecyclerView. onCreateViewHolder
 * inflates item_zhenengliang_goods, and the ViewHolder fills its view fields through the generated
 * binding. onBindViewHolder then writes one product into those views: cover thumbnail, title,
 * formatted price, style label and sign icons. It also sets a row click that opens
 * GoodsDetailActivity for that product's styleId. The adapter and the caller share one list
 * instance, and getItemCount and onBindViewHolder both read it.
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
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;

import app.common.AppNav;
import app.common.DateUtils;

import java.util.List;

public class ZheNengLiangAdapter extends RecyclerView.Adapter<ZheNengLiangAdapter.ViewHolder> {

    public final Context context;
    /**
     * Assigned by reference in the constructor. A change the caller makes to this list shows up
     * only after the adapter is notified.
     */
    public final List<GoodsModel> goodsList;

    public ZheNengLiangAdapter(Context context, List<GoodsModel> models) {
        this.context = context;
        this.goodsList = models;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the root layout params resolve against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_zhenengliang_goods, viewGroup,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ZheNengLiangAdapter.ViewHolder holder, int position) {
        // 绑定数据

        GoodsModel goods = goodsList.get(position);

        // 加载封面图
        if (goods.resourceUrl != null) {
            // Integer.MIN_VALUE for both sizes is Glide's original-size value, so the image is not
            // scaled down to the view. RGB_565 decodes at two bytes per pixel instead of four.
            RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC).override(Integer.MIN_VALUE, Integer.MIN_VALUE).format(DecodeFormat.PREFER_RGB_565);
            // Binding requests to the application instance ties them to the application lifecycle
            // rather than to the hosting activity.
            RequestManager rm = Glide.with(Application.getInstance());
            rm.load(goods.resourceUrl == null ? "" : goods.resourceUrl.thumbnailUrl).apply(options).into(holder.ivThumbnail);
        } else {
            // Holders are recycled. Clearing the pending request and the drawable keeps a product
            // with no resourceUrl from showing the previous row's cover.
            Glide.with(Application.getInstance()).clear(holder.ivThumbnail);
            holder.ivThumbnail.setImageDrawable(null);
        }
        holder.tvTitle.setText(goods.styleShortdesc);
        // The net price goes through DateUtils.formatPrice and is placed into the price_of_goods
        // string resource.
        holder.tvPrice.setText(context.getString(R.string.price_of_goods, DateUtils.formatPrice(goods.netPrice)));
        // The label is written when non-empty; otherwise the view's text is cleared.
        if (!DateUtils.isEmpty(goods.styleLabel)) {
            holder.tvStyleLabel.setText(goods.styleLabel);

        } else {
            holder.tvStyleLabel.setText("");
        }

        // 跳转到商品详情页面
        holder.itemView.setOnClickListener(v -> openDetail(goods, v));

        //商品标志
        if (goods.yopinFlag) {
            // removeAllViews runs first because a recycled holder still has the icons from its
            // last bind, and without it they would pile up. Flagged goods get two icons and the
            // others get one.
            holder.goodSign.removeAllViews();
            AppNav.addImageIconsEnd(holder.goodSign, new int[]{R.drawable.debao, R.drawable.yoshop});
        } else {
            holder.goodSign.removeAllViews();
            AppNav.addImageIconsEnd(holder.goodSign, new int[]{R.drawable.debao});
        }
    }

    private void openDetail(GoodsModel bean, View view) {
        // The detail screen receives only the product's styleId, under the extra key "id".
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id", bean.styleId);

        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * The fields are public and non-final so the generated binding class can assign them and later
     * clear them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivThumbnail)
        public ShapeableImageView ivThumbnail;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.tvStyleLabel)
        public TextView tvStyleLabel;
        @BindView(R.id.tvPrice)
        public TextView tvPrice;
        @BindView(R.id.goodSign)
        public QMUIFloatLayout goodSign;//渲染产品标志

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields above through the generated
            // ZheNengLiangAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
