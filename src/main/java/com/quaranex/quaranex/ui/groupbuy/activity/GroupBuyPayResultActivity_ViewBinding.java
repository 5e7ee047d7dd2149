/*
 * Connects the pay-result screen's layout views to the fields of GroupBuyPayResultActivity and
 * sends three clicks to its single onClickBtn handler. The constructor looks up every view once on
 * the UI thread. The group-buy name view is both a field and a click source, while back and
 * order_list are click sources only. unbind() nulls the activity's fields, detaches the listeners
 * through the view references kept here, and then lets the base binding clean up.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuyPayResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GroupBuyPayResultActivity target;

  /**
   * These three references exist only so unbind() can remove the listeners; two of the views have
   * no field in the activity.
   */
  public View viewGroupBuyName;

  public View viewBack;

  public View viewOrderList;

  @UiThread
  public GroupBuyPayResultActivity_ViewBinding(GroupBuyPayResultActivity target, View source) {
    // The base binding runs first, and unbind() calls the base last, reversing that order.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException quoting its description if the id is absent or
    // the view is of another type, so the layout must contain every id used here.
    target.payResult = Utils.findRequiredViewAsType(source, R.id.pay_result, "field 'payResult'", AppCompatTextView.class);
    target.followGroupNumber = Utils.findRequiredViewAsType(source, R.id.group_number, "field 'followGroupNumber'", AppCompatTextView.class);
    target.followGroupTime = Utils.findRequiredViewAsType(source, R.id.group_time, "field 'followGroupTime'", AppCompatTextView.class);
    target.followGroupSts = Utils.findRequiredViewAsType(source, R.id.group_sts, "field 'followGroupSts'", AppCompatTextView.class);
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", RecyclerView.class);
    target.groupBuyRv = Utils.findRequiredViewAsType(source, R.id.group_buy_rv, "field 'groupBuyRv'", RecyclerView.class);
    target.followGroupType = Utils.findRequiredViewAsType(source, R.id.group_type, "field 'followGroupType'", AppCompatTextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", AppCompatTextView.class);
    target.slpOrderAddr = Utils.findRequiredViewAsType(source, R.id.slp_order_address, "field 'slpOrderAddr'", AppCompatTextView.class);
    target.expOrderAddr = Utils.findRequiredViewAsType(source, R.id.exp_order_address, "field 'expOrderAddr'", AppCompatTextView.class);
    target.orderRemarks = Utils.findRequiredViewAsType(source, R.id.order_remarks, "field 'orderRemarks'", AppCompatTextView.class);
    target.orderContacts = Utils.findRequiredViewAsType(source, R.id.order_contacts, "field 'orderContacts'", AppCompatTextView.class);
    target.typeImg = Utils.findRequiredViewAsType(source, R.id.type_img, "field 'typeImg'", AppCompatImageView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ShapeableImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", AppCompatTextView.class);
    // Looked up untyped and then cast, because the same view serves as a typed field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.group_buy_name, "field 'groupBuyName' and method 'onClickBtn'");
    target.groupBuyName = Utils.castView(view, R.id.group_buy_name, "field 'groupBuyName'", AppCompatTextView.class);
    viewGroupBuyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same handler with the clicked view, and the handler tells
        // them apart by id.
        target.onClickBtn(v);
      }
    });
    // Back and order_list have no fields; only this binding holds them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickBtn'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_list, "method 'onClickBtn'");
    viewOrderList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuyPayResultActivity target = this.target;
    // target is nulled on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views it no longer shows.
    target.payResult = null;
    target.followGroupNumber = null;
    target.followGroupTime = null;
    target.followGroupSts = null;
    target.goodsRv = null;
    target.groupBuyRv = null;
    target.followGroupType = null;
    target.location = null;
    target.slpOrderAddr = null;
    target.expOrderAddr = null;
    target.orderRemarks = null;
    target.orderContacts = null;
    target.typeImg = null;
    target.imgAvatar = null;
    target.groupName = null;
    target.groupBuyName = null;

    // Each listener captures the activity, so removing the listeners drops the views' references
    // to it.
    viewGroupBuyName.setOnClickListener(null);
    viewGroupBuyName = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOrderList.setOnClickListener(null);
    viewOrderList = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
