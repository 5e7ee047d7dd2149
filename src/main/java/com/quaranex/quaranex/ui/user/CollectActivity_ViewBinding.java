/*
 * Binds the favorites RecyclerView and SmartRefreshLayout into CollectActivity's fields and sends
 * debounced img_back taps to back. Fields are filled after the base constructor runs. unbind nulls
 * them, removes the listener, then calls the base unbind, and a second call throws.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class CollectActivity_ViewBinding extends BaseActivity_ViewBinding {
  public CollectActivity target;

  public View backView;

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.collectRv = Utils.findRequiredViewAsType(source, R.id.collect_rv, "field 'collectRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable after this.target is nulled, so its view fields
    // can still be cleared.
    CollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectRv = null;
    target.smartRefreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
