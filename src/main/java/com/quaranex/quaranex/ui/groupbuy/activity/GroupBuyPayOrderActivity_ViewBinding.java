/*
 * Connects the pay-order screen's layout views to the fields of GroupBuyPayOrderActivity and sends
 * their clicks to its handler methods. The constructor runs once on the UI thread and does all the
 * lookups. Both address text views open the address list, the address row and the submit button
 * share onClickPay, and the service-village link calls onClickServiceVillage. Each clickable view
 * is also kept in a field of this binding, so unbind() can detach its listener after the
 * activity's own fields have been nulled.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.widget.LastInputEditText;

public class GroupBuyPayOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GroupBuyPayOrderActivity target;

  /**
   * Held only so unbind() can remove this view's click listener; the activity's serviceVillage
   * field points to the same view but is nulled first.
   */
  public View viewPayServiceVillage;

  public View viewPayOrderAddress;

  public View viewPayOrderAddressLl;

  public View viewSubmitPay;

  public View viewLinkServiceVillage;

  @UiThread
  public GroupBuyPayOrderActivity_ViewBinding(GroupBuyPayOrderActivity target, View source) {
    // The base binding runs first, and unbind() calls the base last, so the teardown order is the
    // reverse of the setup order.
    super(target, source);

    this.target = target;

    View view;
    // If the id is missing from the inflated layout or the view has another type, ButterKnife
    // throws an IllegalStateException with the quoted description, so the layout must contain
    // every id bound here.
    target.payOrderGoodsRv = Utils.findRequiredViewAsType(source, R.id.pay_order_goods_rv, "field 'payOrderGoodsRv'", RecyclerView.class);
    target.totalTaxAmount = Utils.findRequiredViewAsType(source, R.id.total_tax_amount, "field 'totalTaxAmount'", AppCompatTextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", AppCompatTextView.class);
    target.totalCountPrice = Utils.findRequiredViewAsType(source, R.id.total_count_price, "field 'totalCountPrice'", AppCompatTextView.class);
    target.actualPrice = Utils.findRequiredViewAsType(source, R.id.actual_price, "field 'actualPrice'", AppCompatTextView.class);
    target.payRequiredHint = Utils.findRequiredViewAsType(source, R.id.pay_required_hint, "field 'payRequiredHint'", AppCompatTextView.class);
    target.payOrderCapacity = Utils.findRequiredViewAsType(source, R.id.pay_order_capacity, "field 'payOrderCapacity'", AppCompatTextView.class);
    // The view is looked up untyped and then cast because it is needed twice: as a typed field and
    // as a click source; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.pay_service_village, "field 'serviceVillage' and method 'showAddressList'");
    target.serviceVillage = Utils.castView(view, R.id.pay_service_village, "field 'serviceVillage'", AppCompatTextView.class);
    viewPayServiceVillage = view;
    // A debouncing listener drops a repeat click that arrives before it re-enables, so a double
    // tap makes one call to showAddressList.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAddressList(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.slpLinear = Utils.findRequiredViewAsType(source, R.id.slp_linear, "field 'slpLinear'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.pay_order_address, "field 'payOrderAddress' and method 'showAddressList'");
    target.payOrderAddress = Utils.castView(view, R.id.pay_order_address, "field 'payOrderAddress'", AppCompatTextView.class);
    viewPayOrderAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAddressList(v);
      }
    });
    target.payOrderBuildingNo = Utils.findRequiredViewAsType(source, R.id.pay_order_building_no, "field 'payOrderBuildingNo'", LastInputEditText.class);
    target.payOrderRoomNo = Utils.findRequiredViewAsType(source, R.id.pay_order_room_no, "field 'payOrderRoomNo'", LastInputEditText.class);
    target.payOrderRemark = Utils.findRequiredViewAsType(source, R.id.pay_order_remark, "field 'payOrderRemark'", LastInputEditText.class);
    // This row has no field in the activity; it only forwards clicks, so the reference held by
    // this binding is the only one unbind() can clear.
    view = Utils.findRequiredView(source, R.id.pay_order_address_ll, "method 'onClickPay'");
    viewPayOrderAddressLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_pay, "method 'onClickPay'");
    viewSubmitPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPay(v);
      }
    });
    // onClickServiceVillage takes no argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.link_service_village, "method 'onClickServiceVillage'");
    viewLinkServiceVillage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickServiceVillage();
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuyPayOrderActivity target = this.target;
    // target is nulled on the first call, so a second unbind() throws. Each binding may be
    // unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views of a hierarchy it no longer shows.
    target.payOrderGoodsRv = null;
    target.totalTaxAmount = null;
    target.totalPrice = null;
    target.totalCountPrice = null;
    target.actualPrice = null;
    target.payRequiredHint = null;
    target.payOrderCapacity = null;
    target.serviceVillage = null;
    target.progressBar = null;
    target.slpLinear = null;
    target.payOrderAddress = null;
    target.payOrderBuildingNo = null;
    target.payOrderRoomNo = null;
    target.payOrderRemark = null;

    // Each anonymous listener captures the activity, so clearing the listeners removes the views'
    // references back to it before the view fields are dropped.
    viewPayServiceVillage.setOnClickListener(null);
    viewPayServiceVillage = null;
    viewPayOrderAddress.setOnClickListener(null);
    viewPayOrderAddress = null;
    viewPayOrderAddressLl.setOnClickListener(null);
    viewPayOrderAddressLl = null;
    viewSubmitPay.setOnClickListener(null);
    viewSubmitPay = null;
    viewLinkServiceVillage.setOnClickListener(null);
    viewLinkServiceVillage = null;

    super.unbind();
  }
}
