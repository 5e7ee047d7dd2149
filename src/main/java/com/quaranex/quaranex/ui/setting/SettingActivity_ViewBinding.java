/*
 * Binds click handling for SettingActivity's eight rows. The constructor finds each required view
 * by id, keeps it in a field and attaches a debounced listener that calls the matching activity
 * method. unbind reverses this in the same order, detaching each listener and nulling each field
 * before the base binding's unbind runs. No activity fields are assigned, since SettingActivity
 * declares no bound views and only its methods are bound.
 */
package com.quaranex.quaranex.ui.setting;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind uses it to reject a second call.
   */
  public SettingActivity target;

  /**
   * Each view field is kept only so that unbind can remove its listener.
   */
  public View backView;

  public View logoutView;

  public View noticeSettingView;

  public View commonSettingView;

  public View addressListView;

  public View aboutView;

  public View accountSecurityView;

  public View feedbackView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // One local variable is reused for every lookup, and each result is saved to its own field
    // before the next lookup overwrites it.
    View view;
    // findRequiredView throws if the layout lacks the id, and the quoted method name in the
    // message points to the binding that failed.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice_setting, "method 'showNoticeSetting'");
    noticeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNoticeSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_setting, "method 'showCommonSetting'");
    commonSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCommonSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_list, "method 'showAddressList'");
    addressListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAddressList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'showAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_security, "method 'showAccountSecurity'");
    accountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAccountSecurity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'showFeedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFeedback();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so a repeat call hits the check above even if a later
    // step throws.
    this.target = null;


    backView.setOnClickListener(null);
    backView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    noticeSettingView.setOnClickListener(null);
    noticeSettingView = null;
    commonSettingView.setOnClickListener(null);
    commonSettingView = null;
    addressListView.setOnClickListener(null);
    addressListView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    accountSecurityView.setOnClickListener(null);
    accountSecurityView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;

    // The base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
