/*
 * Fills the two view fields of IconNavAdapter.ViewHolder from an item view and clears them on
 * unbind. Lookup throws IllegalStateException if a view is missing or of another type. unbind
 * works once; a second call throws because target is already null.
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

public class IconNavAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; nulling it in unbind marks the binding as released.
   */
  public IconNavAdapter.ViewHolder target;

  @UiThread
  public IconNavAdapter$ViewHolder_ViewBinding(IconNavAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivIconImg = Utils.findRequiredViewAsType(source, R.id.ivIconImg, "field 'ivIconImg'", ImageView.class);
    target.tvIconText = Utils.findRequiredViewAsType(source, R.id.tvIconText, "field 'tvIconText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconNavAdapter.ViewHolder target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIconImg = null;
    target.tvIconText = null;
  }
}
