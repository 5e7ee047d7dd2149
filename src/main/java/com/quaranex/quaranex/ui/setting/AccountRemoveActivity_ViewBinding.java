/*
 * Adds one click listener to the base activity binding: btnAccountRemove calls accountRemove. The
 * base constructor runs first, and the base unbind runs last, after this class has dropped its own
 * listener.
 */
package com.quaranex.quaranex.ui.setting;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class AccountRemoveActivity_ViewBinding extends BaseActivity_ViewBinding {
  public AccountRemoveActivity target;

  public View accountRemoveView;

  @UiThread
  public AccountRemoveActivity_ViewBinding(final AccountRemoveActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnAccountRemove, "method 'accountRemove'");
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
    // A second unbind throws here, before this class or super.unbind clears anything twice.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    accountRemoveView.setOnClickListener(null);
    accountRemoveView = null;

    super.unbind();
  }
}
