/*
 * Finds the fragment's RecyclerView and SmartRefreshLayout in the inflated view and assigns them
 * to its fields, then clears those fields again on unbind. findRequiredViewAsType throws, naming
 * the field, if an id is missing or the view has another type.
 */
package com.quaranex.quaranex.ui.jingangwei;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.R;

public class PinZhenWuYouGoodsListFragment_ViewBinding implements Unbinder {
    private PinZhenWuYouGoodsListFragment target;

    @UiThread
    public PinZhenWuYouGoodsListFragment_ViewBinding(PinZhenWuYouGoodsListFragment target, View source) {
        this.target = target;
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PinZhenWuYouGoodsListFragment target = this.target;
        // target is nulled by the first unbind, so a second call throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvGoods = null;
        target.smartRefreshLayout = null;
    }
}
