/*
 * Looks up the five views of a goods row inside the inflated item view, stores them in the
 * holder's public fields, and nulls them again on unbind. The constructor is reached through
 * ButterKnife.bind in the holder's constructor, so every field is set before onBindViewHolder
 * first touches it.
 */
package com.quaranex.quaranex.ui.promotion.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.quaranex.quaranex.R;

public class ZheNengLiangAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ZheNengLiangAdapter.ViewHolder target;

  @UiThread
  public ZheNengLiangAdapter$ViewHolder_ViewBinding(ZheNengLiangAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type, so
    // a layout change fails when the holder is created rather than at first use.
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ShapeableImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvStyleLabel = Utils.findRequiredViewAsType(source, R.id.tvStyleLabel, "field 'tvStyleLabel'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.goodSign = Utils.findRequiredViewAsType(source, R.id.goodSign, "field 'goodSign'", QMUIFloatLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZheNengLiangAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.tvTitle = null;
    target.tvStyleLabel = null;
    target.tvPrice = null;
    target.goodSign = null;
  }
}
