/*
 * Connects the register button of NotWealthAccountActivity to its ocClickRegBtn method and removes
 * that listener on unbind, which may run only once.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class NotWealthAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  public NotWealthAccountActivity target;

  public View regButtonView;

  @UiThread
  public NotWealthAccountActivity_ViewBinding(NotWealthAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The button has no field on the activity, so this holder is the only reference, and unbind
    // uses it to detach the listener.
    view = Utils.findRequiredView(source, R.id.regButton, "method 'ocClickRegBtn'");
    regButtonView = view;
    // Debouncing keeps a double tap from starting the register screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ocClickRegBtn();
      }
    });
  }

  @Override
  public void unbind() {
    NotWealthAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    regButtonView.setOnClickListener(null);
    regButtonView = null;

    super.unbind();
  }
}
