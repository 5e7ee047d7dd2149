/*
 * Binds the feedback list's RecyclerView and refresh layout to the activity's fields. Debounced
 * taps on the add button go to onClickBtn along with the tapped view, and that method checks the
 * view's id. unbind clears these fields and the listener, and throws if called twice.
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

public class GroupBuyFeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GroupBuyFeedbackActivity target;

  /**
   * Kept so unbind can detach the listener; the activity has no field for this button.
   */
  public View viewAddButton;

  @UiThread
  public GroupBuyFeedbackActivity_ViewBinding(final GroupBuyFeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.feedbackRv = Utils.findRequiredViewAsType(source, R.id.feedback_rv, "field 'feedbackRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.add_button, "method 'onClickBtn'");
    viewAddButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClickBtn can branch on its id.
        target.onClickBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuyFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackRv = null;
    target.smartRefreshLayout = null;

    viewAddButton.setOnClickListener(null);
    viewAddButton = null;

    super.unbind();
  }
}
