/*
 * Lays out IconNavItem entries as icon-and-label cells. Each cell's width is fixed from the screen
 * width so that five and a half cells fit across. Tapping a cell opens the item's activity class,
 * when it has one. A null item list becomes an empty one.
 */
package com.quaranex.quaranex.ui.home.adapter;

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

import com.blankj.utilcode.util.ScreenUtils;
import com.quaranex.quaranex.R;

import java.util.ArrayList;
import java.util.List;

import app.common.DensityUtil;

public class IconNavAdapter extends RecyclerView.Adapter<IconNavAdapter.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public List<IconNavAdapter.IconNavItem> items;
    /**
     * Cell width in pixels, computed once in the constructor and applied to each created view.
     */
    public int itemWidth;


    public IconNavAdapter(Context context, List<IconNavItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items == null ? new ArrayList<>() : items;
        // Example: if ScreenUtils.getScreenWidth() returns 1080 and 16dp is 48px, then (1080 - 48) / 5.5 = 187.6, which
        // the cast cuts down to 187. The value is not recomputed later.
        itemWidth = (int) ((ScreenUtils.getScreenWidth() - DensityUtil.dpToPx(16.0F)) / 5.5);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IconNavItem item = this.items.get(position);
        holder.ivIconImg.setImageResource(item.iconRes);
        holder.tvIconText.setText(item.text);

        // The listener is replaced on each bind, so a recycled cell opens its current item's
        // target.
        holder.itemView.setOnClickListener(view -> openNavTarget(item, view));
    }

    /**
     * 跳转到明确的界面
     */
    private void openNavTarget(IconNavItem item, View view) {
        // A null target makes the cell do nothing when tapped.
        if (item.target != null) {
            Intent intent = new Intent(context, item.target);
            context.startActivity(intent);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_icon_nav, parent, false);
        // Overrides the layout's own width; since this runs only at creation, recycled cells keep
        // the same width.
        view.getLayoutParams().width = itemWidth;
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * As a non-static inner class, each holder also holds a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivIconImg)
        public ImageView ivIconImg;
        @BindView(R.id.tvIconText)
        public TextView tvIconText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * One cell's data: a drawable resource id, a label, and the activity class to open, or null
     * for none.
     */
    public static class IconNavItem {
        public int iconRes;
        public String text;
        public Class<?> target;

        public IconNavItem(int iconRes, String text, Class<?> target) {
            this.iconRes = iconRes;
            this.text = text;
            this.target = target;
        }
    }
}
