/*
 * Connects a PolicyDialogFragment to its inflated layout. The constructor looks up the two text
 * views and the cancel and commit views, stores the text views into the fragment, and sends clicks
 * on both buttons to btnClick; unbind undoes all of this.
 */
package com.quaranex.quaranex.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class PolicyDialogFragment_ViewBinding implements Unbinder {
  public PolicyDialogFragment target;

  public View cancelView;

  public View commitView;

  @UiThread
  public PolicyDialogFragment_ViewBinding(final PolicyDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'btnClick'");
    cancelView = view;
    // The debouncing listener ignores a second click that follows too quickly, so a fast double
    // tap does not run btnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCommit, "method 'btnClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyDialogFragment target = this.target;
    // A second unbind fails here because the first one cleared target, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvText = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
