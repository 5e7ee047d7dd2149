/*
 * Binds each view field of an OrderListAdapter.ViewHolder to the view with the matching id under
 * the row's root view, and clears those fields again on unbind. The constructor resolves all ten
 * fields at once. Each lookup fails at once if the id is absent or its view has another type.
 * unbind drops the holder reference before touching the fields, so the binding can be used up only
 * once.
 */
package com.quaranex.quaranex.ui.order.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OrderListAdapter.ViewHolder target;

  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    // The holder is kept so unbind knows which fields to clear; a null here afterwards marks the
    // binding as already released.
    this.target = target;

    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btnPay, "field 'btnPay'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnUpdateAddress = Utils.findRequiredViewAsType(source, R.id.btnUpdateAddress, "field 'btnUpdateAddress'", Button.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvSts = Utils.findRequiredViewAsType(source, R.id.tvSts, "field 'tvSts'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here, rather than quietly clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoods = null;
    target.btnPay = null;
    target.btnCancel = null;
    target.btnUpdateAddress = null;
    target.tvAmount = null;
    target.tvShopName = null;
    target.tvCount = null;
    target.tvTime = null;
    target.tvSts = null;
    target.tvPay = null;
  }
}
