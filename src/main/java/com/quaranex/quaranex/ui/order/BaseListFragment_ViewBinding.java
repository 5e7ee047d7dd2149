/*
 * Binds BaseListFragment's three views by id and clears them on unbind; it implements Unbinder
 * directly, so there is no parent binding to chain to.
 */
package com.quaranex.quaranex.ui.order;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class BaseListFragment_ViewBinding implements Unbinder {
  public BaseListFragment target;

  @UiThread
  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    // The refresh layout is looked up optionally: if the layout has no such id the field stays
    // null, which setupRefreshLayout and onRefresh check for. The other two views are required and
    // fail binding if absent.
    target.mLayout = Utils.findOptionalViewAsType(source, R.id.m_layout, "field 'mLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListFragment target = this.target;
    // Unbinding twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.recyclerView = null;
    target.ivNoData = null;
  }
}
