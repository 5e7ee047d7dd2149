/*
 * Binds each category entry to a tile that shows its categoryDesc text and its picture. Glide
 * shows the launcher background drawable until the picture has loaded.
 */
package com.quaranex.quaranex.ui.ich.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.IchModel;

import org.jetbrains.annotations.NotNull;

public class IchCateAdapter extends BaseQuickAdapter<IchModel.IchCatesDTO, BaseViewHolder> {

    @Override
    public void convert(@NotNull BaseViewHolder holder, IchModel.IchCatesDTO item) {
        holder.setText(R.id.tv_cate,item.categoryDesc);

        ShapeableImageView view=holder.itemView.findViewById(R.id.iv_cate);
        // A null resourceUrl becomes an empty string, so the tile still binds and no
        // NullPointerException is thrown.
        Glide.with(Application.getInstance())
                .load(item.resourceUrl==null?"":item.resourceUrl.displayUrl)
                .placeholder(R.drawable.ic_launcher_background)
                .into(view);
    }

    /**
     * Protected, so only subclasses or code in this package can create the adapter. It passes
     * layout id 0 and null data to the base.
     */
    protected IchCateAdapter() {
        super(0, null);
    }
}
