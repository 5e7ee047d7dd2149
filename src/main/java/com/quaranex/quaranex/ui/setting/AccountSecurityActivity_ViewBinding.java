/*
 * Binds AccountSecurityActivity to its layout on top of the base activity binding. Seven views go
 * into the activity's fields, and four views get click listeners that call authentication,
 * bindMobile, changePassword and accountRemove. authentication and bind_mobile serve as both field
 * and click target, so each is found once and then cast. The constructor calls the base first.
 * unbind clears the fields, detaches the listeners and calls the base unbind last.
 */
package com.quaranex.quaranex.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class AccountSecurityActivity_ViewBinding extends BaseActivity_ViewBinding {
  public AccountSecurityActivity target;

  /**
   * Listener views are kept here so unbind can detach them. reset_password and tvAccountRemove
   * have no activity field, so these fields are the only references to them.
   */
  public View authenticationView;

  public View bindMobileView;

  public View changePasswordView;

  public View accountRemoveView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.authentication, "field 'authentication' and method 'authentication'");
    // castView checks the type of the view already found rather than looking it up again. The
    // uncast view is the one kept for unbind.
    target.authentication = Utils.castView(view, R.id.authentication, "field 'authentication'", ConstraintLayout.class);
    authenticationView = view;
    // Each listener is debounced, so the activity's handler runs once per accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authentication();
      }
    });
    target.rlNavbar = Utils.findRequiredViewAsType(source, R.id.rl_navbar, "field 'rlNavbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bind_mobile, "field 'bindMobile' and method 'bindMobile'");
    target.bindMobile = Utils.castView(view, R.id.bind_mobile, "field 'bindMobile'", RelativeLayout.class);
    bindMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindMobile();
      }
    });
    target.accountMobile = Utils.findRequiredViewAsType(source, R.id.account_mobile, "field 'accountMobile'", TextView.class);
    target.authenticationSts = Utils.findRequiredViewAsType(source, R.id.authentication_sts, "field 'authenticationSts'", TextView.class);
    target.arrowRight = Utils.findRequiredViewAsType(source, R.id.arrow_right, "field 'arrowRight'", ImageView.class);
    target.authenticationIcon = Utils.findRequiredViewAsType(source, R.id.authentication_icon, "field 'authenticationIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reset_password, "method 'changePassword'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccountRemove, "method 'accountRemove'");
    accountRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountRemove();
      }
    });
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // target is nulled on the next line, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.authentication = null;
    target.rlNavbar = null;
    target.bindMobile = null;
    target.accountMobile = null;
    target.authenticationSts = null;
    target.arrowRight = null;
    target.authenticationIcon = null;

    // The anonymous listeners capture target. Removing them keeps the views from pointing back at
    // the activity.
    authenticationView.setOnClickListener(null);
    authenticationView = null;
    bindMobileView.setOnClickListener(null);
    bindMobileView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    accountRemoveView.setOnClickListener(null);
    accountRemoveView = null;

    // Called last, so the base clears its bindings only after this class has finished with its
    // own.
    super.unbind();
  }
}
