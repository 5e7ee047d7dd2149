/*
 * Binds the result screen's three status texts and goods list, and routes taps on the home and
 * order-list views to showHome and showOrderList. Those two views have no activity field, so they
 * are kept here only so unbind can detach their listeners. unbind clears everything and throws if
 * it runs twice.
 */
package com.quaranex.quaranex.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class OrderResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  public OrderResultActivity target;

  public View showHomeView;
  public View showOrderListView;

  @UiThread
  public OrderResultActivity_ViewBinding(final OrderResultActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    View view;
    // Only the click is bound here, but a missing tv_home still makes the constructor throw, as it
    // does for the required fields.
    view = Utils.findRequiredView(source, R.id.tv_home, "method 'showHome'");
    showHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_list, "method 'showOrderList'");
    showOrderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrderList();
      }
    });
  }

  @Override
  public void unbind() {
    OrderResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFail = null;
    target.tvSuccess = null;
    target.tvCancel = null;
    target.rvGoods = null;

    // Detaching the listeners drops the references to the activity that the views would otherwise
    // keep holding.
    showHomeView.setOnClickListener(null);
    showHomeView = null;
    showOrderListView.setOnClickListener(null);
    showOrderListView = null;

    super.unbind();
  }
}
