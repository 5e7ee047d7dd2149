/*
 * Looks up the result screen's views in source and stores them in the target activity's fields. It
 * also wires the close and customer service views to target.onClickBtn through debouncing click
 * listeners. The constructor runs the base binding first and then this screen's lookups. unbind
 * reverses that work, clearing fields and listeners before handing over to the base. unbind may
 * run only once per binding: a second call finds target already null and throws.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class RegisterGroupResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  public RegisterGroupResultActivity target;

  public View closeTvView;

  public View customerServiceView;

  @UiThread
  public RegisterGroupResultActivity_ViewBinding(final RegisterGroupResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.iconIV, "field 'imgIcon'", AppCompatImageView.class);
    target.registerSts = Utils.findRequiredViewAsType(source, R.id.statusTV, "field 'registerSts'", AppCompatTextView.class);
    target.registerDesc = Utils.findRequiredViewAsType(source, R.id.infoTV, "field 'registerDesc'", AppCompatTextView.class);
    target.stepTwo = Utils.findRequiredViewAsType(source, R.id.secondTV, "field 'stepTwo'", AppCompatTextView.class);
    target.dataReview = Utils.findRequiredViewAsType(source, R.id.checkedTV, "field 'dataReview'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close_tv, "field 'closeTv' and method 'onClickBtn'");
    target.closeTv = Utils.castView(view, R.id.close_tv, "field 'closeTv'", AppCompatTextView.class);
    // Kept here, not only in target.closeTv, so unbind can still remove the listener after the
    // target's fields are nulled.
    closeTvView = view;
    // The debouncing listener drops repeat clicks that arrive before it is re-enabled on the main
    // thread, so a fast double tap calls onClickBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service, "field 'customerService' and method 'onClickBtn'");
    target.customerService = Utils.castView(view, R.id.customer_service, "field 'customerService'", AppCompatTextView.class);
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterGroupResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a second unbind fails at the check above.
    this.target = null;

    target.imgIcon = null;
    target.registerSts = null;
    target.registerDesc = null;
    target.stepTwo = null;
    target.dataReview = null;
    target.closeTv = null;
    target.customerService = null;

    closeTvView.setOnClickListener(null);
    closeTvView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;

    super.unbind();
  }
}
