/*
 * Finds the fragment's RecyclerView and load-more LinearLayout in the given view and assigns them,
 * throwing with the field name if either id is missing or has another type. unbind nulls both
 * fields and the target, so the fragment no longer points at destroyed views.
 */
package com.quaranex.quaranex.ui.jingangwei;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class YueShangJuGoodsListFragment_ViewBinding implements Unbinder {
    private YueShangJuGoodsListFragment target;

    @UiThread
    public YueShangJuGoodsListFragment_ViewBinding(YueShangJuGoodsListFragment target, View source) {
        this.target = target;

        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        target.loadMore = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'loadMore'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YueShangJuGoodsListFragment target = this.target;
        // target is nulled by the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvGoods = null;
        target.loadMore = null;
    }
}
