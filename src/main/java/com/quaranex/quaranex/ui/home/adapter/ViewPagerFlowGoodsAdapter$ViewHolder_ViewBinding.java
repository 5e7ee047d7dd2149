/*
 * Binds the six views of one flow-goods card onto ViewPagerFlowGoodsAdapter.ViewHolder and
 * releases them again. ButterKnife.bind in the holder's constructor locates this class by the
 * holder's binary name plus "_ViewBinding" and calls its constructor. unbind is meant to run once
 * for each binding.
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

public class ViewPagerFlowGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ViewPagerFlowGoodsAdapter.ViewHolder target;

  @UiThread
  public ViewPagerFlowGoodsAdapter$ViewHolder_ViewBinding(ViewPagerFlowGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup fails with an exception naming the field when the id is missing or has a
    // different view type, so the card layout must contain all six ids.
    target.rvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'rvLayout'", ConstraintLayout.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ShapeableImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.goodSign = Utils.findRequiredViewAsType(source, R.id.good_sign, "field 'goodSign'", QMUIFloatLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerFlowGoodsAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw instead of silently
    // doing nothing.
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
