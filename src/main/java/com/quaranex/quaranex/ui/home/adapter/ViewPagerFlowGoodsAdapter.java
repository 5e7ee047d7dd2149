/*
 * Renders GoodsModel items as cards with a thumbnail, a description, a price, an optional tag list
 * and a row of icons, and opens the goods detail screen on tap. The constructor sets the context,
 * the inflater and the list. onCreateViewHolder inflates a card whose ViewHolder binds its views,
 * and onBindViewHolder fills them from goods at the position. Because RecyclerView reuses holders,
 * every bind resets each part it touches: the image load, the tag list and the icon row.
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
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;

import app.common.AppNav;
import app.common.DateUtils;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ViewPagerFlowGoodsAdapter extends RecyclerView.Adapter<ViewPagerFlowGoodsAdapter.ViewHolder>{
    public List<GoodsModel> goods;
    public Context context;
    public LayoutInflater inflater;

    public ViewPagerFlowGoodsAdapter(Context context, List<GoodsModel> goods) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getItemCount and get never see null and the adapter
        // simply shows nothing.
        this.goods = goods == null ? new ArrayList<GoodsModel>() : goods;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodsModel model = goods.get(position);

        if (model.resourceUrl != null) {
            // Integer.MIN_VALUE is Glide's original-size marker, so the image is decoded at its
            // source size. The options also ask for RGB_565, which takes two bytes per pixel
            // instead of four.
            RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .format(DecodeFormat.PREFER_RGB_565);
            Glide.with(Application.getInstance())
                    .load(model.resourceUrl.thumbnailUrl)
                    .apply(options)
                    .into(holder.ivThumbnail);
        } else {
            // Clearing both the request and the drawable keeps a reused card from showing a
            // previous item's thumbnail, or from having an old load finish into it.
            Glide.with(Application.getInstance()).clear(holder.ivThumbnail);
            holder.ivThumbnail.setImageDrawable(null);
        }

        holder.tvDesc.setText(model.styleShortdesc);
        // The price text is the netPrice formatted by DateUtils.formatPrice after a fixed currency
        // prefix.
        holder.tvPrice.setText("¥ " +DateUtils.formatPrice(model.netPrice));
        holder.rvLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reaches the adapter's context through the static getContext helper,
                // and the model captured for this bind supplies the styleId.
                Intent intent = new Intent(getContext(ViewPagerFlowGoodsAdapter.this),
                        GoodsDetailActivity.class);
                intent.putExtra("id",model.styleId);
                getContext(ViewPagerFlowGoodsAdapter.this).startActivity(intent);
            }
        });


        // Without tags the nested list is hidden. Otherwise it gets a fresh flexbox layout manager
        // and a GoodsTagAdapter over this item's tags, so a recycled card never keeps another
        // item's tags.
        if (model.styleTags == null || model.styleTags.isEmpty()) {
            holder.rv.setVisibility(View.GONE);
        } else {
            holder.rv.setVisibility(View.VISIBLE);

            FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
            manager.setFlexDirection(0);
            manager.setFlexWrap(1);
            manager.setAlignItems(2);
            manager.setJustifyContent(0);
            holder.rv.setLayoutManager(manager);


            GoodsTagAdapter adapter = new GoodsTagAdapter(2131427818, model.styleTags);
            holder.rv.setAdapter(adapter);
        }

        // Both branches show the sign area and empty it before adding icons, since a reused card
        // would otherwise pile up icons from earlier binds. When yopinFlag is set, a second icon
        // is added after the one every card gets.
        if(model.yopinFlag){
            holder.goodSign.setVisibility(View.VISIBLE);
            holder.goodSign.removeAllViews();
            AppNav.addImageIcons(5,holder.goodSign, 2131165598,2131165579);
        }else{
            holder.goodSign.setVisibility(View.VISIBLE);
            holder.goodSign.removeAllViews();
            AppNav.addImageIcons(5,holder.goodSign, 2131165598);

        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(2131427812,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_layout)
        public ConstraintLayout rvLayout;
        @BindView(R.id.iv_thumbnail)
        public ShapeableImageView ivThumbnail;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;
        @BindView(R.id.tv_price)
        public TextView tvPrice;
        @BindView(R.id.rv)
        public RecyclerView rv;
        @BindView(R.id.good_sign)
        public QMUIFloatLayout goodSign;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Static accessor for the context field, used by the click listener in onBindViewHolder.
     */
    public static Context getContext(ViewPagerFlowGoodsAdapter viewPagerFlowGoodsAdapter) {
        return viewPagerFlowGoodsAdapter.context;
    }
}
