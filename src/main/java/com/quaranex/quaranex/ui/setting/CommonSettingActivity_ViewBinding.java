/*
 * Binds CommonSettingActivity's views without a base binding. The constructor sets the cache label
 * and attaches debounced listeners that send back clicks to back() and linear clicks to
 * clearCache(). unbind runs once, nulling the label and removing both listeners. It makes no super
 * call because it implements Unbinder directly.
 */
package com.quaranex.quaranex.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class CommonSettingActivity_ViewBinding implements Unbinder {
  public CommonSettingActivity target;

  public View viewBack;

  public View viewClearCache;

  @UiThread
  public CommonSettingActivity_ViewBinding(final CommonSettingActivity target, View source) {
    this.target = target;

    View view;
    target.cache = Utils.findRequiredViewAsType(source, R.id.cache, "field 'cache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear, "method 'clearCache'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSettingActivity target = this.target;
    // Throws on a second call, so the listeners are removed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cache = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
  }
}
