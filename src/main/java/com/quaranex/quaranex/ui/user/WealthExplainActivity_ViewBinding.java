/*
 * Binds the explain screen's linear container and third image from the inflated layout into the
 * activity, and clears them on unbind so the activity holds no stale view references.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class WealthExplainActivity_ViewBinding extends BaseActivity_ViewBinding {
  public WealthExplainActivity target;

  @UiThread
  public WealthExplainActivity_ViewBinding(WealthExplainActivity target, View source) {
    super(target, source);
    this.target = target;

    // A missing id or a view of another type makes these lookups throw, with the quoted field name
    // in the message.
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayoutCompat.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img3'", ImageView.class);
  }

  @Override
  public void unbind() {
    WealthExplainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes a repeated unbind throw instead of running twice.
    // The parent is unbound last.
    this.target = null;

    target.linear = null;
    target.img3 = null;

    super.unbind();
  }
}
