/*
 * Wires the fragment's list field to its RecyclerView by id on construction and clears it on
 * unbind. The lookup fails if the view is missing or of another type.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class GroupBuyCommentFragment_ViewBinding implements Unbinder {
  public GroupBuyCommentFragment target;

  @UiThread
  public GroupBuyCommentFragment_ViewBinding(GroupBuyCommentFragment target, View source) {
    this.target = target;

    target.commentRv = Utils.findRequiredViewAsType(source, R.id.frag_group_buy_comment_rv, "field 'commentRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyCommentFragment target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRv = null;
  }
}
