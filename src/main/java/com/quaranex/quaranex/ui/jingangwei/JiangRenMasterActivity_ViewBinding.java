/*
 * Attaches click listeners to the cdx and ww views of JiangRenMasterActivity's layout, and each
 * listener forwards the clicked view to jiangrenDetail. No activity fields are bound, so unbind
 * only clears target, detaches both listeners and drops the view references.
 */
package com.quaranex.quaranex.ui.jingangwei;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class JiangRenMasterActivity_ViewBinding extends BaseActivity_ViewBinding {
  public JiangRenMasterActivity target;

  public View cdxView;

  public View wwView;

  @UiThread
  public JiangRenMasterActivity_ViewBinding(final JiangRenMasterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no view with this ID, and the quoted text names the handler method
    // in that error.
    view = Utils.findRequiredView(source, R.id.cdx, "method 'jiangrenDetail'");
    cdxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.jiangrenDetail(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww, "method 'jiangrenDetail'");
    wwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.jiangrenDetail(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cdxView.setOnClickListener(null);
    cdxView = null;
    wwView.setOnClickListener(null);
    wwView = null;

    super.unbind();
  }
}
