/*
 * Binds CashBalanceActivity's cashBalance TextView and sends debounced taps on tv_go_shopping to
 * goShopping. unbind reverses both, then lets the base binding clear its own.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class CashBalanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  public CashBalanceActivity target;

  public View goShoppingView;

  @UiThread
  public CashBalanceActivity_ViewBinding(final CashBalanceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if tv_cash_balance is missing or is not a TextView, so a
    // mismatched layout fails at bind time.
    target.cashBalance = Utils.findRequiredViewAsType(source, R.id.tv_cash_balance, "field 'cashBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_shopping, "method 'goShopping'");
    goShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShopping();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is nulled, so cashBalance can still be cleared
    // on the activity.
    CashBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cashBalance = null;

    goShoppingView.setOnClickListener(null);
    goShoppingView = null;

    super.unbind();
  }
}
