/*
 * Connects GuSeGuXiangActivity's eight view fields and its detail button to the inflated layout,
 * and reverses this in unbind. Binding runs on the UI thread against the given source view, and
 * the parent binding is constructed first.
 */
package com.quaranex.quaranex.ui.jingangwei;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GuSeGuXiangActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GuSeGuXiangActivity target;

  private View detailView;

  @UiThread
  public GuSeGuXiangActivity_ViewBinding(final GuSeGuXiangActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class fails here,
    // and the message names the field.
    target.rlNavbar = Utils.findRequiredViewAsType(source, R.id.rl_navbar, "field 'rlNavbar'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.rlMainGoods = Utils.findRequiredViewAsType(source, R.id.rl_main_goods, "field 'rlMainGoods'", RelativeLayout.class);
    target.bannerGsgx = Utils.findRequiredViewAsType(source, R.id.banner_gsgx, "field 'bannerGsgx'", BGABanner.class);
    // The button is kept so that unbind can detach it. The debouncing listener filters rapid
    // repeat clicks before it calls gotoGoodsDetail.
    detailView = Utils.findRequiredView(source, R.id.btn_detail, "method 'gotoGoodsDetail'");
    detailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoGoodsDetail();
      }
    });
  }

  @Override
  public void unbind() {
    GuSeGuXiangActivity target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once unbinding is done.
    target.rlNavbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.ivGoodsImg = null;
    target.tvGoodsTitle = null;
    target.tvGoodsPrice = null;
    target.rlMainGoods = null;
    target.bannerGsgx = null;

    detailView.setOnClickListener(null);
    detailView = null;

    // The parent's bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
