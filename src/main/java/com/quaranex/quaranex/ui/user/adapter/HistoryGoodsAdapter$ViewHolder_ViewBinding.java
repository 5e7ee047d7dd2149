/*
 * Connects a HistoryGoodsAdapter.ViewHolder to its row by finding the thumbnail and price views by
 * id under the source view and storing them in the holder's fields. The constructor does the
 * lookups, so the fields are filled as soon as binding exists, and unbind sets them back to null.
 */
package com.quaranex.quaranex.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class HistoryGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HistoryGoodsAdapter.ViewHolder target;

  @UiThread
  public HistoryGoodsAdapter$ViewHolder_ViewBinding(HistoryGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvSold = Utils.findRequiredViewAsType(source, R.id.tv_sold, "field 'tvSold'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryGoodsAdapter.ViewHolder target = this.target;
    // target is read first and then cleared, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.tvSold = null;
  }
}
