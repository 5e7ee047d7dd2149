/*
 * Fills MiaoShaAdapter.ViewHolder's thumbnail and description fields from an item view and clears
 * them on unbind. Lookup throws if a view is missing or of the wrong type. A second unbind throws
 * because target is already null.
 */
package com.quaranex.quaranex.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class MiaoShaAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MiaoShaAdapter.ViewHolder target;

  @UiThread
  public MiaoShaAdapter$ViewHolder_ViewBinding(MiaoShaAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind reads target into a local first, so it can null the field and still clear the
    // holder's views.
    MiaoShaAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.tvDesc = null;
  }
}
