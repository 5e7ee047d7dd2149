/*
 * Shows one image per introduction entry and opens a photo pager when a row is tapped. The pager
 * gets only the entries whose URL is non-empty, so each tap rebuilds that filtered list and maps
 * the tapped row onto it.
 */
package com.quaranex.quaranex.ui.promotion.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GoodsIntroductionModel;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import app.common.AppNav;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class IntroductionAdapter extends RecyclerView.Adapter<IntroductionAdapter.ViewHolder> {
    /**
     * This is the caller's list, held by reference; changes to it need a notify call before the
     * rows reflect them.
     */
    public final List<GoodsIntroductionModel.Introduction> items;
    public final Context context;
    /**
     * This list is reused across taps and rebuilt from scratch in onItemClick each time.
     */
    public final List<String> introductions = new ArrayList<>();

    public IntroductionAdapter(Context context, List<GoodsIntroductionModel.Introduction> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The tapped adapter position is turned into an index in the filtered URL list. For example,
     * with items [a, "", c] and a tap on position 2: a is added (size 1), "" is skipped, and at
     * i=2 the index becomes 1 before c is added, giving [a, c] with index 1.
     */
    private void onItemClick(ViewHolder holder, View v) {
        this.introductions.clear();
        int position = holder.getBindingAdapterPosition();
        // If no loop index equals position (for example NO_POSITION, -1), index keeps the raw
        // position value.
        int index = position;
        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                // The index is taken before the tapped entry is added. A tapped row with an empty
                // URL therefore points at the next non-empty entry, or at the list size when none
                // follow.
                index = introductions.size();
            }
            if (!TextUtils.isEmpty(items.get(i).introduction)) {
                introductions.add(items.get(i).introduction);
            }
        }
        AppNav.openPhotoViewPager(context, introductions, false, index);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodsIntroductionModel.Introduction introduction = items.get(position);
        // An empty URL starts no load and clears any previous image or pending load.
        if (!TextUtils.isEmpty(introduction.introduction)) {
            RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .format(DecodeFormat.PREFER_RGB_565);
            Glide.with(Application.getInstance())
                    .load(introduction.introduction)
                    .apply(options)
                    .into(holder.ivThumbnail);
        } else {
            Glide.with(Application.getInstance()).clear(holder.ivThumbnail);
        }
        // The listener is set on every bind and reads the position at click time, so a recycled or
        // moved holder still maps to its current row.
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params; RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_goods_intro, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumbnail)
        public ImageView ivThumbnail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills ivThumbnail through the generated ViewHolder binding.
            ButterKnife.bind(this, itemView);
        }
    }
}
