/*
 * Binds a reduced group-buy card: cross-border tag, price or price range, group-buy name and a
 * nested HomeGroupBuyGoodsAdapter of thumbnails. It leaves out the avatar, counts and action
 * button that HomeGroupBuyAdapter shows.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.HomeGroupBuyModel;

import java.util.List;

import app.common.DateUtils;

public class HomeGroupBuyMoreAdapter extends BaseQuickAdapter<HomeGroupBuyModel, BaseViewHolder> {

    public HomeGroupBuyMoreAdapter(int layoutResId, @Nullable List<HomeGroupBuyModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, HomeGroupBuyModel model) {
        AppCompatTextView tvTaskGetWays = baseViewHolder.itemView.findViewById(R.id.tv_task_ways);
        AppCompatTextView tvCrossBorder = baseViewHolder.itemView.findViewById(R.id.tv_cross_border);
        // Visibility is set on every bind, so recycled rows do not keep another item's tag.
        tvCrossBorder.setVisibility(model.crossBorder ? View.VISIBLE : View.GONE);

        //商品价格
        String minPrice = DateUtils.formatPrice(model.minGroupPrice);
        // Same range rule as the home card. Min 5 and max 8 show formatPrice(5) + " - " +
        // formatPrice(8); a max of 0, or one not above the min, shows a single price.
        if (model.maxGroupPrice > 0 && model.maxGroupPrice > model.minGroupPrice) {
            minPrice = minPrice + " - " + DateUtils.formatPrice(model.maxGroupPrice);
        }
        tvTaskGetWays.setText(getContext().getString(R.string.lable_group_buy_unit_price, minPrice));


        //团购名称
        baseViewHolder.setText(R.id.tv_group_tags, model.groupbuyName);
        RecyclerView goodsRecyclerView = baseViewHolder.itemView.findViewById(R.id.rv_group_goods);
        // Unlike the home card, an empty thumbnail list collapses the strip with GONE.
        if (model.resourceUrls != null && !model.resourceUrls.isEmpty()) {
            goodsRecyclerView.setAdapter(new HomeGroupBuyGoodsAdapter(R.layout.item_group_buy_goods_list, model.resourceUrls));
            goodsRecyclerView.setVisibility(View.VISIBLE);
        } else {
            goodsRecyclerView.setVisibility(View.GONE);
        }
    }

}
