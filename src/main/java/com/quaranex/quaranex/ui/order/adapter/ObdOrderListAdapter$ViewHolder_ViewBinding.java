/*
 * Binds the ten view fields of an ObdOrderListAdapter.ViewHolder to views under a source view, and
 * clears them on unbind. The constructor resolves each field by resource id and expected type.
 * unbind nulls the same fields and can succeed only once per binding object.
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

/**
 * Keeps the holder between binding and unbind. Null marks a binding that has already been cleared.
 */
public class ObdOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ObdOrderListAdapter.ViewHolder target;

  @UiThread
  public ObdOrderListAdapter$ViewHolder_ViewBinding(ObdOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws when the id is missing or the view is not the
    // requested class, naming the quoted field.
    target.btnReceiving = Utils.findRequiredViewAsType(source, R.id.btn_receiving, "field 'btnReceiving'", Button.class);
    target.btnLogistics = Utils.findRequiredViewAsType(source, R.id.btn_logistics, "field 'btnLogistics'", Button.class);
    target.btnUpdateAddress = Utils.findRequiredViewAsType(source, R.id.btn_update_address, "field 'btnUpdateAddress'", Button.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    // Field names do not match ids here: tvCount binds to obd_count, and obdNo is the TextView
    // bound to obd_no.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.obd_count, "field 'tvCount'", TextView.class);
    target.obdNo = Utils.findRequiredViewAsType(source, R.id.obd_no, "field 'obdNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.obdTotalAmount = Utils.findRequiredViewAsType(source, R.id.obd_total_amount, "field 'obdTotalAmount'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvSts = Utils.findRequiredViewAsType(source, R.id.tv_sts, "field 'tvSts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObdOrderListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means the guard above catches every repeated call.
    this.target = null;

    target.btnReceiving = null;
    target.btnLogistics = null;
    target.btnUpdateAddress = null;
    target.rvImg = null;
    target.tvCount = null;
    target.obdNo = null;
    target.tvTime = null;
    target.obdTotalAmount = null;
    target.tvShopName = null;
    target.tvSts = null;
  }
}
