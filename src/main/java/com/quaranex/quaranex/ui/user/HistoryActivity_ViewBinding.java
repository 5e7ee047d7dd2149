/*
 * Binds HistoryActivity's grid and refresh layout from its layout into the activity's fields and
 * sends back-button clicks to back through a debouncing listener. unbind clears the fields,
 * detaches that listener and allows only one call.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  public HistoryActivity target;

  public View backView;

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    target.browseRv = Utils.findRequiredViewAsType(source, R.id.browse_rv, "field 'browseRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // Only the listener is needed for the back view, so it is kept in this class rather than in an
    // activity field.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // A second unbind fails here because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.browseRv = null;
    target.smartRefreshLayout = null;

    // Detaching the listener drops the reference to the activity that it captured.
    backView.setOnClickListener(null);
    backView = null;
  }
}
