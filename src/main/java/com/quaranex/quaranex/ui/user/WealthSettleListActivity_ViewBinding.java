/*
 * Connects WealthSettleListActivity to its layout. It stores the three header TextViews, the
 * RecyclerView and the refresh layout in the activity's fields, and clears them again in unbind.
 * No click listeners are attached here; the activity sets the refresh layout's listeners itself.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

/**
 * Binds the settle list header texts, the list and its refresh layout.
 */
public class WealthSettleListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Stays non-null from construction until unbind; unbind throws if it is already null.
   */
  public WealthSettleListActivity target;

  @UiThread
  public WealthSettleListActivity_ViewBinding(final WealthSettleListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws with the field's name if the id is absent or the view has a different
    // type, so the layout must contain all five views.
    target.settleTitle = Utils.findRequiredViewAsType(source, R.id.settle_title, "field 'settleTitle'", TextView.class);
    target.settleAccount = Utils.findRequiredViewAsType(source, R.id.settle_account, "field 'settleAccount'", TextView.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmount'", TextView.class);
    target.settleRv = Utils.findRequiredViewAsType(source, R.id.settle_rv, "field 'settleRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WealthSettleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settleTitle = null;
    target.settleAccount = null;
    target.totalAmount = null;
    target.settleRv = null;
    target.smartRefreshLayout = null;

    super.unbind();
  }
}
