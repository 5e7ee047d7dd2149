/*
 * Binds the TabLayout and ViewPager2 into CommonGroupActivity's fields and wires no click
 * handlers. unbind nulls both fields through a local copy before the base unbind, and throws if
 * called twice.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class CommonGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
  public CommonGroupActivity target;

  @UiThread
  public CommonGroupActivity_ViewBinding(CommonGroupActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager_2, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    CommonGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager2 = null;

    super.unbind();
  }
}
