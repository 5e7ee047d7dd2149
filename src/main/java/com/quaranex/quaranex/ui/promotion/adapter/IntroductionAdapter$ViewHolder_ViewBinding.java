/*
 * Finds the thumbnail ImageView in an introduction row and stores it in the holder. unbind nulls
 * that field and marks the binding as used up.
 */
package com.quaranex.quaranex.ui.promotion.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class IntroductionAdapter$ViewHolder_ViewBinding implements Unbinder {
  public IntroductionAdapter.ViewHolder target;

  @UiThread
  public IntroductionAdapter$ViewHolder_ViewBinding(IntroductionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // This throws if the row layout lacks iv_thumbnail or it is not an ImageView.
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroductionAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
  }
}
