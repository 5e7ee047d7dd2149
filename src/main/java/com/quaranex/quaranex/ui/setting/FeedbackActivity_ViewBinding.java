/*
 * Binds FeedbackActivity's three view fields to views in the layout and routes clicks on the
 * submit and img_upload views to submit() and imgUpload(). The constructor fills the fields and
 * keeps the clicked views, so unbind can detach their listeners and clear everything. A second
 * unbind throws IllegalStateException.
 */
package com.quaranex.quaranex.ui.setting;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  public FeedbackActivity target;

  public View submitView;

  public View imgUploadView;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted field
    // name appears in the error message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.feedbackImgRv = Utils.findRequiredViewAsType(source, R.id.feedback_img_rv, "field 'feedbackImgRv'", RecyclerView.class);
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not call
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_upload, "method 'imgUpload'");
    imgUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgUpload();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.feedbackImgRv = null;
    target.etFeedback = null;

    submitView.setOnClickListener(null);
    submitView = null;
    imgUploadView.setOnClickListener(null);
    imgUploadView = null;

    super.unbind();
  }
}
