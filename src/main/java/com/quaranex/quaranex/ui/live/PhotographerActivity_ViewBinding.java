/*
 * Connects PhotographerActivity to its layout by finding the tab strip and the pager in the source
 * view and storing them in the activity's fields. unbind clears both once, then releases the base
 * binding.
 */
package com.quaranex.quaranex.ui.live;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class PhotographerActivity_ViewBinding extends BaseActivity_ViewBinding {
  public PhotographerActivity target;

  @UiThread
  public PhotographerActivity_ViewBinding(PhotographerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    PhotographerActivity target = this.target;
    // Calling unbind twice fails here, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager2 = null;

    super.unbind();
  }
}
