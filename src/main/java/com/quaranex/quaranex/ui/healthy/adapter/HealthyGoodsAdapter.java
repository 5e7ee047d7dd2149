/*
 * Binds course items as goods cards that show a cover thumbnail, a name, a price and a tag list.
 * For each row, convert shows goodsLabelRv with a new Flexbox layout manager and a GoodsTagAdapter
 * over styleTags, or hides it when the item has no tags.
 */
package com.quaranex.quaranex.ui.healthy.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.model.HealthyCoursesModel;
import com.quaranex.quaranex.ui.home.adapter.GoodsTagAdapter;

import java.util.List;

public class HealthyGoodsAdapter extends BaseQuickAdapter<HealthyCoursesModel, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, HealthyCoursesModel item) {
        AppCompatImageView coverIv = helper.itemView.findViewById(R.id.goodsIconIv);

        Glide.with(Application.getInstance()).load(item.resourceUrl == null ? "" : item.resourceUrl.thumbnailUrl)
                .into(coverIv);

        helper.setText(R.id.goodsNameTv, item.styleShortdesc);
        // netPrice is the format argument of unit_money.
        helper.setText(R.id.priceTv, getContext().getString(R.string.unit_money, item.netPrice));
        RecyclerView tagRv = helper.itemView.findViewById(R.id.goodsLabelRv);

        List<GoodsModel.StyleTagDto> styleTagDtos = item.styleTags;
        // Rows are recycled, so both branches set the visibility. A row that showed tags for an
        // earlier item must be hidden again when a later item has none.
        if (styleTagDtos != null && !styleTagDtos.isEmpty()){
            tagRv.setVisibility(View.VISIBLE);
            // A new layout manager and a new tag adapter are made on every bind, replacing those
            // left from the row's previous item.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
            flexboxLayoutManager.setFlexDirection(0);
            flexboxLayoutManager.setFlexWrap(1);
            flexboxLayoutManager.setJustifyContent(2);
            flexboxLayoutManager.setAlignItems(0);
            tagRv.setLayoutManager(flexboxLayoutManager);

            GoodsTagAdapter goodsTagAdapter = new GoodsTagAdapter(R.layout.item_goods_tag2, item.styleTags);
            tagRv.setAdapter(goodsTagAdapter);
        }else {
            tagRv.setVisibility(View.GONE);
        }
    }

    /**
     * This is the only constructor, and it is protected, so instances come from subclasses or from
     * code in this package.
     */
    protected HealthyGoodsAdapter() {
        super(0, null);
    }
}
