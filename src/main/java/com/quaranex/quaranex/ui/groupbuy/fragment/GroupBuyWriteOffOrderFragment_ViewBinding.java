/*
 * Binds the write-off order fragment's views from its root view and clears them again. The
 * constructor fills the fragment's list, refresh layout and two action texts, and sends clicks on
 * both actions to the fragment's onClickWriteOff. unbind must be called at most once, after which
 * those fields are null.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.R;

public class GroupBuyWriteOffOrderFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that is how a second unbind is detected.
   */
  public GroupBuyWriteOffOrderFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  public View confirmWriteOffView;

  public View allWriteOffView;

  @UiThread
  public GroupBuyWriteOffOrderFragment_ViewBinding(GroupBuyWriteOffOrderFragment target,
      View source) {
    this.target = target;

    target.orderRv = Utils.findRequiredViewAsType(source, R.id.order_rv, "field 'orderRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // Throws if the id is absent from source; the quoted text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.confirm_write_off, "field 'confirmWriteOff' and method 'onClickWriteOff'");
    target.confirmWriteOff = Utils.castView(view, R.id.confirm_write_off, "field 'confirmWriteOff'", AppCompatTextView.class);
    confirmWriteOffView = view;
    // Debounced: a tap arriving before the previous one has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWriteOff(p0);
      }
    });
    // Both actions share one handler, which tells them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.all_write_off, "field 'allWriteOff' and method 'onClickWriteOff'");
    target.allWriteOff = Utils.castView(view, R.id.all_write_off, "field 'allWriteOff'", AppCompatTextView.class);
    allWriteOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWriteOff(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyWriteOffOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderRv = null;
    target.smartRefreshLayout = null;
    target.confirmWriteOff = null;
    target.allWriteOff = null;

    // Removing the listeners stops the views from keeping a reference to the fragment.
    confirmWriteOffView.setOnClickListener(null);
    confirmWriteOffView = null;
    allWriteOffView.setOnClickListener(null);
    allWriteOffView = null;
  }
}
