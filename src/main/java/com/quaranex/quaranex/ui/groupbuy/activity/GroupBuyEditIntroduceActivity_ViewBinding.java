/*
 * Binds the introduction editor's text field and image list to their layout views. Taps on the
 * confirm and upload buttons are forwarded, debounced, to onClickConfirm and onClickUploadImg.
 * unbind clears those fields and listeners once; calling it again throws.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.widget.LastInputEditText;

public class GroupBuyEditIntroduceActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GroupBuyEditIntroduceActivity target;

  public View viewBtnConfirm;

  public View viewUploadImg;

  @UiThread
  public GroupBuyEditIntroduceActivity_ViewBinding(final GroupBuyEditIntroduceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.group_buy_heard_ed, "field 'editText'", LastInputEditText.class);
    // A missing view or a view of the wrong type fails here with an IllegalStateException naming
    // the field, rather than later as a null field.
    target.introduceImgRv = Utils.findRequiredViewAsType(source, R.id.rv_group_buy_introduce_img, "field 'introduceImgRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickConfirm'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_img, "method 'onClickUploadImg'");
    viewUploadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUploadImg();
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuyEditIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.introduceImgRv = null;

    // Each listener is removed before its field is nulled, so the views stop calling into the
    // released activity.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewUploadImg.setOnClickListener(null);
    viewUploadImg = null;

    super.unbind();
  }
}
