/*
 * Renders one order-preview card per store: each row shows the store name or hides it when empty,
 * builds a nested OrderSectionAdapter over that store's cartItems to list its goods, and hides the
 * row's cbSelect checkbox.
 */
package com.quaranex.quaranex.ui.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.ShoppingCarListModel;

import java.util.List;

public class OrderPreviewAdapter extends BaseQuickAdapter<ShoppingCarListModel.StoreInfo, BaseViewHolder> {


    public OrderPreviewAdapter(int layoutResId, @Nullable List<ShoppingCarListModel.StoreInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ShoppingCarListModel.StoreInfo item) {
        AppCompatTextView tvName = (AppCompatTextView)helper.findView(R.id.tvName);
        // A null or empty storeName hides the header with GONE so it takes no space; the else
        // branch restores VISIBLE because a recycled row may have been hidden by an earlier store.
        if (TextUtils.isEmpty(item.storeName)){
            tvName.setVisibility(View.GONE);
        }else {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(item.storeName);

        }
        RecyclerView rvList =  helper.itemView.findViewById(R.id.rvList);
        // A new nested adapter is built on every bind, so a recycled row always lists the current
        // store's cartItems and never a previous store's.
        OrderSectionAdapter adapter = new OrderSectionAdapter(R.layout.item_cart,item.cartItems);
        rvList.setAdapter(adapter);

        CheckBox cbSelect = helper.itemView.findViewById(R.id.cbSelect);
        cbSelect.setVisibility(View.GONE);

    }

}
