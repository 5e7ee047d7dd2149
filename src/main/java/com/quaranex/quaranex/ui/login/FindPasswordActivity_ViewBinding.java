/*
 * Binds FindPasswordActivity's five view fields to the layout and routes clicks on the next button
 * and the send-code link to next and sendSmsCode. The two clickable views are also kept in this
 * object's own fields. That lets unbind remove their listeners after the activity's fields have
 * been cleared.
 */
package com.quaranex.quaranex.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class FindPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  public FindPasswordActivity target;

  public View btnNextView;

  public View tvSendView;

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout; castView
    // then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener drops a click that follows another almost at once, so a quick
    // double tap calls next only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etCode'", EditText.class);
    target.tvFind = Utils.findRequiredViewAsType(source, R.id.tv_find, "field 'tvFind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms_code, "field 'tvSend' and method 'sendSmsCode'");
    target.tvSend = Utils.castView(view, R.id.tv_send_sms_code, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSmsCode();
      }
    });
  }

  @Override
  public void unbind() {
    FindPasswordActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvFind = null;
    target.tvSend = null;

    // The listeners are removed so the views no longer hold references back to the target
    // activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;

    super.unbind();
  }
}
