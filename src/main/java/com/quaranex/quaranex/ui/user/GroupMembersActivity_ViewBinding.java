/*
 * Binds the views of GroupMembersActivity from its layout into the activity's fields and routes
 * clicks on both sort headers to onClickSort through debouncing listeners. unbind clears those
 * fields and listeners, then lets the base binding release its own views.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupMembersActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GroupMembersActivity target;

  public View sortNumView;

  public View sortAmountView;

  @UiThread
  public GroupMembersActivity_ViewBinding(final GroupMembersActivity target, View source) {
    // The base binding runs first and binds the views that the parent activity declares.
    super(target, source);

    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    View view;
    // findRequiredView throws with this description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.sort_num, "field 'sortNum' and method 'onClickSort'");
    target.sortNum = Utils.castView(view, R.id.sort_num, "field 'sortNum'", TextView.class);
    // Kept so unbind can detach the click listener later.
    sortNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSort(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_amount, "field 'sortAmount' and method 'onClickSort'");
    target.sortAmount = Utils.castView(view, R.id.sort_amount, "field 'sortAmount'", TextView.class);
    sortAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSort(p0);
      }
    });
    target.membersRv = Utils.findRequiredViewAsType(source, R.id.members_rv, "field 'membersRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GroupMembersActivity target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.sortNum = null;
    target.sortAmount = null;
    target.membersRv = null;
    target.smartRefreshLayout = null;

    // Removing the listeners drops their reference to the activity held through target.
    sortNumView.setOnClickListener(null);
    sortNumView = null;
    sortAmountView.setOnClickListener(null);
    sortAmountView = null;

    // Called last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
