/*
 * Fills a fixed list of ten rows with local drawables and fixed captions, not with model data.
 * onCreateViewHolder inflates a row with the inflater field, and its ViewHolder binds the image
 * and the text. onBindViewHolder picks one of three drawable and caption pairs from the position
 * modulo 3. The context and inflater fields are public and are not set here, so they must be
 * assigned before the list is laid out.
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

public class YouhuiAdapter extends RecyclerView.Adapter<YouhuiAdapter.ViewHolder>{
    public Context context;
    public LayoutInflater inflater;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions cycle through the pairs: 0 takes the last branch, 1 the first, 2 the second, 3
        // the last again, and so on up to 9.
        if(position%3 == 1){
            holder.ivThumbnail.setImageDrawable(context.getResources().getDrawable(2131166082));
            holder.tvDesc.setText("南法庄园法国…");
        }else if(position%3 == 2){
            holder.ivThumbnail.setImageDrawable(context.getResources().getDrawable(2131166083));
            holder.tvDesc.setText("南法庄园固体…");
        }else {
            holder.ivThumbnail.setImageDrawable(context.getResources().getDrawable(2131166084));
            holder.tvDesc.setText("植村秀日本砍…");
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(2131427885,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at ten and does not depend on any data.
        return 10;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_thumbnail)
        public ImageView ivThumbnail;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
