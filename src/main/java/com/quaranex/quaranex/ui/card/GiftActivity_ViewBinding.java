/*
 * Looks up tabLayout and viewPager2 by id and assigns them to GiftActivity. It also attaches a
 * debouncing click listener to searchBtn that calls search(). The button is kept in searchButton
 * so unbind can detach that listener before clearing the fields and running the base unbind.
 */
package com.quaranex.quaranex.ui.card;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GiftActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GiftActivity target;

  public View searchButton;

  @UiThread
  public GiftActivity_ViewBinding(GiftActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPager2.class);
    View view;
    // searchBtn is required: a layout without it fails at bind time.
    view = Utils.findRequiredView(source, R.id.searchBtn, "method 'search'");
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    GiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager2 = null;

    // Removing the listener stops clicks from reaching an activity that has been unbound.
    searchButton.setOnClickListener(null);
    searchButton = null;

    super.unbind();
  }
}
