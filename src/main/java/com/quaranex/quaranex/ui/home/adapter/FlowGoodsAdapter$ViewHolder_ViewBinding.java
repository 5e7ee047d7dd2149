/*
 * Fills the six view fields of FlowGoodsAdapter.ViewHolder from an item view and clears them
 * again. The constructor looks up each id in source and casts it to the field's type. It throws
 * IllegalStateException, naming the field, if a view is missing or has another type. unbind nulls
 * the holder's fields and its own target, so a second call throws.
 */
package com.quaranex.quaranex.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.quaranex.quaranex.R;

public class FlowGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set to null by unbind to mark the binding as released.
   */
  public FlowGoodsAdapter.ViewHolder target;

  @UiThread
  public FlowGoodsAdapter$ViewHolder_ViewBinding(FlowGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each quoted description is used only in the exception message when lookup or cast fails.
    target.rvLayout = Utils.findRequiredViewAsType(source, R.id.rvLayout, "field 'rvLayout'", ConstraintLayout.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ShapeableImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.goodSign = Utils.findRequiredViewAsType(source, R.id.goodSign, "field 'goodSign'", QMUIFloatLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowGoodsAdapter.ViewHolder target = this.target;
    // Stops a second unbind, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLayout = null;
    target.ivThumbnail = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.rv = null;
    target.goodSign = null;
  }
}
