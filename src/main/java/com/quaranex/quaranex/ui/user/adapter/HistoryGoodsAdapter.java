/*
 * Supplies a RecyclerView with rows inflated from a single layout, each showing a thumbnail and a
 * price text. onCreateViewHolder inflates a row and wraps it in ViewHolder, whose constructor
 * fills the two view fields through ButterKnife. onBindViewHolder then sets them. Binding reads
 * neither goods nor position, so every row gets the same drawable and text, and the row count is
 * six whatever the list holds.
 */
package com.quaranex.quaranex.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaranex.quaranex.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryGoodsAdapter extends RecyclerView.Adapter<HistoryGoodsAdapter.ViewHolder> {
    public final Context context;
    public List<Object> goods;
    public final LayoutInflater inflater;

    public HistoryGoodsAdapter(Context context, List<Object> goods) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // A null list is replaced by an empty one, so the field starts out non-null.
        this.goods = goods == null ? new ArrayList<>() : goods;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_view_order_detail_goods_history,
                parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.ivThumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.zhushix));
        holder.tvSold.setText("¥ 335.00");
    }

    @Override
    public int getItemCount() {
        return 6;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumbnail)
        public ImageView ivThumbnail;
        @BindView(R.id.tv_sold)
        public TextView tvSold;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The bindings run here, so ivThumbnail and tvSold stay null until this line.
            ButterKnife.bind(this, itemView);
        }
    }
}
