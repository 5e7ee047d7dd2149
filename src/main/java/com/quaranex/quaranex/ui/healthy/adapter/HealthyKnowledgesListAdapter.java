/*
 * Binds knowledge entries to list rows that show only a thumbnail and the title.
 */
package com.quaranex.quaranex.ui.healthy.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaranex.quaranex.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.model.HealthyKnowledgesModel;

import java.util.List;

public class HealthyKnowledgesListAdapter extends BaseQuickAdapter<HealthyKnowledgesModel, BaseViewHolder> {
    public HealthyKnowledgesListAdapter(int layoutResId, @Nullable List<HealthyKnowledgesModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HealthyKnowledgesModel item) {
        // The image view is looked up by a numeric id, and Glide draws into whatever view that id
        // finds in the row.
        ShapeableImageView coverIv = helper.itemView.findViewById(2131231959);
        // A null knowledgeImageUrl loads an empty string instead of reading thumbnailUrl.
        Glide.with(Application.getInstance())
                .load(item.knowledgeImageUrl == null ? "": item.knowledgeImageUrl.thumbnailUrl)
                .into(coverIv);

        helper.setText(R.id.title, item.knowledgeTitle);

    }
}
