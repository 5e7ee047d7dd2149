/*
 * Connects the fragment's list and refresh-layout fields to views in the inflated layout, and
 * clears them on unbind. The constructor looks each view up by id and fails when a view is missing
 * or of the wrong type.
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

public class GroupBuyAfterFragment_ViewBinding implements Unbinder {
  public GroupBuyAfterFragment target;

  @UiThread
  public GroupBuyAfterFragment_ViewBinding(GroupBuyAfterFragment target, View source) {
    this.target = target;

    target.afterSalesRv = Utils.findRequiredViewAsType(source, R.id.frag_group_after_rv, "field 'afterSalesRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frag_group_after_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyAfterFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.afterSalesRv = null;
    target.smartRefreshLayout = null;
  }
}
