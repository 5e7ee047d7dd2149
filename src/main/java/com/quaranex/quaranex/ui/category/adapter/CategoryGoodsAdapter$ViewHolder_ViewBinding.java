/*
 * Assigns the thumbnail ImageView and text TextView of a CategoryGoodsAdapter row holder from the
 * row view, failing fast if either id is absent or of the wrong type. The holder's
 * ButterKnife.bind call creates it for each row. unbind nulls both fields and can run only once.
 */
package com.quaranex.quaranex.ui.category.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class CategoryGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CategoryGoodsAdapter.ViewHolder target;

  @UiThread
  public CategoryGoodsAdapter$ViewHolder_ViewBinding(CategoryGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryGoodsAdapter.ViewHolder target = this.target;
    // Guards against a second unbind; target is cleared before the fields so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.tvText = null;
  }
}
