/*
 * Connects BusinessActivity's six EditText fields and its submit button to views in the inflated
 * layout, and reverses this in unbind. Each lookup is required and typed, so a missing id or a
 * view of another class fails during binding, with the quoted field or method name in the message.
 */
package com.quaranex.quaranex.ui.jingangwei;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class BusinessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BusinessActivity target;

  private View submitView;

  @UiThread
  public BusinessActivity_ViewBinding(final BusinessActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The button is kept in a field so that unbind can detach its listener later.
    submitView = Utils.findRequiredView(source, R.id.btn_submit, "method 'showSubmit'");
    // The debouncing listener filters clicks that arrive in quick succession before it calls
    // showSubmit.
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessActivity target = this.target;
    // Clearing target first turns any second unbind call into an IllegalStateException instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdCard = null;
    target.etPhone = null;
    target.etCompany = null;
    target.etAddress = null;
    target.etRemark = null;

    // Detaching the listener drops the button's reference to the activity, which the anonymous
    // listener holds.
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
