/*
 * Lists category sections, each a title plus a nested vertical grid of that category's children.
 * The grid's cells come from CategoryGoodsAdapter. Each bind gives the nested RecyclerView a fresh
 * 3-column layout manager and an adapter, which is the one cached on the model if present or
 * otherwise a new one built from category.children.
 */
package com.quaranex.quaranex.ui.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CategoryModel;

import java.util.ArrayList;
import java.util.List;

public class CategoryItemAdapter extends RecyclerView.Adapter<CategoryItemAdapter.ViewHolder> {
    public final Context context;
    public List<CategoryModel> items;

    public final LayoutInflater inflater;

    public CategoryItemAdapter(Context context, List<CategoryModel> items) {
        // A null list becomes an empty one, giving zero rows instead of a crash.
        this.items = items == null ? new ArrayList<>() : items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryModel category = items.get(position);
        holder.tvCategoryTitle.setText(category.categoryDesc);
        // Three columns, filled row by row. For example, 7 children lay out as rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.rvCategoryItems.setLayoutManager(gridLayoutManager);
        // A model that already carries an adapter keeps its own instance. Otherwise a new one from
        // children is built for this bind only.
        CategoryGoodsAdapter adapter = category.categoryGoodsAdapter;
        if (adapter == null)
            adapter = new CategoryGoodsAdapter(this.context, category.children);
        holder.rvCategoryItems.setAdapter(adapter);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = this.inflater.inflate(R.layout.item_category_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_category_title)
        public TextView tvCategoryTitle;
        @BindView(R.id.rv_category_items)
        public RecyclerView rvCategoryItems;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
