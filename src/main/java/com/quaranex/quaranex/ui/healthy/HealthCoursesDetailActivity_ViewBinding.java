/*
 * Binds a course detail screen's views to the activity's fields and clears them again on unbind.
 * The constructor looks up each view in the source layout, casts it to the field's type and
 * attaches click listeners. It also keeps the three clickable views in its own fields, because
 * unbind needs them to detach those listeners. unbind may run only once: the first call nulls
 * target, so a second call throws.
 */
package com.quaranex.quaranex.ui.healthy;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

/**
 * Binds the views of HealthCoursesDetailActivity and routes clicks on tvFav, courses_view and
 * buy_btn to the same onClickLive handler, which tells them apart by the View passed in.
 */
public class HealthCoursesDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; unbind uses it as its only check against being called twice.
   */
  public HealthCoursesDetailActivity target;

  public View viewTvFav;

  public View viewCoursesView;

  /**
   * Holds the view found under R.id.buy_btn, kept only so unbind can remove its listener.
   */
  public View viewTvBack;

  @UiThread
  public HealthCoursesDetailActivity_ViewBinding(final HealthCoursesDetailActivity target,
      View source) {
    // The base binding handles the superclass's views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws at bind time if the id is absent or the view is not of the given
    // type; the quoted string only labels that error.
    target.bannerNum = Utils.findRequiredViewAsType(source, R.id.bannerNum, "field 'bannerNum'", TextView.class);
    target.shopBanner = Utils.findRequiredViewAsType(source, R.id.shopBanner, "field 'shopBanner'", RecyclerView.class);
    target.coursesTitle = Utils.findRequiredViewAsType(source, R.id.courses_title, "field 'coursesTitle'", AppCompatTextView.class);
    target.coursesLabel = Utils.findRequiredViewAsType(source, R.id.courses_label, "field 'coursesLabel'", AppCompatTextView.class);
    target.coursesViewCount = Utils.findRequiredViewAsType(source, R.id.courses_viewcount, "field 'coursesViewCount'", AppCompatTextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tvFav, "field 'tvFav' and method 'onClickLive'");
    target.tvFav = Utils.castView(view, R.id.tvFav, "field 'tvFav'", AppCompatTextView.class);
    viewTvFav = view;
    // Butterknife's debouncing listener drops further clicks until the main thread has re-enabled
    // it, so a rapid double tap reaches onClickLive once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLive(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.courses_view, "field 'coursesView' and method 'onClickLive'");
    target.coursesView = Utils.castView(view, R.id.courses_view, "field 'coursesView'", AppCompatTextView.class);
    viewCoursesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLive(p0);
      }
    });
    // buy_btn has no field on the target. Only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.buy_btn, "method 'onClickLive'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLive(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthCoursesDetailActivity target = this.target;
    // Guard against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerNum = null;
    target.shopBanner = null;
    target.coursesTitle = null;
    target.coursesLabel = null;
    target.coursesViewCount = null;
    target.webView = null;
    target.tvFav = null;
    target.coursesView = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    viewTvFav.setOnClickListener(null);
    viewTvFav = null;
    viewCoursesView.setOnClickListener(null);
    viewCoursesView = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;

    // The base class is unbound last, after this class's own fields and listeners.
    super.unbind();
  }
}
