/*
 * Connects a profit screen's views to its fields and clicks. The constructor looks up each
 * required view by id in the source view and stores four text views in the target activity. It
 * routes clicks on six views, three amount labels and three menu rows, to the target's single
 * onClickBtn handler, which receives the clicked view to tell them apart. Each clickable view is
 * also kept in a field here so unbind can detach its listener. unbind can run only once, after the
 * constructor.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuyTypeProfitActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind sets it to null; a second unbind call is detected by that
   * null.
   */
  public GroupBuyTypeProfitActivity target;

  public View myWithdrawnView;

  public View myCommissionView;

  public View myWithdrawableView;

  public View myWithdrawnMenuView;

  public View myCommissionMenuView;

  public View myWithdrawableMenuView;

  @UiThread
  public GroupBuyTypeProfitActivity_ViewBinding(final GroupBuyTypeProfitActivity target,
      View source) {
    // Runs the base binding first, so its views are bound before this subclass's.
    super(target, source);

    this.target = target;

    View view;
    // The total-profit label is display-only, so no click listener is attached to it.
    target.myTotalProfit = Utils.findRequiredViewAsType(source, R.id.my_total_profit, "field 'myTotalProfit'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.my_withdrawn, "field 'myWithdrawn' and method 'onClickBtn'");
    target.myWithdrawn = Utils.castView(view, R.id.my_withdrawn, "field 'myWithdrawn'", AppCompatTextView.class);
    myWithdrawnView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onClickBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_commission, "field 'myCommission' and method 'onClickBtn'");
    target.myCommission = Utils.castView(view, R.id.my_commission, "field 'myCommission'", AppCompatTextView.class);
    myCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_withdrawable, "field 'myWithdrawable' and method 'onClickBtn'");
    target.myWithdrawable = Utils.castView(view, R.id.my_withdrawable, "field 'myWithdrawable'", AppCompatTextView.class);
    myWithdrawableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    // Menu rows are looked up only to attach the shared click handler; the activity keeps no field
    // for them.
    view = Utils.findRequiredView(source, R.id.my_withdrawn_menu, "method 'onClickBtn'");
    myWithdrawnMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_commission_menu, "method 'onClickBtn'");
    myCommissionMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_withdrawable_menu, "method 'onClickBtn'");
    myWithdrawableMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuyTypeProfitActivity target = this.target;
    // A second call fails with an exception instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTotalProfit = null;
    target.myWithdrawn = null;
    target.myCommission = null;
    target.myWithdrawable = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity through the anonymous listeners.
    myWithdrawnView.setOnClickListener(null);
    myWithdrawnView = null;
    myCommissionView.setOnClickListener(null);
    myCommissionView = null;
    myWithdrawableView.setOnClickListener(null);
    myWithdrawableView = null;
    myWithdrawnMenuView.setOnClickListener(null);
    myWithdrawnMenuView = null;
    myCommissionMenuView.setOnClickListener(null);
    myCommissionMenuView = null;
    myWithdrawableMenuView.setOnClickListener(null);
    myWithdrawableMenuView = null;

    // Base bindings are cleared last, after this subclass's own.
    super.unbind();
  }
}
