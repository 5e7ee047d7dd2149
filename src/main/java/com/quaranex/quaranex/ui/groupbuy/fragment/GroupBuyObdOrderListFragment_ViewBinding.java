/*
 * Connects GroupBuyObdOrderListFragment.orderRv to the RecyclerView with id order_rv in the
 * fragment's view, and clears it again in unbind. findRequiredViewAsType throws if the view is
 * missing or is not a RecyclerView.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class GroupBuyObdOrderListFragment_ViewBinding implements Unbinder {
  public GroupBuyObdOrderListFragment target;

  @UiThread
  public GroupBuyObdOrderListFragment_ViewBinding(GroupBuyObdOrderListFragment target, View source) {
    this.target = target;

    target.orderRv = Utils.findRequiredViewAsType(source, R.id.order_rv, "field 'orderRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyObdOrderListFragment target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderRv = null;
  }
}
