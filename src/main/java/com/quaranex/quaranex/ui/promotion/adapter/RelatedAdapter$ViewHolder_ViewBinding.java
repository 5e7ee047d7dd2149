/*
 * Looks up a recommendation row's thumbnail ImageView, title and price views by id and stores them
 * in the holder. unbind nulls the three fields and allows itself to run only once.
 */
package com.quaranex.quaranex.ui.promotion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class RelatedAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RelatedAdapter.ViewHolder target;

  @UiThread
  public RelatedAdapter$ViewHolder_ViewBinding(RelatedAdapter.ViewHolder target, View source) {
    this.target = target;

    // This throws if an id is missing from the row layout or the view has another type.
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelatedAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.tvTitle = null;
    target.tvPrice = null;
  }
}
