/*
 * Shows a list of days, each row holding a date label above a nested three-column grid of goods.
 * One layout is inflated per day, and on bind the row's inner RecyclerView gets a new
 * GridLayoutManager and a new HistoryGoodsAdapter built from that day's goods. context, inflater
 * and days must be non-null before the RecyclerView asks for a count or a view, because
 * getItemCount and onCreateViewHolder read them directly.
 */
package com.quaranex.quaranex.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaranex.quaranex.R;

import java.util.List;

public class HistoryRecyclerViewAdapter extends RecyclerView.Adapter<HistoryRecyclerViewAdapter.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public List<HistoryDayModel> days;


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        HistoryDayModel day = days.get(i);

        // GridLayoutManager extends LinearLayoutManager, so this variable type still allows
        // setOrientation, and the span count of 3 puts three goods on each line.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // A fresh layout manager and adapter are created on every bind, so a recycled row replaces
        // the earlier day's grid rather than reusing it.
        viewHolder.rvHistoryView.setLayoutManager(layoutManager);
        viewHolder.rvHistoryView.setAdapter(new HistoryGoodsAdapter(context, day.goods));
        // The label text is a constant and is not taken from day.
        viewHolder.tvHistoryDay.setText("9月27日");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.item_full_history_view, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_history)
        public RecyclerView rvHistoryView;
        @BindView(R.id.tv_history_day)
        public TextView tvHistoryDay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
