/*
 * Finds the survey fragment's six views by id and stores them in its fields, then sets those
 * fields back to null when unbind runs. A lookup fails with an exception as soon as a view is
 * missing or has the wrong type, instead of leaving a field null.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class GroupBuyDataSurveyFragment_ViewBinding implements Unbinder {
  public GroupBuyDataSurveyFragment target;

  @UiThread
  public GroupBuyDataSurveyFragment_ViewBinding(GroupBuyDataSurveyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is another type; the quoted
    // text names the field in that error.
    target.timeFilterRv = Utils.findRequiredViewAsType(source, R.id.time_filter_rv, "field 'timeFilterRv'", RecyclerView.class);
    target.totalOrderAmount = Utils.findRequiredViewAsType(source, R.id.total_order_amount, "field 'totalOrderAmount'", AppCompatTextView.class);
    target.totalRefundAmount = Utils.findRequiredViewAsType(source, R.id.total_refund_amount, "field 'totalRefundAmount'", AppCompatTextView.class);
    target.totalOrderCount = Utils.findRequiredViewAsType(source, R.id.total_order_count, "field 'totalOrderCount'", AppCompatTextView.class);
    target.totalMemberCount = Utils.findRequiredViewAsType(source, R.id.total_member_count, "field 'totalMemberCount'", AppCompatTextView.class);
    target.totalCommissionAmount = Utils.findRequiredViewAsType(source, R.id.total_commission_amount, "field 'totalCommissionAmount'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyDataSurveyFragment target = this.target;
    // A second unbind call fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that still touches these fields sees null instead of the views of
    // a destroyed layout.
    target.timeFilterRv = null;
    target.totalOrderAmount = null;
    target.totalRefundAmount = null;
    target.totalOrderCount = null;
    target.totalMemberCount = null;
    target.totalCommissionAmount = null;
  }
}
