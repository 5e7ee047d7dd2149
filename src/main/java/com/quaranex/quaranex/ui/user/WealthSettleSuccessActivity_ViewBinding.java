/*
 * Connects WealthSettleSuccessActivity to its layout. The constructor stores the result image, the
 * two result texts and the amount view in the activity's fields, and makes settle_finish call
 * onClickFinish. unbind undoes all of this, detaching the listener and clearing every field, and
 * throws if it is called more than once.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

/**
 * Binds the result image, texts and amount, and wires settle_finish clicks to onClickFinish().
 */
public class WealthSettleSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  public WealthSettleSuccessActivity target;

  /**
   * Kept only so that unbind can detach the listener set on it.
   */
  public View settleFinishView;

  @UiThread
  public WealthSettleSuccessActivity_ViewBinding(final WealthSettleSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id, or a view of another type, makes construction throw with the field's name in
    // the message.
    target.resultImg = Utils.findRequiredViewAsType(source, R.id.settle_result_img, "field 'resultImg'", ImageView.class);
    target.resultTitle = Utils.findRequiredViewAsType(source, R.id.settle_result_title, "field 'resultTitle'", TextView.class);
    target.resultDesc = Utils.findRequiredViewAsType(source, R.id.settle_result_desc, "field 'resultDesc'", TextView.class);
    target.settleAmount = Utils.findRequiredViewAsType(source, R.id.settle_amount, "field 'settleAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settle_finish, "method 'onClickFinish'");
    settleFinishView = view;
    // The debouncing listener ignores a second tap that arrives before its reset runs on the main
    // thread, so one double tap does not request finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
  }

  @Override
  public void unbind() {
    WealthSettleSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultImg = null;
    target.resultTitle = null;
    target.resultDesc = null;
    target.settleAmount = null;

    settleFinishView.setOnClickListener(null);
    settleFinishView = null;

    super.unbind();
  }
}
