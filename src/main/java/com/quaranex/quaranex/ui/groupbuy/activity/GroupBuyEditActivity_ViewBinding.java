/*
 * Wires the group-buy edit screen to its layout. The constructor looks up each required view in
 * source and stores the typed ones in the activity's fields. It also attaches click listeners that
 * forward to the activity's handlers, and keeps each clickable view in a field of this binding.
 * unbind reverses this by nulling the activity's view fields and detaching every listener, after
 * which the binding can't be used again. Four different views route clicks to onClickUpLoadImg, so
 * tapping the icon, the upload area, the icon background or the mask all start the same flow.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.widget.LastInputEditText;

public class GroupBuyEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind, where null marks a cleared binding so that a second unbind call is
   * rejected.
   */
  public GroupBuyEditActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can remove their
   * listeners even for views the activity never holds as fields.
   */
  public View viewGroupBuyItemIcon;

  public View viewBtnSave;

  public View viewUploadImg;

  public View viewGroupBuyIconBg;

  public View viewGroupBuyMaskBg;

  public View viewGroupBuyEditImg;

  public View viewGroupBuyLocationBtn;

  @UiThread
  public GroupBuyEditActivity_ViewBinding(final GroupBuyEditActivity target, View source) {
    // The base binding runs first, so the views shared through BaseActivity are bound before this
    // screen's own ones.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description text when the id is
    // absent from the layout; castView then also throws if the view isn't a ShapeableImageView.
    view = Utils.findRequiredView(source, R.id.group_buy_item_icon, "field 'groupBuyIcon' and method 'onClickUpLoadImg'");
    target.groupBuyIcon = Utils.castView(view, R.id.group_buy_item_icon, "field 'groupBuyIcon'", ShapeableImageView.class);
    viewGroupBuyItemIcon = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap starts the upload flow only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpLoadImg(p0);
      }
    });
    target.groupBuyName = Utils.findRequiredViewAsType(source, R.id.group_buy_name, "field 'groupBuyName'", AppCompatTextView.class);
    target.groupBuyHeardEd = Utils.findRequiredViewAsType(source, R.id.group_buy_heard_ed, "field 'groupBuyHeardEd'", LastInputEditText.class);
    target.groupBuyLocationEd = Utils.findRequiredViewAsType(source, R.id.group_buy_location_ed, "field 'groupBuyLocationEd'", LastInputEditText.class);
    target.groupBuySigneEd = Utils.findRequiredViewAsType(source, R.id.group_buy_signe_ed, "field 'groupBuySigneEd'", LastInputEditText.class);
    target.groupBuyMobile = Utils.findRequiredViewAsType(source, R.id.group_buy_id, "field 'groupBuyMobile'", AppCompatTextView.class);
    target.groupBuyQrCode = Utils.findRequiredViewAsType(source, R.id.group_buy_qr_code, "field 'groupBuyQrCode'", ShapeableImageView.class);
    target.groupBuyQrTheme = Utils.findRequiredViewAsType(source, R.id.group_buy_qr_theme, "field 'groupBuyQrTheme'", ShapeableImageView.class);
    // The save button is looked up only for its click handler; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClickSave'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_img_view, "method 'onClickUpLoadImg'");
    viewUploadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpLoadImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_buy_icon_bg_view, "method 'onClickUpLoadImg'");
    viewGroupBuyIconBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpLoadImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_buy_mask_bg_view, "method 'onClickUpLoadImg'");
    viewGroupBuyMaskBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpLoadImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_buy_edit_img_view, "method 'onClickEditIntroduce'");
    viewGroupBuyEditImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditIntroduce();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_buy_location_btn, "method 'onClickBtnLocation'");
    viewGroupBuyLocationBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnLocation();
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuyEditActivity target = this.target;
    // A second unbind call throws here instead of nulling everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as unbound even if a later step throws.
    this.target = null;

    target.groupBuyIcon = null;
    target.groupBuyName = null;
    target.groupBuyHeardEd = null;
    target.groupBuyLocationEd = null;
    target.groupBuySigneEd = null;
    target.groupBuyMobile = null;
    target.groupBuyQrCode = null;
    target.groupBuyQrTheme = null;

    // Detaching the listeners drops the anonymous listeners' reference to the activity, so the
    // views no longer keep it reachable.
    viewGroupBuyItemIcon.setOnClickListener(null);
    viewGroupBuyItemIcon = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewUploadImg.setOnClickListener(null);
    viewUploadImg = null;
    viewGroupBuyIconBg.setOnClickListener(null);
    viewGroupBuyIconBg = null;
    viewGroupBuyMaskBg.setOnClickListener(null);
    viewGroupBuyMaskBg = null;
    viewGroupBuyEditImg.setOnClickListener(null);
    viewGroupBuyEditImg = null;
    viewGroupBuyLocationBtn.setOnClickListener(null);
    viewGroupBuyLocationBtn = null;

    // Base bindings are cleared last, the reverse of the constructor order.
    super.unbind();
  }
}
