/*
 * Lists top-level categories as nav rows and highlights the one whose model has isSelected set.
 * The constructor marks the first item selected, changing the caller's models. A row tap selects
 * that model and moves the shared VerticalViewPager to the same position. CategoryFragment's page
 * listener also calls selectCategory, so taps and swipes both end in the same selection state.
 */
package com.quaranex.quaranex.ui.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CategoryModel;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

public class CategoryNavAdapter extends RecyclerView.Adapter<CategoryNavAdapter.ViewHolder> {
    public List<CategoryModel> items;
    public Context context;
    public LayoutInflater inflater;
    public VerticalViewPager viewPager;

    public CategoryNavAdapter(Context context, List<CategoryModel> items, VerticalViewPager vvpCategory) {
        this.items = items == null ? new ArrayList<>() : items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // With an empty list nothing is marked and no row is highlighted.
        if (!this.items.isEmpty()) {
            this.items.get(0).isSelected = true;
        }
        viewPager = vvpCategory;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryModel model = this.items.get(position);
        holder.tvCategoryDesc.setText(model.categoryDesc);
        // Both branches set text and background colors because recycled holders keep whatever a
        // previous bind left.
        if (model.isSelected) {
            holder.tvCategoryDesc.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
            holder.llCategoryItem.setBackgroundColor(ColorUtils.getColor(R.color.white));
        } else {
            holder.tvCategoryDesc.setTextColor(ColorUtils.string2Int("#ff333333"));
            holder.llCategoryItem.setBackgroundColor(ColorUtils.string2Int("#fff5f4f9"));
        }

        holder.llCategoryItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCategory(model);
                // The position is captured at bind time. It matches the pager page because pages
                // were built from the same list in the same order.
                viewPager.setCurrentItem(position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_category_nav, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * All flags are cleared before one is set, so when category is in items exactly one row is
     * selected. notifyDataSetChanged then rebinds every row to repaint the colors.
     */
    public void selectCategory(CategoryModel category) {
        for (CategoryModel item : items
        ) {
            item.isSelected = false;
        }
        category.isSelected = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_category_desc)
        public TextView tvCategoryDesc;
        @BindView(R.id.ll_category_item)
        public LinearLayout llCategoryItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
