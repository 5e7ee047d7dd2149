/*
 * Connects the views of the group-buy detail layout to fields and click handlers of
 * HomeGroupDetailActivity, using ButterKnife's Utils lookups and DebouncingOnClickListener. The
 * constructor finds each view under source by id, casts it to its widget type, and sets the
 * matching field on target. Each view that gets a click listener is also stored in a field here so
 * that unbind can detach it later. unbind reverses all of this: it nulls the activity's view
 * fields, removes every listener, and then lets the base class clear its own bindings.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class HomeGroupDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; a null value here means the bindings have already been
   * cleared.
   */
  public HomeGroupDetailActivity target;

  /**
   * These view fields are kept only so unbind can remove their listeners. Some of them, such as
   * discountBtnView and btnShareView, have no matching field on target, so this is the only
   * reference to that view.
   */
  public View groupBuyIconView;

  public View purchaseView;

  public View pullDownView;

  public View groupBuyOrderManageView;

  public View carTvView;

  public View collectView;

  public View discountBtnView;

  public View btnShareView;

  public View sharePathView;

  public View goToGroupBtnView;

  public View checkAllView;

  public View couponCodeCopyView;

  public View groupBuyBtnView;

  @UiThread
  public HomeGroupDetailActivity_ViewBinding(HomeGroupDetailActivity target, View source) {
    // The base class binds its own views from the same source before this class binds its views,
    // so both sets are in place when the constructor returns.
    super(target, source);

    this.target = target;

    // Reused scratch reference for each clickable view, which is looked up once as a plain View
    // and then both cast into a field and given a listener.
    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted description names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager2'", ViewPager2.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.rvCommunity = Utils.findRequiredViewAsType(source, R.id.rv_community, "field 'rvCommunity'", RecyclerView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
    target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RecyclerView.class);
    // The description mentions both the field and the method, so a failure names both bindings;
    // castView then checks that this same instance is a ShapeableImageView before it is stored on
    // target.
    view = Utils.findRequiredView(source, R.id.group_buy_icon, "field 'groupBuyIcon' and method 'onClickIcon'");
    target.groupBuyIcon = Utils.castView(view, R.id.group_buy_icon, "field 'groupBuyIcon'", ShapeableImageView.class);
    groupBuyIconView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after an earlier one, so a
    // quick double tap calls onClickIcon once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIcon();
      }
    });
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", AppCompatImageView.class);
    // lineInterval is bound without a type check because it is stored as a plain View.
    target.lineInterval = Utils.findRequiredView(source, R.id.line_interval, "field 'lineInterval'");
    target.lineCommunity = Utils.findRequiredViewAsType(source, R.id.line_community, "field 'lineCommunity'", LinearLayoutCompat.class);
    target.botLine = Utils.findRequiredViewAsType(source, R.id.also_buy_line, "field 'botLine'", LinearLayoutCompat.class);
    target.groupBotLine = Utils.findRequiredViewAsType(source, R.id.group_buy_line, "field 'groupBotLine'", LinearLayoutCompat.class);
    // purchase, carTv and discount_btn all route to onClickBtn and pass the clicked view, so the
    // activity must tell them apart, for example by the view's id.
    view = Utils.findRequiredView(source, R.id.purchase, "field 'purchase' and method 'onClickBtn'");
    target.purchase = Utils.castView(view, R.id.purchase, "field 'purchase'", AppCompatTextView.class);
    purchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    target.groupBuyName = Utils.findRequiredViewAsType(source, R.id.group_buy_name, "field 'groupBuyName'", AppCompatTextView.class);
    target.groupBuyCount = Utils.findRequiredViewAsType(source, R.id.group_buy_count, "field 'groupBuyCount'", AppCompatTextView.class);
    target.groupBuySubName = Utils.findRequiredViewAsType(source, R.id.group_buy_sub_name, "field 'groupBuySubName'", AppCompatTextView.class);
    target.groupBuyTypeImg = Utils.findRequiredViewAsType(source, R.id.group_buy_type_img, "field 'groupBuyTypeImg'", AppCompatImageView.class);
    target.infoCount = Utils.findRequiredViewAsType(source, R.id.info_count, "field 'infoCount'", AppCompatTextView.class);
    target.infoTime = Utils.findRequiredViewAsType(source, R.id.info_time, "field 'infoTime'", AppCompatTextView.class);
    target.infoEnd = Utils.findRequiredViewAsType(source, R.id.info_endtime, "field 'infoEnd'", AppCompatTextView.class);
    // onClickPullDown takes no argument, so the clicked view is dropped here.
    view = Utils.findRequiredView(source, R.id.pull_down, "field 'pullDown' and method 'onClickPullDown'");
    target.pullDown = Utils.castView(view, R.id.pull_down, "field 'pullDown'", AppCompatTextView.class);
    pullDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPullDown();
      }
    });
    target.evaluateCount = Utils.findRequiredViewAsType(source, R.id.evaluate_count, "field 'evaluateCount'", AppCompatTextView.class);
    // groupBuyOrderManage, go_to_group_btn and group_buy_btn all call onClickGroupBuyBtn with the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.group_buy_order_manage, "field 'groupBuyOrderManage' and method 'onClickGroupBuyBtn'");
    target.groupBuyOrderManage = Utils.castView(view, R.id.group_buy_order_manage, "field 'groupBuyOrderManage'", AppCompatTextView.class);
    groupBuyOrderManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGroupBuyBtn(p0);
      }
    });
    target.groupBuyInfoDesc = Utils.findRequiredViewAsType(source, R.id.info_desc, "field 'groupBuyInfoDesc'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.car_tv, "field 'carTv' and method 'onClickBtn'");
    target.carTv = Utils.castView(view, R.id.car_tv, "field 'carTv'", AppCompatTextView.class);
    carTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    target.groupBuyAmount = Utils.findRequiredViewAsType(source, R.id.group_buy_amount, "field 'groupBuyAmount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onClickCollect'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", AppCompatTextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCollect();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'scrollView'", NestedScrollView.class);
    // From here on, views are bound only for their click handler. The description names just the
    // method, and no field on target is set.
    view = Utils.findRequiredView(source, R.id.discount_btn, "method 'onClickBtn'");
    discountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    // btn_share and share_path both call onClickShare with the clicked view, so one handler serves
    // both.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClickShare'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_path, "method 'onClickShare'");
    sharePathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare(p0);
      }
    });
    // A single click here runs onClickShare and then onClickGroupBuyBtn with the same view. If the
    // first call throws, the second does not run.
    view = Utils.findRequiredView(source, R.id.go_to_group_btn, "method 'onClickShare' and method 'onClickGroupBuyBtn'");
    goToGroupBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare(p0);
        target.onClickGroupBuyBtn(p0);
      }
    });
    // onClickSeeMore takes no argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.check_all, "method 'onClickSeeMore'");
    checkAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSeeMore();
      }
    });
    // onClickCopy is also called with no argument.
    view = Utils.findRequiredView(source, R.id.coupon_code_copy, "method 'onClickCopy'");
    couponCodeCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCopy();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_buy_btn, "method 'onClickGroupBuyBtn'");
    groupBuyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGroupBuyBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local first, so it can be checked and then set to null before the
    // activity's fields are cleared.
    HomeGroupDetailActivity target = this.target;
    // A second call to unbind, or a call after the target has been cleared, throws instead of
    // clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops the activity from holding its layout after unbind.
    // Any code in the activity that touches these fields afterwards will meet null.
    target.tabLayout = null;
    target.viewPager2 = null;
    target.rvGoods = null;
    target.rvCommunity = null;
    target.rvRecord = null;
    target.rvEvaluate = null;
    target.groupBuyIcon = null;
    target.topImg = null;
    target.lineInterval = null;
    target.lineCommunity = null;
    target.botLine = null;
    target.groupBotLine = null;
    target.purchase = null;
    target.groupBuyName = null;
    target.groupBuyCount = null;
    target.groupBuySubName = null;
    target.groupBuyTypeImg = null;
    target.infoCount = null;
    target.infoTime = null;
    target.infoEnd = null;
    target.pullDown = null;
    target.evaluateCount = null;
    target.groupBuyOrderManage = null;
    target.groupBuyInfoDesc = null;
    target.carTv = null;
    target.groupBuyAmount = null;
    target.collect = null;
    target.webView = null;
    target.scrollView = null;

    // Each anonymous listener holds a reference to target, so it is removed before the view
    // reference is dropped; otherwise the view would keep the activity reachable. A null here, as
    // after a failed constructor, would throw a NullPointerException.
    groupBuyIconView.setOnClickListener(null);
    groupBuyIconView = null;
    purchaseView.setOnClickListener(null);
    purchaseView = null;
    pullDownView.setOnClickListener(null);
    pullDownView = null;
    groupBuyOrderManageView.setOnClickListener(null);
    groupBuyOrderManageView = null;
    carTvView.setOnClickListener(null);
    carTvView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    discountBtnView.setOnClickListener(null);
    discountBtnView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    sharePathView.setOnClickListener(null);
    sharePathView = null;
    // Removing this one listener detaches both of the handlers it called.
    goToGroupBtnView.setOnClickListener(null);
    goToGroupBtnView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    couponCodeCopyView.setOnClickListener(null);
    couponCodeCopyView = null;
    groupBuyBtnView.setOnClickListener(null);
    groupBuyBtnView = null;

    // The base class clears its own bindings last, after all of this class's fields and listeners
    // are gone.
    super.unbind();
  }
}
