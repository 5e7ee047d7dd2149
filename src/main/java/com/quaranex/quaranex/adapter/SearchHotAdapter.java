/*
 * Binds hot-search entries either as a keyword label or, for items flagged isYouPin, as a fixed
 * bgm_icon image in place of the text.
 */
package com.quaranex.quaranex.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.HotSearchModel;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<HotSearchModel, BaseViewHolder> {
    public SearchHotAdapter(int layoutResId, @Nullable List<HotSearchModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HotSearchModel item) {
        AppCompatImageView aiv = holder.itemView.findViewById(R.id.aiv);
        AppCompatTextView tv1 = holder.itemView.findViewById(R.id.tv1);
        // Each branch sets the visibility of both views because rows are recycled; an isYouPin
        // item shows no keyword text even when keywords is set.
        if (item.isYouPin) {
            tv1.setVisibility(View.GONE);
            aiv.setVisibility(View.VISIBLE);
            // Loads a bundled drawable through Glide with the application context, so the request
            // is not tied to an activity or fragment lifecycle.
            Glide.with(Application.getInstance())
                    .load(R.drawable.bgm_icon)
                    .into(aiv);
        } else {
            tv1.setVisibility(View.VISIBLE);
            tv1.setText(item.keywords);
            aiv.setVisibility(View.GONE);
        }
    }
}
