/*
 * Binds the write-off screen's tab layout and ViewPager2 from the source view into the activity's
 * fields. unbind clears them and can run only once.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuyWriteOffActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GroupBuyWriteOffActivity target;

  @UiThread
  public GroupBuyWriteOffActivity_ViewBinding(GroupBuyWriteOffActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    GroupBuyWriteOffActivity target = this.target;
    // Throws if called twice, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager2 = null;

    super.unbind();
  }
}
