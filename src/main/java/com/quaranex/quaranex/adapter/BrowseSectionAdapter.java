/*
 * Renders a sectioned browse-history list. Header rows show a String label, and item rows show a
 * BrowseRecordItem's price and image.
 */
package com.quaranex.quaranex.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;

import section.BrowseSection;

import app.browse.dao.BrowseRecordItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BrowseSectionAdapter extends BaseSectionQuickAdapter<BrowseSection, BaseViewHolder> {
    public BrowseSectionAdapter(int layoutResId, int sectionHeadResId, @Nullable List<BrowseSection> data) {
        // The header layout goes to the super constructor and the item layout is set separately;
        // the library picks one of them for each row.
        super(sectionHeadResId, data);
        setNormalLayout(layoutResId);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BrowseSection sectionItem) {
        // Item rows must carry a BrowseRecordItem; any other data type throws ClassCastException
        // here.
        BrowseRecordItem item = (BrowseRecordItem) sectionItem.getData();
        holder.setText(R.id.tvAmount, getContext().getString(R.string.product_price, item.getGoodsPrice()));
        SimpleDraweeView img = holder.itemView.findViewById(R.id.img);
        // With an empty URL no load starts, so any pending load is cleared and the image is
        // emptied.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            Glide.with(Application.getInstance()).load(item.getImgUrl()).into(img);
        } else {
            Glide.with(Application.getInstance()).clear(img);
            img.setImageDrawable(null);
        }
    }

    @Override
    public void convertHeader(@NotNull BaseViewHolder holder, @NotNull BrowseSection sectionItem) {
        Object data = sectionItem.getData();
        // A header row whose data is not a String keeps whatever text the recycled view already
        // had.
        if (data instanceof String) {
            holder.setText(R.id.tvHeader, (String) data);
        }
    }
}
