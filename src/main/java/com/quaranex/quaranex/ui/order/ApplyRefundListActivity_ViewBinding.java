/*
 * Binds the two views of ApplyRefundListActivity by id when constructed and clears them on unbind,
 * chaining to the base activity binding both times.
 */
package com.quaranex.quaranex.ui.order;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class ApplyRefundListActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ApplyRefundListActivity target;

  @UiThread
  public ApplyRefundListActivity_ViewBinding(ApplyRefundListActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the layout lacks this id
    // or the view has another type.
    target.refundRv = Utils.findRequiredViewAsType(source, R.id.refund_rv, "field 'refundRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ApplyRefundListActivity target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundRv = null;
    target.smartRefreshLayout = null;

    super.unbind();
  }
}
