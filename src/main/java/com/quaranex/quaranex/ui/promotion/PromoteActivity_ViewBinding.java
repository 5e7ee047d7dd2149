/*
 * Binds tvTitle and rvGoods from source into PromoteActivity after the base binding, and unbind
 * nulls them before releasing the base binding; each lookup throws if its id is missing.
 */
package com.quaranex.quaranex.ui.promotion;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class PromoteActivity_ViewBinding extends BaseActivity_ViewBinding {
  public PromoteActivity target;

  @UiThread
  public PromoteActivity_ViewBinding(PromoteActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PromoteActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws IllegalStateException instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvGoods = null;

    super.unbind();
  }
}
