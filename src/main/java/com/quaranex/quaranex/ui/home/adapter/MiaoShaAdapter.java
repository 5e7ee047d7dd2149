/*
 * Shows a fixed run of ten cards. Their images and texts repeat with period three and come from
 * built-in drawables and strings, not from a data list. Holders fill their fields through
 * ButterKnife.
 */
package com.quaranex.quaranex.ui.home.adapter;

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

public class MiaoShaAdapter extends RecyclerView.Adapter<MiaoShaAdapter.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Example: positions 1, 4 and 7 give pageNo 1 and pic1; 2, 5 and 8 give pic2; 0, 3, 6 and
        // 9 fall to the else branch and pic3.
        int pageNo = position % 3;
        if (pageNo == 1) {
            holder.ivThumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.home_pm_pic1));
            holder.tvDesc.setText("La Roch\u00e8re\u91d1\u871c\u8702\u7cfb\u5217\u900f\u660e…");
        } else if (pageNo == 2) {
            holder.ivThumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.home_pm_pic2));
            holder.tvDesc.setText("SYSMAX MYROOM P…");
        } else {
            holder.ivThumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.home_pm_pic3));
            holder.tvDesc.setText("PANIER DES SENS南法庄…");
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_miaosha, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 10, whatever content exists.
        return 10;
    }

    /**
     * ButterKnife.bind fills the two annotated fields through
     * MiaoShaAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivThumbnail)
        public ImageView ivThumbnail;
        @BindView(R.id.tvDesc)
        public TextView tvDesc;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
