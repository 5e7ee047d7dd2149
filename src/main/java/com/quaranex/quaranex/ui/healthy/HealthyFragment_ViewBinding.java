/*
 * Finds the fragment's two views by id in the given root and stores them in its fields. unbind
 * nulls those fields and its own target, so a second unbind throws.
 */
package com.quaranex.quaranex.ui.healthy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.R;

public class HealthyFragment_ViewBinding implements Unbinder {
  private HealthyFragment target;

  @UiThread
  public HealthyFragment_ViewBinding(HealthyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.giftRv = Utils.findRequiredViewAsType(source, R.id.goodsRv, "field 'giftRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthyFragment target = this.target;
    // target is cleared after this check, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftRv = null;
    target.smartRefreshLayout = null;
  }
}
