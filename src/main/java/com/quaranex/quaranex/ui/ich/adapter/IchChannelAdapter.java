/*
 * Renders channel rows. Each row shows a title, a subtitle and a background image, and holds a
 * nested horizontal list of goods. On every bind a new ShanghaiStyleRecommendAdapter is built over
 * that channel's items and set on the row's inner RecyclerView. Tapping a nested item starts
 * GoodsDetailActivity with that item's styleId.
 */
package com.quaranex.quaranex.ui.ich.adapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.IchAncientModel;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class IchChannelAdapter extends BaseQuickAdapter<IchAncientModel.IchChannelDTO,  BaseViewHolder> {

    public IchChannelAdapter(int layoutResId, @Nullable List<IchAncientModel.IchChannelDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, IchAncientModel.IchChannelDTO item) {

        holder.setText(R.id.tv_title,item.categoryDesc);
        holder.setText(R.id.tv_sub_title,item.categoryLabel);

        ShapeableImageView imageView=holder.itemView.findViewById(R.id.iv_channel_bg);
        Glide.with(Application.getInstance()).load(item.backgroundUrl==null?"":item.backgroundUrl.displayUrl).into(imageView);

        RecyclerView recyclerView=holder.itemView.findViewById(R.id.rv);

        // Both a null list and an empty list hide the inner list, so a channel with no items keeps
        // only its header and background.
        if(item.items!=null&&!item.items.isEmpty()){
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is made on every bind because rows are recycled. Reusing the old one
            // would show the previous channel's items.
            ShanghaiStyleRecommendAdapter adapter=new ShanghaiStyleRecommendAdapter(R.layout.item_ich_recommend1,item.items);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    Intent intent=new Intent(IchChannelAdapter.this.getContext(), GoodsDetailActivity.class);
                    // The listener captures this bind's item, so position indexes the same items
                    // list the nested adapter shows. For example, tapping the third card sends
                    // items.get(2).styleId as the "id" extra.
                    intent.putExtra("id",item.items.get(position).styleId);
                    IchChannelAdapter.this.getContext().startActivity(intent);
                }
            });

        }else{
            // GONE rather than INVISIBLE, so the empty list takes up no space and the row shrinks.
            recyclerView.setVisibility(View.GONE);
        }
    }
}
