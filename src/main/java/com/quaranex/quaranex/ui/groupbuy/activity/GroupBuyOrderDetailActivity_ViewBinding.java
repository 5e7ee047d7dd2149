/*
 * Binds the group-buy order detail screen's views to fields of GroupBuyOrderDetailActivity and
 * connects its clickable views to three handlers: onClickOrderBtn for the address, pay and cancel
 * buttons, onClickExpress for the express row, the group-buy name and the express address, and
 * onClickCopy for two copy buttons. The constructor first defers to the base binding, then
 * resolves each view by resource id from source and casts it, throwing if a required view is
 * missing or has another class. unbind reverses this: it nulls every field the constructor set on
 * the activity, detaches the listener from each clicked view, then calls the base unbind.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuyOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  public GroupBuyOrderDetailActivity target;

  /**
   * Each view field keeps a clicked view so unbind can remove its listener; the copy buttons and
   * the express address element have no activity field and are reachable only from here.
   */
  public View viewUpdateAddress;

  public View viewOrderPay;

  public View viewOrderCancel;

  public View viewExpressRoot;

  public View viewGroupBuyName;

  public View viewFirstCopy;

  public View viewSecondCopy;

  /**
   * Distinct from the exp_order_addr view bound to expOrderAddr: this id gets a listener, that one
   * only a field.
   */
  public View viewExpOrderAddress;

  @UiThread
  public GroupBuyOrderDetailActivity_ViewBinding(final GroupBuyOrderDetailActivity target,
      View source) {
    // The base binding is set up before any of this screen's views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType does lookup and cast in one step and throws IllegalStateException
    // naming the quoted field when the id is absent or the view has another class.
    target.groupBuyImg = Utils.findRequiredViewAsType(source, R.id.group_buy_img, "field 'groupBuyImg'", ShapeableImageView.class);
    target.orderTvTitle = Utils.findRequiredViewAsType(source, R.id.order_tv_title, "field 'orderTvTitle'", AppCompatTextView.class);
    target.orderSts = Utils.findRequiredViewAsType(source, R.id.order_sts, "field 'orderSts'", AppCompatTextView.class);
    target.orderDesc = Utils.findRequiredViewAsType(source, R.id.order_desc, "field 'orderDesc'", AppCompatTextView.class);
    target.orderStsImg = Utils.findRequiredViewAsType(source, R.id.order_sts_img, "field 'orderStsImg'", AppCompatImageView.class);
    target.groupBuyTypeTv = Utils.findRequiredViewAsType(source, R.id.group_buy_type_tv, "field 'groupBuyTypeTv'", AppCompatTextView.class);
    target.groupBuyTotalPrice = Utils.findRequiredViewAsType(source, R.id.group_buy_total_price, "field 'groupBuyTotalPrice'", AppCompatTextView.class);
    target.groupBuyCountTotalPrice = Utils.findRequiredViewAsType(source, R.id.group_buy_count_total_price, "field 'groupBuyCountTotalPrice'", AppCompatTextView.class);
    target.groupBuyNum = Utils.findRequiredViewAsType(source, R.id.group_buy_num, "field 'groupBuyNum'", AppCompatTextView.class);
    target.groupBuyOrderUser = Utils.findRequiredViewAsType(source, R.id.group_buy_order_user, "field 'groupBuyOrderUser'", AppCompatTextView.class);
    target.groupBuyOrderNum = Utils.findRequiredViewAsType(source, R.id.group_buy_order_num, "field 'groupBuyOrderNum'", AppCompatTextView.class);
    target.groupBuyOrderTime = Utils.findRequiredViewAsType(source, R.id.group_buy_order_time, "field 'groupBuyOrderTime'", AppCompatTextView.class);
    target.groupBuyOrderTrade = Utils.findRequiredViewAsType(source, R.id.group_buy_order_trade, "field 'groupBuyOrderTrade'", AppCompatTextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", AppCompatTextView.class);
    target.slpOrderAddr = Utils.findRequiredViewAsType(source, R.id.slp_order_addr, "field 'slpOrderAddr'", AppCompatTextView.class);
    target.expOrderAddr = Utils.findRequiredViewAsType(source, R.id.exp_order_addr, "field 'expOrderAddr'", AppCompatTextView.class);
    target.orderRemarks = Utils.findRequiredViewAsType(source, R.id.order_remarks, "field 'orderRemarks'", AppCompatTextView.class);
    target.orderContacts = Utils.findRequiredViewAsType(source, R.id.order_contacts, "field 'orderContacts'", AppCompatTextView.class);
    target.typeImg = Utils.findRequiredViewAsType(source, R.id.type_img, "field 'typeImg'", AppCompatImageView.class);
    target.rvOrderGoods = Utils.findRequiredViewAsType(source, R.id.rv_order_goods, "field 'rvOrderGoods'", RecyclerView.class);
    target.botPay = Utils.findRequiredViewAsType(source, R.id.bot_pay, "field 'botPay'", LinearLayoutCompat.class);
    // For views that are both fields and click targets, one lookup serves twice: the untyped view
    // gets the listener while castView supplies the typed field.
    view = Utils.findRequiredView(source, R.id.btn_update_address, "field 'btnUpdateAddress' and method 'onClickOrderBtn'");
    target.btnUpdateAddress = Utils.castView(view, R.id.btn_update_address, "field 'btnUpdateAddress'", AppCompatTextView.class);
    viewUpdateAddress = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable it posts has
    // run, so a quick double tap on pay or cancel reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Address, pay and cancel share onClickOrderBtn, so the handler has to look at v to know
        // which was pressed.
        target.onClickOrderBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_buy_order_pay, "field 'groupBuyOrderPay' and method 'onClickOrderBtn'");
    target.groupBuyOrderPay = Utils.castView(view, R.id.group_buy_order_pay, "field 'groupBuyOrderPay'", AppCompatTextView.class);
    viewOrderPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOrderBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_buy_order_cancel, "field 'groupBuyOrderCancel' and method 'onClickOrderBtn'");
    target.groupBuyOrderCancel = Utils.castView(view, R.id.group_buy_order_cancel, "field 'groupBuyOrderCancel'", AppCompatTextView.class);
    viewOrderCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOrderBtn(v);
      }
    });
    target.wechatPay = Utils.findRequiredViewAsType(source, R.id.wechat_pay, "field 'wechatPay'", AppCompatTextView.class);
    target.linearOrderBoardTax = Utils.findRequiredViewAsType(source, R.id.linear_order_board_tax, "field 'linearOrderBoardTax'", LinearLayoutCompat.class);
    target.tvOrderBoardTax = Utils.findRequiredViewAsType(source, R.id.tv_order_board_tax, "field 'tvOrderBoardTax'", AppCompatTextView.class);
    target.expressAddress = Utils.findRequiredViewAsType(source, R.id.express_address, "field 'expressAddress'", AppCompatTextView.class);
    target.expressInfo = Utils.findRequiredViewAsType(source, R.id.express_info, "field 'expressInfo'", AppCompatTextView.class);
    target.expressDesc = Utils.findRequiredViewAsType(source, R.id.express_desc, "field 'expressDesc'", AppCompatTextView.class);
    target.expressSts = Utils.findRequiredViewAsType(source, R.id.express_sts, "field 'expressSts'", AppCompatTextView.class);
    // Bound as a plain View with no cast, so any view class is accepted for this id.
    target.intervalExpress = Utils.findRequiredView(source, R.id.interval_express, "field 'intervalExpress'");
    view = Utils.findRequiredView(source, R.id.express_root, "field 'expressRoot' and method 'onClickExpress'");
    // The whole express row is a ConstraintLayout and takes clicks as one target.
    target.expressRoot = Utils.castView(view, R.id.express_root, "field 'expressRoot'", ConstraintLayout.class);
    viewExpressRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickExpress(v);
      }
    });
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ShapeableImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.group_buy_name, "field 'groupBuyName' and method 'onClickExpress'");
    target.groupBuyName = Utils.castView(view, R.id.group_buy_name, "field 'groupBuyName'", AppCompatTextView.class);
    viewGroupBuyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The group-buy name also goes to onClickExpress, so that handler receives three different
        // views and must tell them apart by v.
        target.onClickExpress(v);
      }
    });
    // The two copy buttons have no fields; onClickCopy gets the clicked view to tell which one
    // fired.
    view = Utils.findRequiredView(source, R.id.first_copy, "method 'onClickCopy'");
    viewFirstCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCopy(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_copy, "method 'onClickCopy'");
    viewSecondCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCopy(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exp_order_address, "method 'onClickExpress'");
    viewExpOrderAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickExpress(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuyOrderDetailActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw rather than repeat the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled so the activity keeps no view references after
    // unbinding.
    target.groupBuyImg = null;
    target.orderTvTitle = null;
    target.orderSts = null;
    target.orderDesc = null;
    target.orderStsImg = null;
    target.groupBuyTypeTv = null;
    target.groupBuyTotalPrice = null;
    target.groupBuyCountTotalPrice = null;
    target.groupBuyNum = null;
    target.groupBuyOrderUser = null;
    target.groupBuyOrderNum = null;
    target.groupBuyOrderTime = null;
    target.groupBuyOrderTrade = null;
    target.location = null;
    target.slpOrderAddr = null;
    target.expOrderAddr = null;
    target.orderRemarks = null;
    target.orderContacts = null;
    target.typeImg = null;
    target.rvOrderGoods = null;
    target.botPay = null;
    target.btnUpdateAddress = null;
    target.groupBuyOrderPay = null;
    target.groupBuyOrderCancel = null;
    target.wechatPay = null;
    target.linearOrderBoardTax = null;
    target.tvOrderBoardTax = null;
    target.expressAddress = null;
    target.expressInfo = null;
    target.expressDesc = null;
    target.expressSts = null;
    target.intervalExpress = null;
    target.expressRoot = null;
    target.imgAvatar = null;
    target.groupName = null;
    target.groupBuyName = null;

    // Listeners are removed before the view fields are dropped; the anonymous listeners captured
    // the activity, so leaving them attached would keep it reachable from the views.
    viewUpdateAddress.setOnClickListener(null);
    viewUpdateAddress = null;
    viewOrderPay.setOnClickListener(null);
    viewOrderPay = null;
    viewOrderCancel.setOnClickListener(null);
    viewOrderCancel = null;
    viewExpressRoot.setOnClickListener(null);
    viewExpressRoot = null;
    viewGroupBuyName.setOnClickListener(null);
    viewGroupBuyName = null;
    viewFirstCopy.setOnClickListener(null);
    viewFirstCopy = null;
    viewSecondCopy.setOnClickListener(null);
    viewSecondCopy = null;
    viewExpOrderAddress.setOnClickListener(null);
    viewExpOrderAddress = null;

    // Base cleanup runs after this class's own.
    super.unbind();
  }
}
