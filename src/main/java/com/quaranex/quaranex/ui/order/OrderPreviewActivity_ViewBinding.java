/*
 * Wires the order preview screen's goods list, totals, address, payment group, gift-card and tax
 * views into the activity's fields. It also attaches click listeners that call showAddressList,
 * createOrderInfo and onClickGiftFee. Each clickable view is kept in a field of this binding so
 * that unbind can detach its listener later. unbind sets the activity fields to null, removes the
 * listeners and then lets the base binding release its own, and it throws if called twice.
 */
package com.quaranex.quaranex.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class OrderPreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  public OrderPreviewActivity target;

  /**
   * These are held only so unbind can remove the listeners set in the constructor, and each
   * becomes null after unbind.
   */
  public View addAddressView;
  public View rlAddressContainerView;
  public View btnPayView;
  public View giftFeeView;
  public View cardVcFeeView;

  @UiThread
  public OrderPreviewActivity_ViewBinding(final OrderPreviewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Every lookup is required, so a missing id or a view of the wrong class makes the constructor
    // throw with the quoted field name in the message. Any fields assigned before that point stay
    // set.
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectedCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    View view;
    // findRequiredView followed by castView lets the same View be stored in the field and given a
    // listener. The description names both the field and the method so that error messages can
    // report either one.
    view = Utils.findRequiredView(source, R.id.add_address, "field 'addAddress' and method 'showAddressList'");
    target.addAddress = Utils.castView(view, R.id.add_address, "field 'addAddress'", TextView.class);
    addAddressView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the current
    // one, so a double tap does not call showAddressList twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAddressList();
      }
    });
    // A tap on the address container calls the same showAddressList as the add-address text.
    view = Utils.findRequiredView(source, R.id.rl_address_container, "field 'rlAddressContainer' and method 'showAddressList'");
    target.rlAddressContainer = Utils.castView(view, R.id.rl_address_container, "field 'rlAddressContainer'", RelativeLayout.class);
    rlAddressContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAddressList();
      }
    });
    // The pay button goes to createOrderInfo, and the debouncing keeps a quick double tap from
    // calling it twice.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'createOrderInfo'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createOrderInfo();
      }
    });
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
    target.expressFee = Utils.findRequiredViewAsType(source, R.id.express_fee, "field 'expressFee'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCount'", TextView.class);
    target.giftType = Utils.findRequiredViewAsType(source, R.id.gift_type, "field 'giftType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gift_fee, "field 'giftFee' and method 'onClickGiftFee'");
    target.giftFee = Utils.castView(view, R.id.gift_fee, "field 'giftFee'", TextView.class);
    giftFeeView = view;
    // Unlike the other handlers, onClickGiftFee receives the tapped view, which lets one method
    // tell the gift fee apart from the card fee.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGiftFee(p0);
      }
    });
    target.llGiftCard = Utils.findRequiredViewAsType(source, R.id.ll_gift_card, "field 'llGiftCard'", LinearLayout.class);
    target.cardVc = Utils.findRequiredViewAsType(source, R.id.card_vc, "field 'cardVc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_vc_fee, "field 'cardVcFee' and method 'onClickGiftFee'");
    target.cardVcFee = Utils.castView(view, R.id.card_vc_fee, "field 'cardVcFee'", TextView.class);
    cardVcFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGiftFee(p0);
      }
    });
    target.llTaxAmount = Utils.findRequiredViewAsType(source, R.id.ll_tax_amount, "field 'llTaxAmount'", LinearLayout.class);
    target.totalTaxAmount = Utils.findRequiredViewAsType(source, R.id.total_tax_amount, "field 'totalTaxAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderPreviewActivity target = this.target;
    // A second unbind throws because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoods = null;
    target.tvTotal = null;
    target.tvSelectedCount = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.addAddress = null;
    target.rlAddressContainer = null;
    target.btnPay = null;
    target.rgPay = null;
    target.expressFee = null;
    target.totalPrice = null;
    target.totalCount = null;
    target.giftType = null;
    target.giftFee = null;
    target.llGiftCard = null;
    target.cardVc = null;
    target.cardVcFee = null;
    target.llTaxAmount = null;
    target.totalTaxAmount = null;

    // The listeners are removed through the view references stored in this class, because the
    // matching activity fields were set to null just above.
    addAddressView.setOnClickListener(null);
    addAddressView = null;
    rlAddressContainerView.setOnClickListener(null);
    rlAddressContainerView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    giftFeeView.setOnClickListener(null);
    giftFeeView = null;
    cardVcFeeView.setOnClickListener(null);
    cardVcFeeView = null;

    // The base binding is released last, after this class has dropped everything it set.
    super.unbind();
  }
}
