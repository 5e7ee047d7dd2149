/*
 * Finds the TabLayout and the ViewPager2 by id in the inflated layout and stores them in
 * LivePhotoFragment's fields, and unbind sets both back to null. If either view is missing, the
 * constructor throws. target is cleared on the first unbind, so a second call throws
 * IllegalStateException.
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

public class LivePhotoFragment_ViewBinding implements Unbinder {
  public LivePhotoFragment target;

  @UiThread
  public LivePhotoFragment_ViewBinding(LivePhotoFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager2 = null;
  }
}
