/*
 * Connects JiangRenDetailActivity's header and pager fields to views found in the inflated layout,
 * and releases them on unbind. The constructor assigns all six fields at once, and unbind nulls
 * them before handing over to the base binding.
 */
package com.quaranex.quaranex.ui.jingangwei;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class JiangRenDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  public JiangRenDetailActivity target;

  @UiThread
  public JiangRenDetailActivity_ViewBinding(JiangRenDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the ID is missing or the view has a different type, and the quoted
    // text names the field in that error.
    target.jianrenImg = Utils.findRequiredViewAsType(source, R.id.jianren_img, "field 'jianrenImg'", ShapeableImageView.class);
    target.jianrenName = Utils.findRequiredViewAsType(source, R.id.jianren_name, "field 'jianrenName'", TextView.class);
    target.jiangrenType = Utils.findRequiredViewAsType(source, R.id.jiangren_type, "field 'jiangrenType'", TextView.class);
    target.jiangDesc = Utils.findRequiredViewAsType(source, R.id.jiang_desc, "field 'jiangDesc'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    JiangRenDetailActivity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jianrenImg = null;
    target.jianrenName = null;
    target.jiangrenType = null;
    target.jiangDesc = null;
    target.tabLayout = null;
    target.viewPager2 = null;

    super.unbind();
  }
}
