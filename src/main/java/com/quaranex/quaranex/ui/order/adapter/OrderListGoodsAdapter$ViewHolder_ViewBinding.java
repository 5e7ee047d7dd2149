/*
 * Fills the four view fields of an OrderListGoodsAdapter.ViewHolder from the row's root view by id
 * and type, and nulls them again on unbind. Each lookup fails at once if the id is absent or the
 * view has another type.
 */
package com.quaranex.quaranex.ui.order.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaranex.quaranex.R;

public class OrderListGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OrderListGoodsAdapter.ViewHolder target;

  @UiThread
  public OrderListGoodsAdapter$ViewHolder_ViewBinding(OrderListGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", SimpleDraweeView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind is caught by the null check above.
    this.target = null;

    target.ivThumbnail = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvCount = null;
  }
}
