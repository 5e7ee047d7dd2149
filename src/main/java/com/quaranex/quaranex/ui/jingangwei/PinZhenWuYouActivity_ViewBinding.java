/*
 * Binds PinZhenWuYouActivity's navbar, tab strip and pager fields to views in its layout, throwing
 * if any is missing or has a different type, and nulls them again on unbind.
 */
package com.quaranex.quaranex.ui.jingangwei;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class PinZhenWuYouActivity_ViewBinding extends BaseActivity_ViewBinding {
  public PinZhenWuYouActivity target;

  @UiThread
  public PinZhenWuYouActivity_ViewBinding(PinZhenWuYouActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rlNavbar = Utils.findRequiredViewAsType(source, R.id.rl_navbar, "field 'rlNavbar'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PinZhenWuYouActivity target = this.target;
    // Only one unbind is allowed; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNavbar = null;
    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
