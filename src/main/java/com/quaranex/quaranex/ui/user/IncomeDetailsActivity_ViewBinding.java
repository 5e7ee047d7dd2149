/*
 * Connects an IncomeDetailsActivity to its inflated layout: the constructor looks up the detailRv
 * list and the smartRefreshLayout by id through ButterKnife's Utils and stores them in the
 * activity's fields, and unbind clears those fields again before handing off to the base binding.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class IncomeDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  public IncomeDetailsActivity target;

  @UiThread
  public IncomeDetailsActivity_ViewBinding(IncomeDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.detailRv = Utils.findRequiredViewAsType(source, R.id.detailRv, "field 'detailRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IncomeDetailsActivity target = this.target;
    // Clearing this.target right after this check makes a second unbind fail here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailRv = null;
    target.smartRefreshLayout = null;

    super.unbind();
  }
}
