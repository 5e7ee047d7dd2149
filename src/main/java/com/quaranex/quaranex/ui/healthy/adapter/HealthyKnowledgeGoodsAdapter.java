/*
 * Shows the goods linked to a knowledge entry, two per screen width less a margin, each with a
 * thumbnail and a short description. createBaseViewHolder fixes each row's width to itemWidth, and
 * convert fills the image and the name.
 */
package com.quaranex.quaranex.ui.healthy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.HealthyKnowledgeDetailModel;

import java.util.List;

import app.common.DensityUtil;

public class HealthyKnowledgeGoodsAdapter extends BaseQuickAdapter<HealthyKnowledgeDetailModel.KnowledgeDTO.ItemstylesDTO, BaseViewHolder> {
    /**
     * With no cast, integer division applies: ScreenUtils.getScreenWidth() at 1080 and dpToPx(30) at 90 give 990 / 2 =
     * 495. An odd difference such as 991 also gives 495.
     */
    private int itemWidth = (ScreenUtils.getScreenWidth() - DensityUtil.dpToPx(30.0F)) / 2;

    public HealthyKnowledgeGoodsAdapter(int layoutResId, @Nullable List<HealthyKnowledgeDetailModel.KnowledgeDTO.ItemstylesDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HealthyKnowledgeDetailModel.KnowledgeDTO.ItemstylesDTO item) {
        ShapeableImageView goodsIconIv = helper.itemView.findViewById(R.id.goodsIconIv);

        // A null styleResourceUrl loads an empty string instead of reading thumbnailUrl.
        Glide.with(Application.getInstance())
                .load(item.styleResourceUrl == null ? "": item.styleResourceUrl.thumbnailUrl)
                .into(goodsIconIv);

        helper.setText(R.id.goodsNameTv, item.styleShortdesc);
    }


    @NonNull
    @Override
    public BaseViewHolder createBaseViewHolder(@NonNull ViewGroup parent, int layoutResId) {
        View itemView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        // The layout params exist because inflate was given parent, and the width is set before
        // the holder wraps the view.
        itemView.getLayoutParams().width = itemWidth;
        return super.createBaseViewHolder(itemView);
    }
}
