/*
 * Connects tabLayout and viewPager2 to their views in the GroupBuyOrderFragment layout and routes
 * back_button clicks to onClickBack. unbind clears all of these. Each lookup uses a required-view
 * call that throws if the id is not found in the source view.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.R;

public class GroupBuyOrderFragment_ViewBinding implements Unbinder {
  public GroupBuyOrderFragment target;

  /**
   * Kept so unbind can detach the click listener that was set on this view.
   */
  public View backButton;

  @UiThread
  public GroupBuyOrderFragment_ViewBinding(final GroupBuyOrderFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager2'", ViewPager2.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onClickBack'");
    backButton = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's re-enable has
    // run, so a quick double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyOrderFragment target = this.target;
    // Binding is single-use; once target is cleared, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager2 = null;

    // Removing the listener stops a later click from reaching the fragment after it has been
    // released.
    this.backButton.setOnClickListener(null);
    this.backButton = null;
  }
}
