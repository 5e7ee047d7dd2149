/*
 * Looks up the user data fragment's four text views by id into its fields, and clears them again
 * when unbind runs. Lookups throw at once on a missing or wrongly typed view.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class GroupBuyDataUserFragment_ViewBinding implements Unbinder {
  public GroupBuyDataUserFragment target;

  @UiThread
  public GroupBuyDataUserFragment_ViewBinding(GroupBuyDataUserFragment target, View source) {
    this.target = target;

    // Throws if the id is not found or the view is not an AppCompatTextView; the quoted text names
    // the field in the error.
    target.totalOrderCount = Utils.findRequiredViewAsType(source, R.id.total_order_count, "field 'totalOrderCount'", AppCompatTextView.class);
    target.totalBrowserMember = Utils.findRequiredViewAsType(source, R.id.total_browser_member, "field 'totalBrowserMember'", AppCompatTextView.class);
    target.totalBrowserCount = Utils.findRequiredViewAsType(source, R.id.total_browser_count, "field 'totalBrowserCount'", AppCompatTextView.class);
    target.totalMemberCount = Utils.findRequiredViewAsType(source, R.id.total_member_count, "field 'totalMemberCount'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyDataUserFragment target = this.target;
    // unbind works only once; a second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops references to the destroyed views; later access gets null.
    target.totalOrderCount = null;
    target.totalBrowserMember = null;
    target.totalBrowserCount = null;
    target.totalMemberCount = null;
  }
}
