/*
 * Binds orderRv from the inflated root view by id, and unbind later clears both the fragment's
 * view and this binding's reference to the fragment.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class GroupBuyOrderListFragment_ViewBinding implements Unbinder {
  public GroupBuyOrderListFragment fragment;

  @UiThread
  public GroupBuyOrderListFragment_ViewBinding(GroupBuyOrderListFragment fragment, View source) {
    this.fragment = fragment;
    fragment.orderRv = Utils.findRequiredViewAsType(source, R.id.orderRv, "field 'orderRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyOrderListFragment fragment = this.fragment;
    // A second unbind finds fragment null and throws.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.orderRv = null;
  }
}
