/*
 * Binds the withdrawal screen. It looks up the real-name and amount fields and the
 * withdrawable-amount hint by id and assigns them to the activity. It then wires the "all" and
 * withdrawal buttons to onClickAll and onClickWithdrawal through debouncing listeners. The button
 * views are kept here so unbind can remove their listeners; unbind clears the activity's fields,
 * can run only once, and then hands over to the base binding.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.widget.LastInputEditText;

public class GroupBuyWithdrawalActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GroupBuyWithdrawalActivity target;

  public View allButtonView;

  public View withdrawalButtonView;

  @UiThread
  public GroupBuyWithdrawalActivity_ViewBinding(final GroupBuyWithdrawalActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edRealName = Utils.findRequiredViewAsType(source, R.id.ed_real_name, "field 'edRealName'", LastInputEditText.class);
    target.edAmount = Utils.findRequiredViewAsType(source, R.id.ed_amount, "field 'edAmount'", LastInputEditText.class);
    target.withdrawableAmountHint = Utils.findRequiredViewAsType(source, R.id.withdrawable_amount_hint, "field 'withdrawableAmountHint'", AppCompatTextView.class);
    // The button is not stored on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.all_button, "method 'onClickAll'");
    allButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawal_button, "method 'onClickWithdrawal'");
    withdrawalButtonView = view;
    // Debouncing keeps a fast double tap from running onClickWithdrawal twice. This adds to the
    // activity's own loading-dialog check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWithdrawal();
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuyWithdrawalActivity target = this.target;
    // target doubles as a once-only flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edRealName = null;
    target.edAmount = null;
    target.withdrawableAmountHint = null;

    allButtonView.setOnClickListener(null);
    allButtonView = null;
    withdrawalButtonView.setOnClickListener(null);
    withdrawalButtonView = null;

    super.unbind();
  }
}
