/*
 * Binds each group-buy entry into a card row: title and name, a line with view count, buyer count
 * and publish text, a price or price range, a status label and action button, a nested thumbnail
 * list and a type icon. The host receives child clicks from the groupBuy button. Each bind gives
 * the row's nested RecyclerView a new GroupBuyLibraryGoodsAdapter built from that entry's
 * resourceUrls.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyLibraryModel;

import java.util.List;

import app.common.DateUtils;

public class GroupBuyLibraryAdapter extends BaseQuickAdapter<GroupBuyLibraryModel, BaseViewHolder> {

    public GroupBuyLibraryAdapter(int layoutResId, @Nullable List<GroupBuyLibraryModel> data) {
        super(layoutResId, data);
        // Registering R.id.groupBuy sends taps on the join button to the host's child-click
        // listener; no other view in the row is registered here.
        addChildClickViewIds(R.id.groupBuy);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GroupBuyLibraryModel item) {
        // Only layout position 0 gets bg_base, and every later row gets bg_base_bottom. Both
        // branches set a background so a recycled row never keeps the one from its previous
        // position.
        if (helper.getLayoutPosition() == 0) {
            helper.itemView.setBackgroundResource(R.drawable.bg_base);
        } else {
            helper.itemView.setBackgroundResource(R.drawable.bg_base_bottom);
        }

        Context context = getContext();

        AppCompatImageView imageView = helper.itemView.findViewById(R.id.image);
        AppCompatTextView propertyDesc = helper.itemView.findViewById(R.id.propertyDesc);
        AppCompatTextView price = helper.itemView.findViewById(R.id.price);
        AppCompatTextView finishDesc = helper.itemView.findViewById(R.id.finishDesc);
        AppCompatTextView groupBuy = helper.itemView.findViewById(R.id.groupBuy);

        helper.setText(R.id.groupTitle, item.groupbuyTitle);
        helper.setText(R.id.subTitle, item.groupbuyName);
        propertyDesc.setText(context.getString(R.string.exp_desc, item.browserQty, item.groupbuyerQty, item.publishTimeDesc));

        //价格的处理
        String minPrice = DateUtils.formatAmount(item.minGroupPrice);
        double maxGroupPrice = item.maxGroupPrice;
        // A range is shown only when max is positive and strictly above min. For example, min 10
        // and max 25 give formatAmount(10) + " - " + formatAmount(25). A max of 0, or a max equal
        // to min, leaves just the formatted min.
        if (maxGroupPrice > 0 && maxGroupPrice > item.minGroupPrice) {
            minPrice = minPrice + " - " + DateUtils.formatAmount(item.maxGroupPrice);
        }
        price.setText(context.getString(R.string.price, minPrice));

        // Status "0" renders the ended state, and any other value, including null, takes the open
        // branch. Both branches set the button text, the button background and the finishDesc
        // color, so recycled rows drop the previous entry's look.
        if ("0".equals(item.groupbuyStatus)) {
            //已结束
            finishDesc.setTextColor(ContextCompat.getColor(context, R.color.orange));
            finishDesc.setText(R.string.end);
            groupBuy.setText(R.string.groupbuyend);
            groupBuy.setBackgroundResource(R.drawable.bg_padding_c_shape_order_bt_3);
        } else {
            groupBuy.setText(R.string.point_to_join);
            groupBuy.setBackgroundResource(R.drawable.bg_padding_c_shape_order_bt);

            finishDesc.setTextColor(ContextCompat.getColor(context, R.color.red));
            // In the open state, a positive grouperQty fills point_to_join_progress with that
            // count; zero or a negative count shows not_open instead.
            if (item.grouperQty > 0) {
                finishDesc.setText(getContext().getString(R.string.point_to_join_progress, item.grouperQty));
            } else {
                finishDesc.setText(R.string.not_open);
            }
        }

        RecyclerView goodsList = helper.itemView.findViewById(R.id.goodsList);
        List<GroupBuyLibraryModel.ResourceUrlsDTO> items = item.resourceUrls;
        // A null or empty resourceUrls detaches the nested adapter, so a recycled row does not
        // keep showing another entry's thumbnails.
        if (items != null && !items.isEmpty()) {
            goodsList.setAdapter(new GroupBuyLibraryGoodsAdapter(R.layout.item_home_group_buy_goods, item.resourceUrls));
        } else {
            goodsList.setAdapter(null);
        }

        // Type "SLP" gets ic_guide; every other type, including null, gets ic_expo.
        if ("SLP".equals(item.groupbuyType)) {
            imageView.setImageResource(R.drawable.ic_guide);
        } else {
            imageView.setImageResource(R.drawable.ic_expo);
        }
    }


}
