/*
 * Looks up the activity's bound views by id and stores them in its fields, and routes clicks on
 * bot_root to onClickBtn through a debouncing listener. unbind nulls those fields, detaches the
 * listener, then lets the base binding clear its own part.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuyOrderManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  public GroupBuyOrderManageActivity target;

  public View botRootView;

  @UiThread
  public GroupBuyOrderManageActivity_ViewBinding(final GroupBuyOrderManageActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.orderRv = Utils.findRequiredViewAsType(source, R.id.order_rv, "field 'orderRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // bot_root is looked up once; the same view serves as the botRoot field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.bot_root, "field 'botRoot' and method 'onClickBtn'");
    target.botRoot = Utils.castView(view, R.id.bot_root, "field 'botRoot'", FrameLayout.class);
    botRootView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap does not open the next screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn();
      }
    });
    target.groupBtn = Utils.findRequiredViewAsType(source, R.id.group_btn, "field 'groupBtn'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    GroupBuyOrderManageActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderRv = null;
    target.smartRefreshLayout = null;
    target.botRoot = null;
    target.groupBtn = null;

    // The listener is removed through the saved view so the view no longer holds the activity.
    botRootView.setOnClickListener(null);
    botRootView = null;

    // The base binding is unbound after this class has cleared its own fields.
    super.unbind();
  }
}
