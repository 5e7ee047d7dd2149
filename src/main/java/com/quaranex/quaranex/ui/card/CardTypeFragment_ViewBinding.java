/*
 * Looks up tabLayout and viewPager2 by id in the inflated view and assigns them to
 * CardTypeFragment. A missing or wrongly typed view fails when the fragment binds in onCreateView.
 * unbind nulls both fields and throws if it is called a second time.
 */
package com.quaranex.quaranex.ui.card;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.R;

public class CardTypeFragment_ViewBinding implements Unbinder {
  public CardTypeFragment target;

  @UiThread
  public CardTypeFragment_ViewBinding(CardTypeFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager2 = null;
  }
}
