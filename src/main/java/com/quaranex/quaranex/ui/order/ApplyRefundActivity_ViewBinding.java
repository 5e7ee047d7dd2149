/*
 * Connects ApplyRefundActivity to its layout. The constructor looks up each required view in
 * source, stores it in the activity's matching field, and wires the five clickable views to their
 * handler methods through debouncing listeners. The clickable views are also kept in this object's
 * fields so unbind can remove their listeners. unbind clears the activity's view fields and
 * listeners and may run only once per binding.
 */
package com.quaranex.quaranex.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class ApplyRefundActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ApplyRefundActivity target;

  public View viewFeedbackUpload;

  public View viewGoodsStsSelect;

  public View viewRefundReasonSelect;

  public View viewGroupBuyName;

  public View viewSubmit;

  /**
   * Must run on the UI thread. Every view is required, so a missing id makes the Utils lookup
   * throw; the description strings name the field and method used in that error message.
   */
  @UiThread
  public ApplyRefundActivity_ViewBinding(final ApplyRefundActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.goodsSts = Utils.findRequiredViewAsType(source, R.id.apply_refund_sts, "field 'goodsSts'", TextView.class);
    target.goodsSts1 = Utils.findRequiredViewAsType(source, R.id.apply_refund_sts1, "field 'goodsSts1'", TextView.class);
    // This view is both stored in a field and given a click handler, so it is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.apply_refund_sts_select, "field 'goodsStsSelect' and method 'onGoodsStsSelect'");
    target.goodsStsSelect = Utils.castView(view, R.id.apply_refund_sts_select, "field 'goodsStsSelect'", TextView.class);
    viewGoodsStsSelect = view;
    // ButterKnife's debouncing listener ignores a further click until the previous one has been
    // handled, so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsStsSelect();
      }
    });
    target.imgView = Utils.findRequiredViewAsType(source, R.id.refund_img_url, "field 'imgView'", ImageView.class);
    target.refundSkuDesc = Utils.findRequiredViewAsType(source, R.id.refund_sku_desc, "field 'refundSkuDesc'", TextView.class);
    target.refundSpecsDesc = Utils.findRequiredViewAsType(source, R.id.refund_specs_desc, "field 'refundSpecsDesc'", TextView.class);
    target.refundPriceQty = Utils.findRequiredViewAsType(source, R.id.refund_price_qty, "field 'refundPriceQty'", TextView.class);
    target.refundPay = Utils.findRequiredViewAsType(source, R.id.refund_pay, "field 'refundPay'", TextView.class);
    target.refundAmount = Utils.findRequiredViewAsType(source, R.id.refund_amount, "field 'refundAmount'", TextView.class);
    target.refundHint = Utils.findRequiredViewAsType(source, R.id.refund_hint, "field 'refundHint'", TextView.class);
    // The same find, cast and listener steps as for the goods-status picker, here forwarding
    // clicks to onRefundReasonSelect.
    view = Utils.findRequiredView(source, R.id.refund_reason_select, "field 'refundReasonSelect' and method 'onRefundReasonSelect'");
    target.refundReasonSelect = Utils.castView(view, R.id.refund_reason_select, "field 'refundReasonSelect'", TextView.class);
    viewRefundReasonSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefundReasonSelect();
      }
    });
    target.etRefund = Utils.findRequiredViewAsType(source, R.id.et_refund, "field 'etRefund'", EditText.class);
    target.refundRvImg = Utils.findRequiredViewAsType(source, R.id.refund_rv_img, "field 'refundRvImg'", RecyclerView.class);
    target.refundTx = Utils.findRequiredViewAsType(source, R.id.refund_tx, "field 'refundTx'", TextView.class);
    target.groupBuyInfo = Utils.findRequiredViewAsType(source, R.id.group_buy_info, "field 'groupBuyInfo'", ConstraintLayout.class);
    target.followGroupNo = Utils.findRequiredViewAsType(source, R.id.follow_group_no, "field 'followGroupNo'", AppCompatTextView.class);
    target.followGroupTime = Utils.findRequiredViewAsType(source, R.id.follow_group_time, "field 'followGroupTime'", AppCompatTextView.class);
    target.followGroupSts = Utils.findRequiredViewAsType(source, R.id.follow_group_sts, "field 'followGroupSts'", AppCompatTextView.class);
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", ShapeableImageView.class);
    target.groupBuyHeader = Utils.findRequiredViewAsType(source, R.id.group_buy_header, "field 'groupBuyHeader'", AppCompatTextView.class);
    // The group name is both a label the activity fills and a click target that opens the group
    // detail page.
    view = Utils.findRequiredView(source, R.id.group_buy_name, "field 'groupBuyName' and method 'onClickBtn'");
    target.groupBuyName = Utils.castView(view, R.id.group_buy_name, "field 'groupBuyName'", AppCompatTextView.class);
    viewGroupBuyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn();
      }
    });
    // The submit and upload views have no activity field; only their listeners are attached, and
    // the views are kept here so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onSubmit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_upload, "method 'feedbackUpload'");
    viewFeedbackUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackUpload();
      }
    });
  }

  /**
   * Clears the target first so that a second call throws instead of clearing twice. The activity's
   * view fields are then nulled, each click listener is removed, and the parent binding's unbind
   * runs last.
   */
  @Override
  public void unbind() {
    ApplyRefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsSts = null;
    target.goodsSts1 = null;
    target.goodsStsSelect = null;
    target.imgView = null;
    target.refundSkuDesc = null;
    target.refundSpecsDesc = null;
    target.refundPriceQty = null;
    target.refundPay = null;
    target.refundAmount = null;
    target.refundHint = null;
    target.refundReasonSelect = null;
    target.etRefund = null;
    target.refundRvImg = null;
    target.refundTx = null;
    target.groupBuyInfo = null;
    target.followGroupNo = null;
    target.followGroupTime = null;
    target.followGroupSts = null;
    target.avatarImg = null;
    target.groupBuyHeader = null;
    target.groupBuyName = null;

    // Removing each listener drops the reference it holds to the activity through target.
    viewGoodsStsSelect.setOnClickListener(null);
    viewGoodsStsSelect = null;
    viewRefundReasonSelect.setOnClickListener(null);
    viewRefundReasonSelect = null;
    viewGroupBuyName.setOnClickListener(null);
    viewGroupBuyName = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewFeedbackUpload.setOnClickListener(null);
    viewFeedbackUpload = null;

    super.unbind();
  }
}
