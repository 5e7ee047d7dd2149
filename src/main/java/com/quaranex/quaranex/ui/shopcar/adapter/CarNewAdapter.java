/*
 * Top-level cart list adapter in which each row shows a mall name and hosts a nested list of
 * stores. For every bound row, convert builds a fresh CarStoreAdapter over that row's goods, which
 * are store entries, and passes along the fragment and the row's isCs flag. It then installs a
 * click listener that flips the clicked store's isCheck flag and reports the change to the
 * fragment through updateSelection.
 */
package com.quaranex.quaranex.ui.shopcar.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CarModel;
import com.quaranex.quaranex.model.ShoppingCarListModel;
import com.quaranex.quaranex.ui.shopcar.CarFragment;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class CarNewAdapter extends BaseQuickAdapter<CarModel, BaseViewHolder> {

    public CarFragment fragment;

    public CarNewAdapter(int layoutResId, @Nullable List<CarModel> data, CarFragment fragment) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CarModel item) {
        holder.setText(R.id.tv_mall_name, item.mallName);
        // A new store adapter is created on every bind, so the nested list is rebuilt each time
        // this row is bound or rebound.
        RecyclerView rvGoods = holder.itemView.findViewById(R.id.rv_content);
        CarStoreAdapter carAdapter = new CarStoreAdapter(R.layout.rv_item_car_store,item.goods,fragment,item.isCs);
        rvGoods.setAdapter(carAdapter);
        carAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Guards only against a null or empty list; the position is used directly as an
                // index into goods.
                if (item.goods != null && !item.goods.isEmpty()) {
                    ShoppingCarListModel.StoreInfo storeInfo = item.goods.get(position);
                    storeInfo.isCheck = !storeInfo.isCheck;
                    // Passing the store and a null goods item reports a store-level selection
                    // change, together with the row's isCs flag.
                    getFragment(CarNewAdapter.this).updateSelection(storeInfo,item.isCs,null);
                }
            }
        });
    }


    /**
     * Static accessor used by the anonymous listener to reach the fragment of the enclosing
     * adapter.
     */
    public static CarFragment getFragment(CarNewAdapter carNewAdapter) {
        return carNewAdapter.fragment;
    }
}
