/*
 * Looks up the two views of GroupBuyDeliveryOrderFragment by id in the inflated layout and assigns
 * them to its fields, then clears them again on unbind. Utils.findRequiredViewAsType fails when a
 * view is missing or has the wrong type. Unbind drops the fragment reference first, so calling it
 * a second time throws IllegalStateException.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.R;

public class GroupBuyDeliveryOrderFragment_ViewBinding implements Unbinder {
    private GroupBuyDeliveryOrderFragment target;

    @UiThread
    public GroupBuyDeliveryOrderFragment_ViewBinding(GroupBuyDeliveryOrderFragment target, View source) {
        this.target = target;

        target.orderRv = Utils.findRequiredViewAsType(source, R.id.orderRv, "field 'orderRv'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupBuyDeliveryOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderRv = null;
        target.smartRefreshLayout = null;
    }
}
