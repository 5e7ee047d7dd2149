/*
 * Binds the income screen's total TextView and its RecyclerView from the layout into the activity,
 * and releases them on unbind.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class WealthIncomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  public WealthIncomeActivity target;

  @UiThread
  public WealthIncomeActivity_ViewBinding(WealthIncomeActivity target, View source) {
    super(target, source);
    this.target = target;

    // A missing id or a wrong view type makes these lookups throw, naming the field, before the
    // activity can use them.
    target.totalAccount = Utils.findRequiredViewAsType(source, R.id.total_account, "field 'totalAccount'", TextView.class);
    target.wealthRv = Utils.findRequiredViewAsType(source, R.id.wealth_rv, "field 'wealthRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WealthIncomeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first turns a second unbind into an IllegalStateException. The parent binding
    // is released after this class's fields.
    this.target = null;

    target.totalAccount = null;
    target.wealthRv = null;

    super.unbind();
  }
}
