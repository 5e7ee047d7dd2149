/*
 * Looks up the two password fields and the save button in the inflated layout, stores them in the
 * activity's fields, and routes clicks on save to savePassword. unbind reverses both steps and
 * clears the activity's references.
 */
package com.quaranex.quaranex.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

/**
 * Wires ResetPasswordActivity's views and its save click. Every id is required.
 */
public class ResetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ResetPasswordActivity target;

  /**
   * Kept separately so unbind can detach the listener after the activity's btnSave field has
   * already been cleared.
   */
  public View btnSaveView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etNewPw = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPw'", EditText.class);
    target.etConfirm = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'savePassword'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled, so a double tap calls savePassword once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePassword();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // target is set to null right after this check, so a second unbind fails here instead of
    // touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNewPw = null;
    target.etConfirm = null;
    target.btnSave = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    super.unbind();
  }
}
