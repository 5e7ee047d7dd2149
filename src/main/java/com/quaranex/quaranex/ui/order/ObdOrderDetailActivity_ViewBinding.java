/*
 * Connects the order-detail activity to its inflated layout: the constructor looks up each
 * required view in `source`, stores it in a field on the activity, and attaches debounced click
 * listeners to six views that forward to activity methods. The binding keeps its own references to
 * those six clickable views so that `unbind` can detach their listeners later. `unbind` reverses
 * the constructor by clearing every assigned field, removing the listeners and then delegating to
 * the base binding. Only one `unbind` per binding is allowed, because a second call finds `target`
 * already null and throws.
 */
package com.quaranex.quaranex.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;

public class ObdOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled first in `unbind`, so a null value marks the binding as
   * already cleared.
   */
  public ObdOrderDetailActivity target;

  /**
   * Views kept only so that `unbind` can remove the click listeners attached to them; the activity
   * holds its own typed references separately.
   */
  public View btnReceiptView;

  public View btnLogisticsView;

  public View btnUpdateAddressView;

  public View orderNoCopyView;

  public View transNoCopyView;

  public View customerServiceView;

  @UiThread
  public ObdOrderDetailActivity_ViewBinding(ObdOrderDetailActivity target, View source) {
    // The base binding runs first, so fields declared by the base activity are bound before this
    // class binds its own.
    super(target, source);
    this.target = target;
    // A required lookup fails with an exception if the id is missing from `source` or the view is
    // not the expected type; the quoted text names the field in that error message.
    target.rvGoods = Utils.findRequiredViewAsType(source, 2131232522, "field 'rvGoods'", RecyclerView.class);
    target.rvLikeGoods = Utils.findRequiredViewAsType(source, 2131232532, "field 'rvLikeGoods'", RecyclerView.class);
    View view;
    // For views that carry both a field and a click method, the raw view is looked up once and the
    // description names both, so a failure points at either use.
    view = Utils.findRequiredView(source, 2131230961, "field 'btnReceipt' and method 'createOrderInfo'");
    target.btnReceipt = Utils.castView(view, 2131230961, "field 'btnReceipt'", Button.class);
    // The same view is kept in `btnReceiptView` for listener removal and reused as `view` for the
    // listener call below.
    view = btnReceiptView = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // processed, so `createOrderInfo` is not triggered twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.createOrderInfo();
      }
    });
    view = Utils.findRequiredView(source, 2131230955, "field 'btnLogistics' and method 'logisticsInfo'");
    target.btnLogistics = Utils.castView(view, 2131230955, "field 'btnLogistics'", Button.class);
    view = btnLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.logisticsInfo();
      }
    });
    target.tvFullAddress = Utils.findRequiredViewAsType(source, 2131232852, "field 'tvFullAddress'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, 2131232859, "field 'tvMobile'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, 2131232875, "field 'tvOrderTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, 2131232871, "field 'tvOrderNo'", TextView.class);
    target.tvExpressNo = Utils.findRequiredViewAsType(source, 2131232817, "field 'tvExpressNo'", TextView.class);
    target.tvTransNo = Utils.findRequiredViewAsType(source, 2131232934, "field 'tvTransNo'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, 2131232052, "field 'llBottom'", LinearLayout.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, 2131231911, "field 'ivLocation'", ImageView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, 2131232874, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderBoardTax = Utils.findRequiredViewAsType(source, 2131232869, "field 'tvOrderBoardTax'", TextView.class);
    target.tvOrderPay = Utils.findRequiredViewAsType(source, 2131232873, "field 'tvOrderPay'", TextView.class);
    target.expressFee = Utils.findRequiredViewAsType(source, 2131231249, "field 'expressFee'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131232925, "field 'tvTitle'", TextView.class);
    target.llExpressContainer = Utils.findRequiredViewAsType(source, 2131232057, "field 'llExpressContainer'", LinearLayout.class);
    target.linearBoardTax = Utils.findRequiredViewAsType(source, 2131231990, "field 'linearBoardTax'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131230970, "field 'btnUpdateAddress' and method 'btnUpdateAddress'");
    target.btnUpdateAddress = Utils.castView(view, 2131230970, "field 'btnUpdateAddress'", AppCompatTextView.class);
    view = btnUpdateAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.btnUpdateAddress();
      }
    });
    // These two views have no activity field, only a click method, so they are kept solely in this
    // binding; both route to `copy`, which receives the clicked view to tell them apart.
    view = Utils.findRequiredView(source, 2131232872, "method 'copy'");
    orderNoCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.copy(v);
      }
    });
    view = Utils.findRequiredView(source, 2131232935, "method 'copy'");
    transNoCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.copy(v);
      }
    });
    // `customerService` takes no argument, unlike `copy`, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, 2131231127, "method 'customerService'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.customerService();
      }
    });
  }

  @Override
  public void unbind() {
    ObdOrderDetailActivity target = this.target;
    // Guards against a second `unbind`, where `this.target` was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a repeated call fails at the guard even if a later step
    // throws.
    this.target = null;
    target.rvGoods = null;
    target.rvLikeGoods = null;
    target.btnReceipt = null;
    target.btnLogistics = null;
    target.tvFullAddress = null;
    target.tvMobile = null;
    target.tvOrderTime = null;
    target.tvOrderNo = null;
    target.tvExpressNo = null;
    target.tvTransNo = null;
    target.llBottom = null;
    target.ivLocation = null;
    target.tvOrderPrice = null;
    target.tvOrderBoardTax = null;
    target.tvOrderPay = null;
    target.expressFee = null;
    target.tvTitle = null;
    target.llExpressContainer = null;
    target.linearBoardTax = null;
    target.btnUpdateAddress = null;
    // Listeners are removed from the retained views so that the anonymous listeners, which capture
    // `target`, no longer keep the activity reachable.
    btnReceiptView.setOnClickListener(null);
    btnReceiptView = null;
    btnLogisticsView.setOnClickListener(null);
    btnLogisticsView = null;
    btnUpdateAddressView.setOnClickListener(null);
    btnUpdateAddressView = null;
    orderNoCopyView.setOnClickListener(null);
    orderNoCopyView = null;
    transNoCopyView.setOnClickListener(null);
    transNoCopyView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    // The base binding is cleared last, mirroring the constructor, which bound the base fields
    // first.
    super.unbind();
  }
}
