/*
 * Looks up the list fragment's RecyclerView and SmartRefreshLayout by id in the inflated view and
 * assigns them to its fields. A missing or wrongly typed view fails at bind time instead of later.
 * unbind clears both fields.
 */
package com.quaranex.quaranex.ui.card;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.R;

public class CardListFragment_ViewBinding implements Unbinder {
  public CardListFragment target;

  @UiThread
  public CardListFragment_ViewBinding(CardListFragment target, View source) {
    this.target = target;

    target.cardRv = Utils.findRequiredViewAsType(source, R.id.cardRv, "field 'cardRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardListFragment target = this.target;
    // target is nulled on the first unbind, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardRv = null;
    target.smartRefreshLayout = null;
  }
}
