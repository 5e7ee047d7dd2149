/*
 * Connects RefundDetailActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the matching activity field and attaches debounced click listeners for three ids;
 * unbind reverses this. The group name view is both a field and a click source, while
 * customer_service and click_btn are kept only for their listeners. Two of the listeners call
 * onClickBtn, which tells them apart by view id.
 */
package com.quaranex.quaranex.ui.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class RefundDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  public RefundDetailActivity target;

  /**
   * These three view fields are kept only so unbind can detach their click listeners.
   */
  public View groupBuyNameView;

  public View customerServiceView;

  public View clickBtnView;

  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target, View source) {
    // The superclass binds the base-class views first.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the layout or the view is not of the given
    // type, so the layout must contain every listed id; the quoted text names the field in that
    // error.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.refundSkuDesc = Utils.findRequiredViewAsType(source, R.id.refund_sku_desc, "field 'refundSkuDesc'", TextView.class);
    target.refundSpecsDesc = Utils.findRequiredViewAsType(source, R.id.refund_specs_desc, "field 'refundSpecsDesc'", TextView.class);
    target.refundPriceQty = Utils.findRequiredViewAsType(source, R.id.refund_price_qty, "field 'refundPriceQty'", TextView.class);
    target.refundTx = Utils.findRequiredViewAsType(source, R.id.refund_tx, "field 'refundTx'", TextView.class);
    target.refundReason = Utils.findRequiredViewAsType(source, R.id.refund_reason, "field 'refundReason'", TextView.class);
    target.refundAmount = Utils.findRequiredViewAsType(source, R.id.refund_amount, "field 'refundAmount'", TextView.class);
    target.refundTime = Utils.findRequiredViewAsType(source, R.id.refund_time, "field 'refundTime'", TextView.class);
    target.refundNo = Utils.findRequiredViewAsType(source, R.id.refund_no, "field 'refundNo'", TextView.class);
    target.handleTime = Utils.findRequiredViewAsType(source, R.id.handle_time, "field 'handleTime'", TextView.class);
    target.refundProgress = Utils.findRequiredViewAsType(source, R.id.refund_progress, "field 'refundProgress'", TextView.class);
    target.refundDesc = Utils.findRequiredViewAsType(source, R.id.refund_desc, "field 'refundDesc'", TextView.class);
    target.refundDescribe = Utils.findRequiredViewAsType(source, R.id.refund_describe, "field 'refundDescribe'", TextView.class);
    target.groupBuyInfo = Utils.findRequiredViewAsType(source, R.id.group_buy_info, "field 'groupBuyInfo'", ConstraintLayout.class);
    target.followGroupNo = Utils.findRequiredViewAsType(source, R.id.follow_group_no, "field 'followGroupNo'", AppCompatTextView.class);
    target.followGroupTime = Utils.findRequiredViewAsType(source, R.id.follow_group_time, "field 'followGroupTime'", AppCompatTextView.class);
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", ShapeableImageView.class);
    target.groupBuyHeader = Utils.findRequiredViewAsType(source, R.id.group_buy_header, "field 'groupBuyHeader'", AppCompatTextView.class);
    // Found as a plain View first so one object serves both as the field, after castView checks
    // its type, and as the click source.
    view = Utils.findRequiredView(source, R.id.group_buy_name, "field 'groupBuyName' and method 'onClickBtn'");
    target.groupBuyName = Utils.castView(view, R.id.group_buy_name, "field 'groupBuyName'", AppCompatTextView.class);
    groupBuyNameView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not run the handler twice, for example sending two confirm requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    // These step blocks and connector lines stay plain Views, since applyDetail only changes their
    // background and visibility.
    target.submitApply = Utils.findRequiredView(source, R.id.submit_apply, "field 'submitApply'");
    target.groupConfirm = Utils.findRequiredView(source, R.id.group_confirm, "field 'groupConfirm'");
    target.platformAudit = Utils.findRequiredView(source, R.id.platform_audit, "field 'platformAudit'");
    target.refundSuccess = Utils.findRequiredView(source, R.id.refund_success, "field 'refundSuccess'");
    target.linearOne = Utils.findRequiredView(source, R.id.linear_one, "field 'linearOne'");
    target.linearTwo = Utils.findRequiredView(source, R.id.linear_two, "field 'linearTwo'");
    target.linearThree = Utils.findRequiredView(source, R.id.linear_three, "field 'linearThree'");
    target.submitApplyTv = Utils.findRequiredViewAsType(source, R.id.submit_apply_tv, "field 'submitApplyTv'", TextView.class);
    target.groupConfirmTv = Utils.findRequiredViewAsType(source, R.id.group_confirm_tv, "field 'groupConfirmTv'", TextView.class);
    target.platformAuditTv = Utils.findRequiredViewAsType(source, R.id.platform_audit_tv, "field 'platformAuditTv'", TextView.class);
    target.refundSuccessTv = Utils.findRequiredViewAsType(source, R.id.refund_success_tv, "field 'refundSuccessTv'", TextView.class);
    target.botRoot = Utils.findRequiredViewAsType(source, R.id.bot_root, "field 'botRoot'", FrameLayout.class);
    // Bound only for its click; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.customer_service, "method 'customerService'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customerService();
      }
    });
    // Uses the same handler as the group name; onClickBtn branches on the id to send the confirm
    // request.
    view = Utils.findRequiredView(source, R.id.click_btn, "method 'onClickBtn'");
    clickBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefundDetailActivity target = this.target;
    // Because target is cleared right after this check, unbind can run only once, and a second
    // call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, any later activity code that touches them sees null.
    target.imgView = null;
    target.refundSkuDesc = null;
    target.refundSpecsDesc = null;
    target.refundPriceQty = null;
    target.refundTx = null;
    target.refundReason = null;
    target.refundAmount = null;
    target.refundTime = null;
    target.refundNo = null;
    target.handleTime = null;
    target.refundProgress = null;
    target.refundDesc = null;
    target.refundDescribe = null;
    target.groupBuyInfo = null;
    target.followGroupNo = null;
    target.followGroupTime = null;
    target.avatarImg = null;
    target.groupBuyHeader = null;
    target.groupBuyName = null;
    target.submitApply = null;
    target.groupConfirm = null;
    target.platformAudit = null;
    target.refundSuccess = null;
    target.linearOne = null;
    target.linearTwo = null;
    target.linearThree = null;
    target.submitApplyTv = null;
    target.groupConfirmTv = null;
    target.platformAuditTv = null;
    target.refundSuccessTv = null;
    target.botRoot = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // target.
    groupBuyNameView.setOnClickListener(null);
    groupBuyNameView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    clickBtnView.setOnClickListener(null);
    clickBtnView = null;

    // Base-class bindings are released last, the reverse of the constructor, which bound them
    // first.
    super.unbind();
  }
}
