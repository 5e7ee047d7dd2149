/*
 * Shows a list of GoodsModel entries as cards. Each bind loads the thumbnail, sets the description
 * and formatted price, builds a wrapping tag list, and adds badge icons. Tapping a card opens
 * GoodsDetailActivity with the item's styleId. The list passed in is stored as is, so getItemCount
 * reflects whatever the caller puts in it. Holders fill their view fields through ButterKnife in
 * their constructor.
 */
package com.quaranex.quaranex.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.Target;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import app.common.AppNav;
import app.common.DateUtils;

public class FlowGoodsAdapter extends RecyclerView.Adapter<FlowGoodsAdapter.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public List<GoodsModel> goods;


    public FlowGoodsAdapter(Context context, List<GoodsModel> goods) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list is replaced by an empty one, so getItemCount returns 0 instead of throwing.
        this.goods = goods == null ? new ArrayList<>() : goods;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodsModel goods = this.goods.get(position);
        if (goods.resourceUrl != null) {
            // The options let Glide choose disk caching and skip downscaling. They also prefer
            // RGB_565, which uses 2 bytes per pixel instead of 4 and has no alpha channel.
            RequestOptions option = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).format(DecodeFormat.PREFER_RGB_565);
            Glide.with(Application.getInstance()).load(goods.resourceUrl.displayUrl).apply(option).into(holder.ivThumbnail);
        } else {
            // Clearing matters for recycled holders: without it, an item with no resourceUrl would
            // still show the previous item's image.
            Glide.with(Application.getInstance()).clear(holder.ivThumbnail);
        }
        holder.tvDesc.setText(goods.styleShortdesc);
        // The price from formatPrice is inserted into the format_piao string resource.
        holder.tvPrice.setText(context.getString(R.string.format_piao,
                DateUtils.formatPrice(goods.netPrice)));
        // The lambda captures this position's goods, and each rebind replaces the listener, so a
        // recycled card always opens its current item.
        holder.rvLayout.setOnClickListener(view -> startGoodsDetail(goods, view));

        //tag
        if (goods.styleTags != null && !goods.styleTags.isEmpty()) {
            // A new FlexboxLayoutManager and GoodsTagAdapter are created on every bind. ROW with
            // WRAP lets tags flow onto further lines, and CENTER aligns them within each line.
            holder.rv.setVisibility(View.VISIBLE);
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setAlignItems(AlignItems.CENTER);
            layoutManager.setJustifyContent(0);
            holder.rv.setLayoutManager(layoutManager);
            holder.rv.setAdapter(new GoodsTagAdapter(R.layout.item_product_tag, goods.styleTags));
        } else {
            // GONE removes the tag row from layout entirely, so it takes no space when there are
            // no tags.
            holder.rv.setVisibility(View.GONE);
        }

        // Both branches show goodSign and clear it first, so a recycled holder does not pile up
        // icons; a true yopinFlag adds two drawables, false adds one.
        if (goods.yopinFlag) {
            holder.goodSign.setVisibility(View.VISIBLE);
            holder.goodSign.removeAllViews();
            AppNav.addImageIcons(5, holder.goodSign,
                    R.drawable.tiao_yopinquan,
                    R.drawable.shape_gray_radius_6);
        } else {
            holder.goodSign.setVisibility(View.VISIBLE);
            holder.goodSign.removeAllViews();
            AppNav.addImageIcons(5, holder.goodSign,
                    R.drawable.tiao_yopinquan
            );
        }

    }

    /**
     * 跳转到商品明细界面
     */
    private void startGoodsDetail(GoodsModel item, View view) {
        // The detail screen is started from the adapter's context, with the style id under the key
        // "id".
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id", item.styleId);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the view the parent's layout params,
        // and RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.item_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * ButterKnife.bind in the constructor finds FlowGoodsAdapter$ViewHolder_ViewBinding by name to
     * fill these annotated fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rvLayout)
        public ConstraintLayout rvLayout;
        @BindView(R.id.ivThumbnail)
        public ShapeableImageView ivThumbnail;
        @BindView(R.id.tvDesc)
        public TextView tvDesc;
        @BindView(R.id.tvPrice)
        public TextView tvPrice;
        @BindView(R.id.rv)
        public RecyclerView rv;
        @BindView(R.id.goodSign)
        public QMUIFloatLayout goodSign;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
