/*
 * Binds ChangePasswordActivity to its layout. The constructor fills the three password fields from
 * source and attaches debounced listeners, so the save view calls savePassword() and the
 * forget_password view calls forgetPassword(). unbind first checks that it has not already run. It
 * then nulls the activity fields, removes the listeners from both stored views and clears them,
 * and ends with the base class unbind.
 */
package com.quaranex.quaranex.ui.setting;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class ChangePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ChangePasswordActivity target;

  public View viewSave;

  public View viewForgetPassword;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etOldPw = Utils.findRequiredViewAsType(source, R.id.etOldPw, "field 'etOldPw'", EditText.class);
    target.etNewPw = Utils.findRequiredViewAsType(source, R.id.etNewPw, "field 'etNewPw'", EditText.class);
    target.etConfirm = Utils.findRequiredViewAsType(source, R.id.etConfirm, "field 'etConfirm'", EditText.class);
    // One local view reference is reused for both clickable views; each is also kept in its own
    // field so unbind can remove the right listener.
    View view;
    view = Utils.findRequiredView(source, R.id.save, "method 'savePassword'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'forgetPassword'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Calling unbind twice throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPw = null;
    target.etNewPw = null;
    target.etConfirm = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;

    super.unbind();
  }
}
