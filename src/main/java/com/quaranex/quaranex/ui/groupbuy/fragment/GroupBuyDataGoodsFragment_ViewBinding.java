/*
 * Assigns the data-goods fragment's four view fields from the inflated layout, throwing if an id
 * is missing, and unbind clears them once; no click listeners are set here, since the fragment
 * wires its own.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.R;

public class GroupBuyDataGoodsFragment_ViewBinding implements Unbinder {
  private GroupBuyDataGoodsFragment target;

  @UiThread
  public GroupBuyDataGoodsFragment_ViewBinding(GroupBuyDataGoodsFragment target, View source) {
    this.target = target;

    target.timeFilterRv = Utils.findRequiredViewAsType(source, R.id.time_filter_rv, "field 'timeFilterRv'", RecyclerView.class);
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyDataGoodsFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeFilterRv = null;
    target.goodsRv = null;
    target.smartRefreshLayout = null;
    target.etSearch = null;
  }
}
