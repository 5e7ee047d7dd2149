/*
 * Binds GroupBuyWithdrawsFragment to its inflated layout. The constructor finds each required view
 * by id, casts it into the fragment's matching field, and routes clicks on the status, time and
 * amount headers to onClickBtn. unbind undoes all of this, and may run only once, clearing both
 * the fields and the click listeners.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.R;

public class GroupBuyWithdrawsFragment_ViewBinding implements Unbinder {
  public GroupBuyWithdrawsFragment target;
  /**
   * The three clickable views are kept here so unbind can detach their listeners.
   */
  public View groupBuyCommissionView;
  public View groupBuyTimeView;
  public View groupBuyAmountView;

  @UiThread
  public GroupBuyWithdrawsFragment_ViewBinding(GroupBuyWithdrawsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.groupBuyCommission, "field 'groupBuyCommission' and method 'onClickBtn'");
    target.groupBuyCommission = Utils.castView(view, R.id.groupBuyCommission, "field 'groupBuyCommission'", AppCompatTextView.class);
    groupBuyCommissionView = view;
    // A debounced listener that forwards the clicked view to onClickBtn, which tells the headers
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupBuyTime, "field 'groupBuyTime' and method 'onClickBtn'");
    target.groupBuyTime = Utils.castView(view, R.id.groupBuyTime, "field 'groupBuyTime'", AppCompatTextView.class);
    groupBuyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupBuyAmount, "field 'groupBuyAmount' and method 'onClickBtn'");
    target.groupBuyAmount = Utils.castView(view, R.id.groupBuyAmount, "field 'groupBuyAmount'", AppCompatTextView.class);
    groupBuyAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    // Views with no click handling only need to be found and cast.
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goodsRv, "field 'goodsRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyWithdrawsFragment target = this.target;
    // A second unbind call fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupBuyCommission = null;
    target.groupBuyTime = null;
    target.groupBuyAmount = null;
    target.goodsRv = null;
    target.smartRefreshLayout = null;

    // Detaching the listeners drops their references back to the fragment.
    groupBuyCommissionView.setOnClickListener(null);
    groupBuyCommissionView = null;
    groupBuyTimeView.setOnClickListener(null);
    groupBuyTimeView = null;
    groupBuyAmountView.setOnClickListener(null);
    groupBuyAmountView = null;
  }
}
