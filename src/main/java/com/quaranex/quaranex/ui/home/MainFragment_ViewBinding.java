/*
 * Binds MainFragment's view fields and click handlers to views found inside a source view, and
 * later undoes both. The constructor looks up each id in source. Where the fragment has a matching
 * field, it casts the view into that field. It keeps every view that receives a click listener,
 * and it sends taps through debouncing listeners to fragment methods. unbind nulls the fragment's
 * fields and removes those listeners. It works only once per binding: a second call finds target
 * already cleared and throws.
 */
package com.quaranex.quaranex.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.widget.viewpager.SelfHeightViewPagerN;
import com.youth.banner.Banner;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  public MainFragment target;

  /**
   * Each view* field holds a view that got a click listener here, so unbind can remove that
   * listener later; four of them (promote, search, goods, ShanYeAiZi) have no matching fragment
   * field and exist only for this purpose.
   */
  public View viewIvMsg;

  public View viewTvPromoteActivity1;

  public View viewPromote;

  public View viewCommonGoods;

  public View viewSearch;

  public View viewGoods;

  public View viewShanYeAiZi;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent from source; the quoted
    // text only names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.ivMsg, "field 'ivMsg' and method 'showMsg'");
    target.ivMsg = Utils.castView(view, R.id.ivMsg, "field 'ivMsg'", AppCompatImageView.class);
    viewIvMsg = view;
    // The debouncing listener drops a repeat tap that arrives right after a handled one, so a
    // quick double tap does not run showMsg twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPromoteActivity1, "field 'tvPromoteActivity1' and method 'showPromoteActivity'");
    target.tvPromoteActivity1 = Utils.castView(view, R.id.tvPromoteActivity1, "field 'tvPromoteActivity1'", TextView.class);
    viewTvPromoteActivity1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam hands the tapped view to showPromoteActivity as a TextView; commonGoods and
        // promoteView are wired to the same method, so it receives whichever of the three views
        // was tapped.
        target.showPromoteActivity(Utils.castParam(p0, "doClick", 0, "showPromoteActivity", 0, TextView.class));
      }
    });
    // tvPromote gets a field but no listener, so no view reference is kept for it.
    target.tvPromote = Utils.findRequiredViewAsType(source, R.id.tvPromote, "field 'tvPromote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commonGoods, "field 'commonGoods' and method 'showPromoteActivity'");
    target.commonGoods = Utils.castView(view, R.id.commonGoods, "field 'commonGoods'", TextView.class);
    viewCommonGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPromoteActivity(Utils.castParam(p0, "doClick", 0, "showPromoteActivity", 0, TextView.class));
      }
    });
    // findRequiredViewAsType combines lookup and cast, and throws if the view is missing or of a
    // different type.
    target.bannerGoods = Utils.findRequiredViewAsType(source, R.id.bannerGoods, "field 'bannerGoods'", Banner.class);
    target.homeActivityImg = Utils.findRequiredViewAsType(source, R.id.homeActivityImg, "field 'homeActivityImg'", ImageView.class);
    target.rvIconNav = Utils.findRequiredViewAsType(source, R.id.rvIconNav, "field 'rvIconNav'", RecyclerView.class);
    target.tbRecommend = Utils.findRequiredViewAsType(source, R.id.tbRecommend, "field 'tbRecommend'", TabLayout.class);
    target.vpRecommend = Utils.findRequiredViewAsType(source, R.id.vpRecommend, "field 'vpRecommend'", SelfHeightViewPagerN.class);
    // promoteView is needed only for its click listener; viewPromote keeps it so unbind can detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.promoteView, "method 'showPromoteActivity'");
    viewPromote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPromoteActivity(Utils.castParam(p0, "doClick", 0, "showPromoteActivity", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.searchView, "method 'showSearch'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.goodsView, "method 'showGoods'");
    viewGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShanYeAiZi, "method 'showShanYeAiZi'");
    viewShanYeAiZi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showShanYeAiZi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind lands here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so the guard above trips on any later call.
    this.target = null;

    target.ivMsg = null;
    target.tvPromoteActivity1 = null;
    target.tvPromote = null;
    target.commonGoods = null;
    target.bannerGoods = null;
    target.homeActivityImg = null;
    target.rvIconNav = null;
    target.tbRecommend = null;
    target.vpRecommend = null;

    // The anonymous listeners capture the fragment, so clearing them stops these views from
    // holding a reference to it.
    viewIvMsg.setOnClickListener(null);
    viewIvMsg = null;
    viewTvPromoteActivity1.setOnClickListener(null);
    viewTvPromoteActivity1 = null;
    viewCommonGoods.setOnClickListener(null);
    viewCommonGoods = null;
    viewPromote.setOnClickListener(null);
    viewPromote = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewGoods.setOnClickListener(null);
    viewGoods = null;
    viewShanYeAiZi.setOnClickListener(null);
    viewShanYeAiZi = null;
  }
}
