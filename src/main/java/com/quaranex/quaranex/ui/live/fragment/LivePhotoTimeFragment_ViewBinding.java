/*
 * Connects LivePhotoTimeFragment to its layout by looking up tab_layout and view_pager2 in the
 * given view and storing them in the fragment's fields; unbind clears both fields and throws if
 * called a second time.
 */
package com.quaranex.quaranex.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.R;

public class LivePhotoTimeFragment_ViewBinding implements Unbinder {

  public LivePhotoTimeFragment target;

  @UiThread
  public LivePhotoTimeFragment_ViewBinding(LivePhotoTimeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, so a layout lacking either id
    // fails as soon as the fragment binds.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePhotoTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager2 = null;
  }
}
