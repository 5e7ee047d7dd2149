/*
 * Binds the commission fragment's views by id and routes their clicks: the type header calls
 * onClickType, and both sort headers call onClickBtn with the tapped view. Building it fills the
 * target's view fields; unbind reverses that once, clearing the fields and detaching the three
 * click listeners.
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

public class GroupBuyCommissionFragment_ViewBinding implements Unbinder {
  private GroupBuyCommissionFragment target;

  /**
   * These three header views are kept so unbind can remove the listeners set on them.
   */
  private View groupBuyTypeView;

  private View groupBuyTimeView;

  private View groupBuyAmountView;

  @UiThread
  public GroupBuyCommissionFragment_ViewBinding(final GroupBuyCommissionFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout has no such id, so a missing
    // view shows up at bind time rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.group_buy_type, "field 'groupBuyType' and method 'onClickType'");
    target.groupBuyType = Utils.castView(view, R.id.group_buy_type, "field 'groupBuyType'", AppCompatTextView.class);
    groupBuyTypeView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the fragment, so a
    // quick double tap does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickType();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_buy_time, "field 'groupBuyTime' and method 'onClickBtn'");
    target.groupBuyTime = Utils.castView(view, R.id.group_buy_time, "field 'groupBuyTime'", AppCompatTextView.class);
    groupBuyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // One method handles both sort headers; it tells them apart by the id of v.
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_buy_amount, "field 'groupBuyAmount' and method 'onClickBtn'");
    target.groupBuyAmount = Utils.castView(view, R.id.group_buy_amount, "field 'groupBuyAmount'", AppCompatTextView.class);
    groupBuyAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyCommissionFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupBuyType = null;
    target.groupBuyTime = null;
    target.groupBuyAmount = null;
    target.goodsRv = null;
    target.smartRefreshLayout = null;

    groupBuyTypeView.setOnClickListener(null);
    groupBuyTypeView = null;
    groupBuyTimeView.setOnClickListener(null);
    groupBuyTimeView = null;
    groupBuyAmountView.setOnClickListener(null);
    groupBuyAmountView = null;
  }
}
