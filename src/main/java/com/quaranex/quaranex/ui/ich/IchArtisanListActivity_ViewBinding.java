/*
 * Binds the two views the artisan list uses into the activity's fields by id and clears them on
 * unbind. Construction fails if either view is missing or has the wrong type.
 */
package com.quaranex.quaranex.ui.ich;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class IchArtisanListActivity_ViewBinding extends BaseActivity_ViewBinding {
  public IchArtisanListActivity target;

  @UiThread
  public IchArtisanListActivity_ViewBinding(IchArtisanListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvArtisan = Utils.findRequiredViewAsType(source, R.id.rv_artisan, "field 'rvArtisan'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IchArtisanListActivity target = this.target;
    // target is set to null on the first unbind, so a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArtisan = null;
    target.smartRefreshLayout = null;

    super.unbind();
  }
}
