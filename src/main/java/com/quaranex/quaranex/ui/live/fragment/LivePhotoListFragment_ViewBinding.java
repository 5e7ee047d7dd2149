/*
 * Finds the RecyclerView with id rvPhoto in the inflated layout and stores it in
 * LivePhotoListFragment.rvPhoto, and unbind sets that field back to null. A missing view makes the
 * constructor throw.
 */
package com.quaranex.quaranex.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class LivePhotoListFragment_ViewBinding implements Unbinder {
  public LivePhotoListFragment target;

  @UiThread
  public LivePhotoListFragment_ViewBinding(LivePhotoListFragment target, View source) {
    this.target = target;

    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rvPhoto, "field 'rvPhoto'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePhotoListFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhoto = null;
  }
}
