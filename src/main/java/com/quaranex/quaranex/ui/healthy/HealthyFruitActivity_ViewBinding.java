/*
 * Adds the activity's own binding on top of BaseActivity_ViewBinding. The constructor finds
 * healthyView and sends its clicks to onClickHealthy through a debouncing listener. unbind removes
 * that listener, drops the view reference and only then runs the base unbind.
 */
package com.quaranex.quaranex.ui.healthy;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class HealthyFruitActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HealthyFruitActivity target;

  private View healthyView;

  @UiThread
  public HealthyFruitActivity_ViewBinding(HealthyFruitActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The quoted text names the method that needs this view, and the lookup fails if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.healthyView, "method 'onClickHealthy'");
    healthyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHealthy();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    healthyView.setOnClickListener(null);
    healthyView = null;

    // The base unbind runs last, after this class's own references are cleared.
    super.unbind();
  }
}
