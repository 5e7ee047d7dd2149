/*
 * Fills the fragment's two RecyclerView fields from the inflated layout and clears them again on
 * unbind.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class GroupBuyMyOrderListFragment_ViewBinding implements Unbinder {
    public GroupBuyMyOrderListFragment target;

    @UiThread
    public GroupBuyMyOrderListFragment_ViewBinding(GroupBuyMyOrderListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has another type; the text names
        // the field in that error.
        target.orderRv = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'orderRv'", RecyclerView.class);
        target.groupBuyRv = Utils.findRequiredViewAsType(source, R.id.rv_group_buy, "field 'groupBuyRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupBuyMyOrderListFragment target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderRv = null;
        target.groupBuyRv = null;
    }
}
