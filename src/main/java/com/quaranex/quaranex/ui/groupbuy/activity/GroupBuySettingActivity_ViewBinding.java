/*
 * Finds the next button in the layout and sends its debounced taps to onClickBtn with the tapped
 * view. unbind detaches that listener and refuses to run twice.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuySettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GroupBuySettingActivity target;

  public View viewBtnNext;

  @UiThread
  public GroupBuySettingActivity_ViewBinding(final GroupBuySettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Only the click is bound; there is no field for this view in the activity.
    view = Utils.findRequiredView(source, R.id.btnNext1, "method 'onClickBtn'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the tapped view lets onClickBtn check its id.
        target.onClickBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is set to null here, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;

    super.unbind();
  }
}
