/*
 * Shows a category's children as cells with a thumbnail and label, and opens GoodsListActivity for
 * the tapped child. CategoryItemAdapter creates it for each section's nested grid and passes
 * category.children. Each bind reloads or clears the image and replaces the click listener,
 * because holders are recycled between children.
 */
package com.quaranex.quaranex.ui.category.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.quaranex.quaranex.model.CategoryModel;
import com.quaranex.quaranex.ui.common.GoodsListActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryGoodsAdapter extends RecyclerView.Adapter<CategoryGoodsAdapter.ViewHolder> {
    public List<CategoryModel> items;
    public Context context;
    public LayoutInflater inflater;

    public CategoryGoodsAdapter(Context context, List<CategoryModel> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.items = items == null ? new ArrayList<>() : items;
    }

    private void openGoodsList(CategoryModel category, View view) {
        Intent intent = new Intent(this.context, GoodsListActivity.class);
        Bundle bundle = new Bundle();
        // Both values travel inside a Bundle stored under the "category" extra, not as top-level
        // intent extras.
        bundle.putLong("seqId", category.seqId);
        bundle.putString("categoryDesc", category.categoryDesc);
        intent.putExtra("category", bundle);
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryModel category = items.get(position);
        holder.tvText.setText(category.categoryDesc);
        // With no displayUrl no load starts, and any earlier load and drawable on the ImageView are
        // cleared.
        if (category.resourceUrl != null && !TextUtils.isEmpty(category.resourceUrl.get("displayUrl")))
            Glide.with(Application.getInstance()).load(category.resourceUrl.get("displayUrl")).into(holder.ivThumbnail);
        else
            Glide.with(Application.getInstance()).clear(holder.ivThumbnail);
        // The listener is replaced on every bind so that a recycled holder opens the child it now
        // shows.
        holder.itemView.setOnClickListener(view -> openGoodsList(category, view));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = this.inflater.inflate(R.layout.item_category_goods, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumbnail)
        public ImageView ivThumbnail;
        @BindView(R.id.tv_text)
        public TextView tvText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
