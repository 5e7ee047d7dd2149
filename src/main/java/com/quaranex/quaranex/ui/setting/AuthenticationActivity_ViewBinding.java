/*
 * Adds the two input fields and a click listener on btn_next, which calls next(), to the base
 * activity binding. The base constructor runs first. unbind clears the fields and the listener
 * before calling the base unbind, and a second unbind throws IllegalStateException.
 */
package com.quaranex.quaranex.ui.setting;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class AuthenticationActivity_ViewBinding extends BaseActivity_ViewBinding {
  public AuthenticationActivity target;

  public View nextView;

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both inputs are required views, so a layout without et_name or et_card fails here when the
    // activity binds.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'next'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.etName = null;
    target.etCard = null;

    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
