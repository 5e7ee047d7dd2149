/*
 * Connects RefundExchangeActivity to its inflated layout: the constructor looks up each view by
 * id, assigns it to the activity's public fields and attaches click listeners that call the
 * activity's handlers. unbind reverses this by clearing the fields and listeners, so the two must
 * be called in that order, once each. The listener views are kept in fields of their own so unbind
 * can detach them later.
 */
package com.quaranex.quaranex.ui.order;

import android.view.View;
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

public class RefundExchangeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  public RefundExchangeActivity target;

  public View viewGroupBuyName;

  public View viewConstraint;

  public View viewSpecsRefund;

  @UiThread
  public RefundExchangeActivity_ViewBinding(final RefundExchangeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.refundSkuDesc = Utils.findRequiredViewAsType(source, R.id.refund_sku_desc, "field 'refundSkuDesc'", TextView.class);
    target.refundSpecsDesc = Utils.findRequiredViewAsType(source, R.id.refund_specs_desc, "field 'refundSpecsDesc'", TextView.class);
    target.refundPriceQty = Utils.findRequiredViewAsType(source, R.id.refund_price_qty, "field 'refundPriceQty'", TextView.class);
    target.refundPay = Utils.findRequiredViewAsType(source, R.id.refund_pay, "field 'refundPay'", TextView.class);
    target.refundTx = Utils.findRequiredViewAsType(source, R.id.refund_tx, "field 'refundTx'", TextView.class);
    target.groupBuyInfo = Utils.findRequiredViewAsType(source, R.id.group_buy_info, "field 'groupBuyInfo'", ConstraintLayout.class);
    target.followGroupNo = Utils.findRequiredViewAsType(source, R.id.follow_group_no, "field 'followGroupNo'", AppCompatTextView.class);
    target.followGroupTime = Utils.findRequiredViewAsType(source, R.id.follow_group_time, "field 'followGroupTime'", AppCompatTextView.class);
    target.followGroupSts = Utils.findRequiredViewAsType(source, R.id.follow_group_sts, "field 'followGroupSts'", AppCompatTextView.class);
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", ShapeableImageView.class);
    target.groupBuyHeader = Utils.findRequiredViewAsType(source, R.id.group_buy_header, "field 'groupBuyHeader'", AppCompatTextView.class);
    // group_buy_name serves as both a field and a click target, so it is found once as a plain
    // View and then cast for the field.
    View view = Utils.findRequiredView(source, R.id.group_buy_name, "field 'groupBuyName' and method 'onClickBtn'");
    target.groupBuyName = Utils.castView(view, R.id.group_buy_name, "field 'groupBuyName'", AppCompatTextView.class);
    viewGroupBuyName = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so one tap
    // starts one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn();
      }
    });
    // Both refund options go to the same handler, which receives the clicked view p0 and branches
    // on its id.
    view = Utils.findRequiredView(source, R.id.constraint, "method 'onClickRefund'");
    viewConstraint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefund(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.specs_refund, "method 'onClickRefund'");
    viewSpecsRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefund(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefundExchangeActivity target = this.target;
    // A second unbind throws instead of running on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
    target.refundSkuDesc = null;
    target.refundSpecsDesc = null;
    target.refundPriceQty = null;
    target.refundPay = null;
    target.refundTx = null;
    target.groupBuyInfo = null;
    target.followGroupNo = null;
    target.followGroupTime = null;
    target.followGroupSts = null;
    target.avatarImg = null;
    target.groupBuyHeader = null;
    target.groupBuyName = null;

    // Detaching listeners stops clicks on views that are still attached from reaching the activity
    // after unbinding.
    viewGroupBuyName.setOnClickListener(null);
    viewGroupBuyName = null;
    viewConstraint.setOnClickListener(null);
    viewConstraint = null;
    viewSpecsRefund.setOnClickListener(null);
    viewSpecsRefund = null;

    // The base class is unbound last, after this class has released its own fields.
    super.unbind();
  }
}
