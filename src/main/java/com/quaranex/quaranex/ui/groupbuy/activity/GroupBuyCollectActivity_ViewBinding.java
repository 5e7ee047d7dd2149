/*
 * Connects GroupBuyCollectActivity to its layout by looking up the list and refresh views by id
 * and storing them in the activity's fields. unbind clears both fields and throws if the binding
 * was already cleared. No click listeners are set here, so unbind has none to remove.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuyCollectActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GroupBuyCollectActivity target;

  @UiThread
  public GroupBuyCollectActivity_ViewBinding(GroupBuyCollectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.groupBuyRv = Utils.findRequiredViewAsType(source, R.id.group_buy_rv, "field 'groupBuyRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GroupBuyCollectActivity target = this.target;
    // A second unbind call fails here instead of passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupBuyRv = null;
    target.smartRefreshLayout = null;

    super.unbind();
  }
}
