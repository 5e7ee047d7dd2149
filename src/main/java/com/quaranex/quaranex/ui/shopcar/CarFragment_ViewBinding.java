/*
 * Binds the shopping-cart fragment's views from an inflated layout and wires their click handlers,
 * then undoes all of it on unbind. The constructor looks up each required view by id, casts it and
 * stores it on the target fragment. For five of those views it also keeps the raw view and
 * installs a debounced click listener that calls a fragment method. unbind is meant to run once:
 * it clears the fragment's view fields, removes the listeners and drops the retained views, and a
 * second call throws.
 */
package com.quaranex.quaranex.ui.shopcar;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranex.quaranex.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CarFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  public CarFragment target;

  /**
   * These raw view references are kept only so unbind can detach the click listeners installed in
   * the constructor.
   */
  public View btnPayView;

  public View btnDelView;

  public View btnClearView;

  public View tvCompleteView;

  public View tvManageView;

  @UiThread
  public CarFragment_ViewBinding(final CarFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, then the same object is
    // cast into the fragment field and given its listener.
    View view;
    target.rvSelectedGoods = Utils.findRequiredViewAsType(source, R.id.rv_selected_goods, "field 'rvSelectedGoods'", RecyclerView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_title, "field 'tvTotalTitle'", TextView.class);
    target.tvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectedCount'", TextView.class);
    // The description string names the field and method, so the error raised when the id is absent
    // from the layout says which binding failed.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'showOrderPreview'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls showOrderPreview once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrderPreview();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'delShoppingCar'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delShoppingCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'clearCar'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", Button.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'hideDelButton'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideDelButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'showDelButton'");
    target.tvManage = Utils.castView(view, R.id.tv_manage, "field 'tvManage'", TextView.class);
    tvManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDelButton();
      }
    });
    // Bound for display only; unlike the buttons above it gets no click listener and so has no
    // retained view field.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment fields so that any later call hits the guard above.
    this.target = null;

    target.rvSelectedGoods = null;
    target.rvGoods = null;
    target.tvTotal = null;
    target.tvTotalTitle = null;
    target.tvSelectedCount = null;
    target.btnPay = null;
    target.btnDel = null;
    target.btnClear = null;
    target.tvComplete = null;
    target.tvManage = null;
    target.tvAddress = null;

    // The anonymous listeners capture the fragment, so they are removed before the views are
    // released; otherwise the views would keep the fragment reachable.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    tvManageView.setOnClickListener(null);
    tvManageView = null;
  }
}
