/*
 * Finds btn_invite_now as a required view and sends debounced taps on it to inviteNow. unbind
 * removes that listener and drops the references before the base binding clears its own.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class AddPartnerActivity_ViewBinding extends BaseActivity_ViewBinding {
  public AddPartnerActivity target;

  public View inviteNowView;

  @UiThread
  public AddPartnerActivity_ViewBinding(final AddPartnerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_invite_now, "method 'inviteNow'");
    inviteNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteNow();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    inviteNowView.setOnClickListener(null);
    inviteNowView = null;

    super.unbind();
  }
}
