/*
 * Looks up a goods row's SimpleDraweeView thumbnail and its title, subtitle, price and buy
 * TextViews by id, and stores each in the holder. unbind nulls all five fields and allows itself
 * to run only once.
 */
package com.quaranex.quaranex.ui.promotion.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaranex.quaranex.R;

public class PromoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PromoteAdapter.ViewHolder target;

  @UiThread
  public PromoteAdapter$ViewHolder_ViewBinding(PromoteAdapter.ViewHolder target, View source) {
    this.target = target;

    // The thumbnail must be a SimpleDraweeView in the layout; any other type or a missing id
    // throws here.
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoteAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvPrice = null;
    target.tvBuy = null;
  }
}
