/*
 * Connects WorksFragment's worksRv field to the RecyclerView with id rv_works when constructed,
 * and clears it again in unbind.
 */
package com.quaranex.quaranex.ui.jingangwei.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class WorksFragment_ViewBinding implements Unbinder {
  public WorksFragment target;

  @UiThread
  public WorksFragment_ViewBinding(WorksFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or not a RecyclerView; the quoted field name goes into that
    // error message.
    target.worksRv = Utils.findRequiredViewAsType(source, R.id.rv_works, "field 'worksRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksFragment target = this.target;
    // Clearing target first makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.worksRv = null;
  }
}
