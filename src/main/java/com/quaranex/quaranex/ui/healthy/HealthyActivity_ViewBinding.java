/*
 * Butter Knife binding for HealthyActivity. It finds the tab layout, pager, banner and three
 * RecyclerViews and writes them into the activity's fields. It also wires both buttons to
 * onClickBtn, and on unbind it nulls the fields and removes those click listeners.
 */
package com.quaranex.quaranex.ui.healthy;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;
import com.youth.banner.Banner;

public class HealthyActivity_ViewBinding extends BaseActivity_ViewBinding {
  public HealthyActivity target;

  /**
   * Kept so that unbind can remove the listener it set on this button.
   */
  public View viewCourses;

  public View viewKnowledge;

  @UiThread
  public HealthyActivity_ViewBinding(final HealthyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager2'", ViewPager2.class);
    target.bannerGoods = Utils.findRequiredViewAsType(source, R.id.banner_goods, "field 'bannerGoods'", Banner.class);
    target.rvCourses = Utils.findRequiredViewAsType(source, R.id.rv_courses, "field 'rvCourses'", RecyclerView.class);
    target.rvKnowledge = Utils.findRequiredViewAsType(source, R.id.rv_knowledge, "field 'rvKnowledge'", RecyclerView.class);
    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_courses, "method 'onClickBtn'");
    viewCourses = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after another, so a double tap
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_knowledge, "method 'onClickBtn'");
    viewKnowledge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthyActivity target = this.target;
    // A second unbind fails here, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager2 = null;
    target.bannerGoods = null;
    target.rvCourses = null;
    target.rvKnowledge = null;
    target.rvBrand = null;

    // Removing the listeners stops the buttons from holding the activity after unbind.
    viewCourses.setOnClickListener(null);
    viewCourses = null;
    viewKnowledge.setOnClickListener(null);
    viewKnowledge = null;

    super.unbind();
  }
}
