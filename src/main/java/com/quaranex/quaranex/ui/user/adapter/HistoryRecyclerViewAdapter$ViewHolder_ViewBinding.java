/*
 * Connects a HistoryRecyclerViewAdapter.ViewHolder to its row by looking up the day label and the
 * nested RecyclerView under the source view in the constructor. unbind returns both fields to
 * null. Because target is cleared on the first call, a second call throws.
 */
package com.quaranex.quaranex.ui.user.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class HistoryRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HistoryRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public HistoryRecyclerViewAdapter$ViewHolder_ViewBinding(HistoryRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvHistoryDay = Utils.findRequiredViewAsType(source, R.id.tv_history_day, "field 'tvHistoryDay'", TextView.class);
    // The field is named rvHistoryView but is found by the id list_history, so the row layout must
    // keep that id.
    target.rvHistoryView = Utils.findRequiredViewAsType(source, R.id.list_history, "field 'rvHistoryView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistoryDay = null;
    target.rvHistoryView = null;
  }
}
