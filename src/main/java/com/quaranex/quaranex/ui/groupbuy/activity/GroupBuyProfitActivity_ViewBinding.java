/*
 * Binds GroupBuyProfitActivity to its inflated layout. The constructor looks up one text view and
 * four clickable views, keeps the clickable ones, and sends their debounced clicks to the
 * activity's handlers. unbind later reverses all of it. The constructor must run on the UI thread
 * before any handler can fire. unbind may be called only once per instance, and afterwards the
 * activity's bound field is null again.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuyProfitActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind; a null value afterwards marks this binding as cleared.
   */
  public GroupBuyProfitActivity target;

  public View commissionDetailView;

  public View withdrawalApplyDetailView;

  public View withdrawalView;

  public View backView;

  @UiThread
  public GroupBuyProfitActivity_ViewBinding(GroupBuyProfitActivity target, View source) {
    super(target, source);

    this.target = target;

    target.totalCommissionAmount = Utils.findRequiredViewAsType(source, R.id.total_commission_amount, "field 'totalCommissionAmount'", AppCompatTextView.class);
    View view;
    // Both detail labels share onClickBtn, which receives the clicked view so it can tell them
    // apart. The description string appears only in the exception thrown when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.commission_detail_label, "method 'onClickBtn'");
    commissionDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawal_apply_detail_label, "method 'onClickBtn'");
    withdrawalApplyDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    // The withdrawal and back handlers take no view argument, so these listeners drop the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.withdrawal, "method 'onClickWithdrawal'");
    withdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWithdrawal();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuyProfitActivity target = this.target;
    // A second unbind fails fast instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalCommissionAmount = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // stop referencing it.
    commissionDetailView.setOnClickListener(null);
    commissionDetailView = null;
    withdrawalApplyDetailView.setOnClickListener(null);
    withdrawalApplyDetailView = null;
    withdrawalView.setOnClickListener(null);
    withdrawalView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
