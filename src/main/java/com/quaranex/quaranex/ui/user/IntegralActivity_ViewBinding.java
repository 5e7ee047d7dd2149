/*
 * Wires an IntegralActivity to its layout: the constructor fills tvIntegral, integralRv and
 * smartRefreshLayout from the source view by id and routes taps on the goShopping view to
 * target.goShopping(). unbind reverses this, clearing the three fields and the click listener
 * before calling the base unbind.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class IntegralActivity_ViewBinding extends BaseActivity_ViewBinding {
  public IntegralActivity target;

  /**
   * Kept only so unbind can detach the listener, because the activity has no field for this view.
   */
  public View goShoppingView;

  @UiThread
  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
    target.integralRv = Utils.findRequiredViewAsType(source, R.id.integralRv, "field 'integralRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    goShoppingView = Utils.findRequiredView(source, R.id.goShopping, "method 'goShopping'");
    // ButterKnife's DebouncingOnClickListener ignores a tap that comes right after another, so a
    // fast double tap reaches goShopping once.
    goShoppingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShopping();
      }
    });
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    // The first unbind nulls target, so any repeat call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntegral = null;
    target.integralRv = null;
    target.smartRefreshLayout = null;

    goShoppingView.setOnClickListener(null);
    goShoppingView = null;

    super.unbind();
  }
}
