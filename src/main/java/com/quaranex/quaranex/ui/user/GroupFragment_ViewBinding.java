/*
 * Binds GroupFragment's count label, both sort headers, list and refresh layout, and routes clicks
 * on the two headers to onClickSort. The header views are kept in fields so unbind can remove
 * their click listeners as well as clear the fragment's fields.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.R;

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  /**
   * Kept only so that unbind can detach this header's click listener.
   */
  private View sortNumView;

  private View sortAmountView;

  @UiThread
  public GroupFragment_ViewBinding(final GroupFragment target, View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    View view;
    // One lookup serves both the sortNum field and the onClickSort handler, as the error
    // description says.
    view = Utils.findRequiredView(source, R.id.sort_num, "field 'sortNum' and method 'onClickSort'");
    target.sortNum = Utils.castView(view, R.id.sort_num, "field 'sortNum'", TextView.class);
    sortNumView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on
    // a header does not flip the order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSort(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_amount, "field 'sortAmount' and method 'onClickSort'");
    target.sortAmount = Utils.castView(view, R.id.sort_amount, "field 'sortAmount'", TextView.class);
    sortAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSort(clicked);
      }
    });
    // The list and refresh layout are bound last; a missing id makes the required lookup throw.
    target.groupRv = Utils.findRequiredViewAsType(source, R.id.group_rv, "field 'groupRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind hits the IllegalStateException above.
    this.target = null;

    target.tvCount = null;
    target.sortNum = null;
    target.sortAmount = null;
    target.groupRv = null;
    target.smartRefreshLayout = null;

    // Removing the listeners stops a view that outlives this binding from calling onClickSort on
    // the fragment.
    sortNumView.setOnClickListener(null);
    sortNumView = null;
    sortAmountView.setOnClickListener(null);
    sortAmountView = null;
  }
}
