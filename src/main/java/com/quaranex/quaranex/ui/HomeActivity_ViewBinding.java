/*
 * Binds HomeActivity's views by id after the base bindings, with findRequiredView failing fast
 * when a required view is missing, and attaches a debounced click on the activity container that
 * calls showActivity. unbind reverses this: it nulls the target's fields, removes the click
 * listener, then lets the base class clear its own bindings. A second unbind throws
 * IllegalStateException.
 */
package com.quaranex.quaranex.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeActivity target;

  /**
   * Kept so unbind removes the listener from the same view it was set on.
   */
  private View activityContainerView;

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", BottomNavigationView.class);
    view = Utils.findRequiredView(source, R.id.fl_activity_container, "field 'flActivityContainer' and method 'showActivity'");
    target.flActivityContainer = Utils.castView(view, R.id.fl_activity_container, "field 'flActivityContainer'", FrameLayout.class);
    activityContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showActivity();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ShapeableImageView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.flActivityContainer = null;
    target.tvTitle = null;
    target.imgIcon = null;

    activityContainerView.setOnClickListener(null);
    activityContainerView = null;

    super.unbind();
  }
}
