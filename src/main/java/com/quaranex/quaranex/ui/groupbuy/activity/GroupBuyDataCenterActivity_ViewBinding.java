/*
 * Connects GroupBuyDataCenterActivity to its layout by looking up the tab layout and the pager by
 * id and storing them in the activity's fields. unbind clears both fields, throws if the binding
 * was already cleared, and then runs the parent unbind.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuyDataCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  public GroupBuyDataCenterActivity target;

  @UiThread
  public GroupBuyDataCenterActivity_ViewBinding(GroupBuyDataCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager_2, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    GroupBuyDataCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager2 = null;

    super.unbind();
  }
}
