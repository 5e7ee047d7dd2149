/*
 * Binds the write-off screen's tab strip and ViewPager2 from the inflated layout into the
 * activity's fields when the binding is built, and clears them again in unbind; the base binding
 * is set up first and torn down last.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuyGoodsWriteOffActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GroupBuyGoodsWriteOffActivity activity;

  @UiThread
  public GroupBuyGoodsWriteOffActivity_ViewBinding(GroupBuyGoodsWriteOffActivity activity,
      View source) {
    super(activity, source);
    this.activity = activity;

    activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    activity.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    GroupBuyGoodsWriteOffActivity activity = this.activity;
    // unbind may run only once per binding: a second call finds the activity reference already
    // null and throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tabLayout = null;
    activity.viewPager2 = null;

    super.unbind();
  }
}
