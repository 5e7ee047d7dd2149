/*
 * Displays the spec options of a style as tiles with a thumbnail, spec text and an optional check
 * area, and highlights one selected tile. Two adapter-wide values drive every row:
 * selectedPosition picks the highlighted tile, and checkable shows or hides layout_check on all
 * tiles. Their setters rebind the whole list so a change applies everywhere at once. Taps on
 * layout_check reach the child-click listener registered in the constructor.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyKaiTuanDetailModel;

import java.util.List;

public class GroupBuyGoodsSpecsAdapter extends BaseQuickAdapter<GroupBuyKaiTuanDetailModel.StyleItemsDTO, BaseViewHolder> {

    /**
     * -1 means no tile is highlighted, because no layout position equals it.
     */
    public int selectedPosition = -1;
    public boolean checkable;

    public GroupBuyGoodsSpecsAdapter(int layoutResId, @Nullable List<GroupBuyKaiTuanDetailModel.StyleItemsDTO> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.layout_check);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupBuyKaiTuanDetailModel.StyleItemsDTO item) {
        ShapeableImageView aivAvatar = holder.itemView.findViewById(R.id.aiv_specs_cover);
        FrameLayout layoutCheck = holder.itemView.findViewById(R.id.layout_check);

        Glide.with(Application.getInstance())
                .load(item.resourceUrl == null ? "" : item.resourceUrl.thumbnailUrl)
                .into(aivAvatar);

        // Set on every bind, so after checkable changes and the list rebinds, every row follows
        // the new value.
        layoutCheck.setVisibility(checkable ? View.VISIBLE : View.GONE);

        LinearLayoutCompat layoutRoot = holder.itemView.findViewById(R.id.layout_root);
        AppCompatTextView tvSpecs = holder.itemView.findViewById(R.id.tv_specs);

        tvSpecs.setText(item.specsDesc);

        // Both branches set the background and the text colour, so a tile that loses selection
        // goes back to bg_specs_2 with gray_04 text when it is rebound.
        if (holder.getLayoutPosition() == selectedPosition) {
            layoutRoot.setBackgroundResource(R.drawable.bg_specs);
            tvSpecs.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            layoutRoot.setBackgroundResource(R.drawable.bg_specs_2);
            tvSpecs.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_04));
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full rebind is used, so the previously highlighted tile is cleared without storing its
        // old position.
        notifyDataSetChanged();
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        // Rebinds all rows because every tile's layout_check visibility depends on this flag.
        notifyDataSetChanged();
    }
}
