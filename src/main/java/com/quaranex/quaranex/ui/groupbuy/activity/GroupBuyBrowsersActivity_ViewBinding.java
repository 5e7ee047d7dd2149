/*
 * Connects GroupBuyBrowsersActivity to its layout. The constructor looks up the list and refresh
 * views by id, stores them in the activity's fields, and routes clicks on tv_clear to the
 * activity's onClick. unbind reverses this by clearing the fields and the click listener, and it
 * throws if it is called a second time.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuyBrowsersActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GroupBuyBrowsersActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  public View clearView;

  @UiThread
  public GroupBuyBrowsersActivity_ViewBinding(final GroupBuyBrowsersActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.groupBuyRv = Utils.findRequiredViewAsType(source, R.id.group_buy_rv, "field 'groupBuyRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    clearView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive too close together before it calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuyBrowsersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupBuyRv = null;
    target.smartRefreshLayout = null;

    clearView.setOnClickListener(null);
    clearView = null;

    super.unbind();
  }
}
