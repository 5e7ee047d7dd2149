/*
 * Connects OrderDetailActivity to its inflated layout. The constructor looks up each view by id,
 * stores it in the activity's public fields and wires four views to the activity's click methods
 * through debouncing listeners. Those four views are also kept here so unbind can detach their
 * listeners later. unbind nulls every view field on the activity, removes the listeners, then
 * releases the base bindings, and may run only once.
 */
package com.quaranex.quaranex.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class OrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  public OrderDetailActivity target;

  /**
   * This and the three view fields below are kept only so unbind can remove their click listeners.
   */
  public View btnPayView;

  public View btnUpdateAddressView;

  public View rootExpressView;

  public View btnCancelView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw, naming the field, when the id is absent or the view has another
    // type, so layout ids and field types must match.
    target.rvLikeGoods = Utils.findRequiredViewAsType(source, R.id.rv_like_goods, "field 'rvLikeGoods'", RecyclerView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'createOrderInfo'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on a previous one, so a quick
    // double tap calls createOrderInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createOrderInfo();
      }
    });
    target.tvFullAddress = Utils.findRequiredViewAsType(source, R.id.tv_full_address, "field 'tvFullAddress'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvTransNo = Utils.findRequiredViewAsType(source, R.id.tv_trans_no, "field 'tvTransNo'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderBoardTax = Utils.findRequiredViewAsType(source, R.id.tv_order_board_tax, "field 'tvOrderBoardTax'", TextView.class);
    target.tvOrderPay = Utils.findRequiredViewAsType(source, R.id.tv_order_pay, "field 'tvOrderPay'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.linearBoardTax = Utils.findRequiredViewAsType(source, R.id.linear_board_tax, "field 'linearBoardTax'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_update_address, "field 'btnUpdateAddress' and method 'btnUpdateAddress'");
    target.btnUpdateAddress = Utils.castView(view, R.id.btn_update_address, "field 'btnUpdateAddress'", AppCompatTextView.class);
    btnUpdateAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnUpdateAddress();
      }
    });
    target.expressFee = Utils.findRequiredViewAsType(source, R.id.expressFee, "field 'expressFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rootExpress, "field 'rootExpress' and method 'onClickExpress'");
    target.rootExpress = Utils.castView(view, R.id.rootExpress, "field 'rootExpress'", ConstraintLayout.class);
    rootExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickExpress();
      }
    });
    target.tvExpressSts = Utils.findRequiredViewAsType(source, R.id.tvExpressSts, "field 'tvExpressSts'", AppCompatTextView.class);
    target.tvExpressDesc = Utils.findRequiredViewAsType(source, R.id.tvExpressDesc, "field 'tvExpressDesc'", AppCompatTextView.class);
    // btn_cancel has no field on the activity; only its click is bound, to cancelOrderInfo.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancelOrderInfo'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelOrderInfo();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLikeGoods = null;
    target.rvGoods = null;
    target.btnPay = null;
    target.tvFullAddress = null;
    target.tvMobile = null;
    target.tvOrderTime = null;
    target.tvOrderNo = null;
    target.tvTransNo = null;
    target.tvOrderPrice = null;
    target.tvOrderBoardTax = null;
    target.tvOrderPay = null;
    target.tvTitle = null;
    target.llBottom = null;
    target.linearBoardTax = null;
    target.btnUpdateAddress = null;
    target.expressFee = null;
    target.rootExpress = null;
    target.tvExpressSts = null;
    target.tvExpressDesc = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnUpdateAddressView.setOnClickListener(null);
    btnUpdateAddressView = null;
    rootExpressView.setOnClickListener(null);
    rootExpressView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
