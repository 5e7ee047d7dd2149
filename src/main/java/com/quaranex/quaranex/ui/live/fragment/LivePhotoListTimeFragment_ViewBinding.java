/*
 * Connects LivePhotoListTimeFragment to its layout: the constructor looks up rv_photo in the given
 * view and stores it in rvPhoto, and unbind clears that field again.
 */
package com.quaranex.quaranex.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class LivePhotoListTimeFragment_ViewBinding implements Unbinder {

  public LivePhotoListTimeFragment target;

  @UiThread
  public LivePhotoListTimeFragment_ViewBinding(LivePhotoListTimeFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePhotoListTimeFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhoto = null;
  }
}
