/*
 * Binds one store row: the store name, a checkbox reflecting the store's isCheck flag, and a
 * nested CarNewGoodsAdapter over the store's cartItems. The goods adapter receives the fragment
 * and isCs so that its rows can report quantity and selection changes directly. Child clicks on a
 * goods row's cl_first view come back here and become a delete request for that item's SKU through
 * the fragment's showDeleteDialog.
 */
package com.quaranex.quaranex.ui.shopcar.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.ShoppingCarListModel;
import com.quaranex.quaranex.ui.shopcar.CarFragment;
import com.quaranex.quaranex.widget.NotTouchCheckBox;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class CarStoreAdapter extends BaseQuickAdapter<ShoppingCarListModel.StoreInfo, BaseViewHolder> {

    public CarFragment fragment;
    public boolean isCs;
    public CarStoreAdapter(int layoutResId, @Nullable List<ShoppingCarListModel.StoreInfo> data, CarFragment fragment,boolean isCs) {
        super(layoutResId, data);
        this.fragment = fragment;
        this.isCs = isCs;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ShoppingCarListModel.StoreInfo item) {
        holder.setText(R.id.tv_store_name, item.storeName);
        // A new goods adapter is built on each bind, so the nested list always reflects the
        // current cartItems.
        RecyclerView rvGoods = holder.itemView.findViewById(R.id.rv_content);
        BaseQuickAdapter<ShoppingCarListModel.ShoppingCarGoods, BaseViewHolder> adapter = new CarNewGoodsAdapter(R.layout.rv_item_car_goods, item.cartItems, fragment,isCs);
        rvGoods.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The click is skipped when cartItems is null or the position lies beyond its end.
                if (item.cartItems != null && item.cartItems.size() > position) {
                    getFragment(CarStoreAdapter.this).showDeleteDialog(item.cartItems.get(position).itemSku);
                }
            }
        });
        // The checkbox is only set from the model here; the isCheck flag itself is flipped by the
        // item click listener in CarNewAdapter.
        NotTouchCheckBox singleCheckbox = holder.itemView.findViewById(R.id.tv_mall_name);
        singleCheckbox.setChecked(item.isCheck);
    }


    /**
     * Static accessor used by the anonymous child-click listener to reach the fragment of the
     * enclosing adapter.
     */
    public static CarFragment getFragment(CarStoreAdapter carStoreAdapter) {
        return carStoreAdapter.fragment;
    }
}
