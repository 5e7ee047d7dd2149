/*
 * Binds the goods fragment's list and refresh layout by id into its fields, and clears both fields
 * when unbind runs. A missing or wrongly typed view throws during binding.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.R;

public class GroupBuyDeliveryGoodsFragment_ViewBinding implements Unbinder {
  public GroupBuyDeliveryGoodsFragment target;

  @UiThread
  public GroupBuyDeliveryGoodsFragment_ViewBinding(GroupBuyDeliveryGoodsFragment target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // the error.
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyDeliveryGoodsFragment target = this.target;
    // A second unbind call throws, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's goodsRv and smartRefreshLayout fields are null.
    target.goodsRv = null;
    target.smartRefreshLayout = null;
  }
}
