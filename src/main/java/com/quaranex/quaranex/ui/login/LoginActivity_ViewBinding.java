/*
 * Connects LoginActivity to its layout: it fills eleven view fields and wires nine views to
 * handlers. Buttons and links get click listeners, and the two checkboxes get checked-change
 * listeners. Each wired view is also kept in a field of this object, including three the activity
 * has no field for, so unbind can remove every listener. unbind clears the activity's fields
 * first, then detaches listeners and drops the stored views, and finally defers to the base
 * binding.
 */
package com.quaranex.quaranex.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LoginActivity target;

  public View btnLoginView;

  public View rbPolicyView;

  public View rbPwView;

  public View tvSendView;

  public View tvRightOptView;

  public View tvLeftOptView;

  /**
   * wxLoginView, userAgreementView and policyView have no matching activity field, so this binding
   * holds the only reference used to detach their listeners.
   */
  public View wxLoginView;

  public View userAgreementView;

  public View policyView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // Debounced, dropping a tap that follows another almost at once, so a quick double tap
    // triggers login only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // The checkbox gets an OnCheckedChangeListener rather than a click listener, so onPolicyCheck
    // runs for any change of state, including setChecked calls such as setPolicyChecked.
    view = Utils.findRequiredView(source, R.id.cb_policy, "field 'rbPolicy' and method 'onPolicyCheck'");
    target.rbPolicy = Utils.castView(view, R.id.cb_policy, "field 'rbPolicy'", CheckBox.class);
    rbPolicyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The new checked value p1 is ignored; the handlers read isChecked themselves.
        target.onPolicyCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_pwd, "field 'rbPw' and method 'onPw'");
    target.rbPw = Utils.castView(view, R.id.cb_pwd, "field 'rbPw'", CheckBox.class);
    rbPwView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPw();
      }
    });
    // Fields without handlers are looked up and type-checked in one call.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms_code, "field 'tvSend' and method 'sendSmsVerifyCode'");
    target.tvSend = Utils.castView(view, R.id.tv_send_sms_code, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSmsVerifyCode();
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right_opt, "field 'tvRightOpt' and method 'onRightOptClick'");
    target.tvRightOpt = Utils.castView(view, R.id.tv_right_opt, "field 'tvRightOpt'", TextView.class);
    tvRightOptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightOptClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_opt, "field 'tvLeftOpt' and method 'onLeftOptClick'");
    target.tvLeftOpt = Utils.castView(view, R.id.tv_left_opt, "field 'tvLeftOpt'", TextView.class);
    tvLeftOptView = view;
    // The left option toggles between SMS and password mode through onLeftOptClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftOptClick();
      }
    });
    target.llSmsCodeWrap = Utils.findRequiredViewAsType(source, R.id.ll_sms_code_wrap, "field 'llSmsCodeWrap'", LinearLayout.class);
    target.llPasswordWrap = Utils.findRequiredViewAsType(source, R.id.ll_password_wrap, "field 'llPasswordWrap'", LinearLayout.class);
    // Only a method is bound to this id, yet findRequiredView still throws if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.iv_login_out_wx, "method 'showWxLogin'");
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWxLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.link_agreement, "method 'userAgreement'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.link_privacy_policy, "method 'showPolicy'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPolicy();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled before the listeners are removed, leaving the activity with
    // no references to these views.
    target.btnLogin = null;
    target.rbPolicy = null;
    target.rbPw = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvSend = null;
    target.etPassword = null;
    target.tvRightOpt = null;
    target.tvLeftOpt = null;
    target.llSmsCodeWrap = null;
    target.llPasswordWrap = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ((CompoundButton) rbPolicyView).setOnCheckedChangeListener(null);
    rbPolicyView = null;
    ((CompoundButton) rbPwView).setOnCheckedChangeListener(null);
    rbPwView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvRightOptView.setOnClickListener(null);
    tvRightOptView = null;
    tvLeftOptView.setOnClickListener(null);
    tvLeftOptView = null;
    // The three views with no activity field are detached here as well, which is why the
    // constructor kept them.
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    policyView.setOnClickListener(null);
    policyView = null;

    // The base binding unbinds last, after this class's own fields are cleared.
    super.unbind();
  }
}
