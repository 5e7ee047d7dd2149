/*
 * Connects AboutActivity to its layout. It stores the version TextView in the activity and
 * attaches click listeners to four views, which call back, showCompanyInfo, showPolicy and
 * tv_rules. Each clickable view is kept in a field so that unbind can detach its listener and drop
 * the reference. unbind works once; a second call throws IllegalStateException.
 */
package com.quaranex.quaranex.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  /**
   * Kept only so unbind can remove the listener; the same holds for the three view fields below.
   */
  public View backView;

  public View companyInfoView;

  public View policyView;

  public View rulesView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.tvCurVersion = Utils.findRequiredViewAsType(source, R.id.tv_cur_version, "field 'tvCurVersion'", TextView.class);
    // findRequiredView throws when the id is absent, and the method name in the description string
    // appears in that error.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // DebouncingOnClickListener drops a click that follows too quickly on an accepted one, so a
    // double tap does not open two dialogs or two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_info, "method 'showCompanyInfo'");
    companyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCompanyInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'showPolicy'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rules, "method 'tv_rules'");
    rulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_rules();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // target is nulled on the next line, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurVersion = null;

    // Each anonymous listener captures target. Removing the listeners keeps the views from holding
    // on to the activity.
    backView.setOnClickListener(null);
    backView = null;
    companyInfoView.setOnClickListener(null);
    companyInfoView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    rulesView.setOnClickListener(null);
    rulesView = null;
  }
}
