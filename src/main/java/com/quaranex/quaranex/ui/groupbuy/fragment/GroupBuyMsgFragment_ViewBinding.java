/*
 * Binds GroupBuyMsgFragment's list and hint views and sends debounced back-arrow clicks to
 * onClickBack. unbind nulls those fields, detaches the listener, and throws if it is called a
 * second time.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class GroupBuyMsgFragment_ViewBinding implements Unbinder {
  public GroupBuyMsgFragment target;

  public View view2131231898;

  @UiThread
  public GroupBuyMsgFragment_ViewBinding(final GroupBuyMsgFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class.
    target.msgRv = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'msgRv'", RecyclerView.class);
    target.msgHint = Utils.findRequiredViewAsType(source, R.id.tv_msg_unread_hint, "field 'msgHint'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131231898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgRv = null;
    target.msgHint = null;

    // The listener is detached before the field is cleared; the view itself is still owned by the
    // fragment's layout.
    view2131231898.setOnClickListener(null);
    view2131231898 = null;
  }
}
