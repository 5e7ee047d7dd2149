/*
 * Connects CrossBorderShopActivity's tab layout, pager and goods-list button to the inflated
 * layout, and clears them again in unbind. Lookups are required and typed, so a missing id or a
 * view of the wrong class fails during binding.
 */
package com.quaranex.quaranex.ui.jingangwei;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.widget.viewpager.AutoHeightViewPager;

public class CrossBorderShopActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CrossBorderShopActivity target;

  private View goodsListView;

  @UiThread
  public CrossBorderShopActivity_ViewBinding(final CrossBorderShopActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tlNav = Utils.findRequiredViewAsType(source, R.id.tl_nav, "field 'tlNav'", TabLayout.class);
    target.ahvpGoods = Utils.findRequiredViewAsType(source, R.id.ahvp_goods, "field 'ahvpGoods'", AutoHeightViewPager.class);
    // The button is kept in a field so that unbind can detach the debounced listener that calls
    // gotoGoodsList.
    goodsListView = Utils.findRequiredView(source, R.id.btn_goods_list, "method 'gotoGoodsList'");
    goodsListView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoGoodsList();
      }
    });
  }

  @Override
  public void unbind() {
    CrossBorderShopActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlNav = null;
    target.ahvpGoods = null;

    goodsListView.setOnClickListener(null);
    goodsListView = null;

    super.unbind();
  }
}
