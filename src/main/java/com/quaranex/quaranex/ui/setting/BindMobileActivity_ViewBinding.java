/*
 * Wires BindMobileActivity to its layout. The constructor assigns the phone field and errorHint
 * from source and sends debounced clicks on the bind view to bindMobile(). unbind may run only
 * once; it nulls the fields, drops the click listener, then calls the base unbind.
 */
package com.quaranex.quaranex.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class BindMobileActivity_ViewBinding extends BaseActivity_ViewBinding {
  public BindMobileActivity target;

  public View viewBind;

  @UiThread
  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.errorHint = Utils.findRequiredViewAsType(source, R.id.errorHint, "field 'errorHint'", TextView.class);
    View view;
    // The description string names the target method and appears in the error if the layout lacks
    // this view.
    view = Utils.findRequiredView(source, R.id.bind, "method 'bindMobile'");
    viewBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindMobile();
      }
    });
  }

  @Override
  public void unbind() {
    BindMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.errorHint = null;

    viewBind.setOnClickListener(null);
    viewBind = null;

    super.unbind();
  }
}
