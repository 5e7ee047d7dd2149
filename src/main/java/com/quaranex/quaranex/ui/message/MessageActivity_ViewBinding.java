/*
 * Looks up the RecyclerView at rv_msg, assigns it to MessageActivity.msgRv, and clears that
 * reference again in unbind.
 */
package com.quaranex.quaranex.ui.message;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

/**
 * Binds the message category list.
 */
public class MessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.msgRv = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'msgRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind is caught by the check above and
    // throws.
    this.target = null;

    target.msgRv = null;

    super.unbind();
  }
}
