/*
 * Binds GroupBuyRecordCommentsActivity's recycler view and refresh layout from its layout, with no
 * click handlers. unbind clears both fields and may run only once.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuyRecordCommentsActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GroupBuyRecordCommentsActivity target;

  @UiThread
  public GroupBuyRecordCommentsActivity_ViewBinding(GroupBuyRecordCommentsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws at once if the id is missing or the view has another type, and the
    // message names the field.
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GroupBuyRecordCommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRv = null;
    target.smartRefreshLayout = null;

    super.unbind();
  }
}
