/*
 * Connects WealthAccountInfoActivity to its layout. The constructor looks up the three amount
 * TextViews and stores them in the activity's fields, then attaches click listeners that call
 * exchange, showRedeemed and showRecycled. The clickable views are kept so that unbind can detach
 * their listeners. unbind clears every reference the constructor set and throws if it is called a
 * second time.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

/**
 * Binds the three amounts and wires the exchange button and the two list rows to their handlers.
 */
public class WealthAccountInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Stays non-null from construction until unbind; a second unbind finds it null and throws.
   */
  public WealthAccountInfoActivity target;

  public View wealthExchangeView;

  public View redeemedListView;

  public View recycledListView;

  @UiThread
  public WealthAccountInfoActivity_ViewBinding(final WealthAccountInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has a different type.
    target.accountBalance = Utils.findRequiredViewAsType(source, R.id.account_balance, "field 'accountBalance'", TextView.class);
    target.accountRedeem = Utils.findRequiredViewAsType(source, R.id.account_redeem, "field 'accountRedeem'", TextView.class);
    target.accountRecycle = Utils.findRequiredViewAsType(source, R.id.account_recycle, "field 'accountRecycle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wealth_exchange, "method 'exchange'");
    wealthExchangeView = view;
    // The debouncing listener drops clicks that arrive before its posted reset runs on the main
    // thread, so a fast double tap starts one exchange request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchange();
      }
    });
    view = Utils.findRequiredView(source, R.id.redeemed_list, "method 'showRedeemed'");
    redeemedListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRedeemed();
      }
    });
    view = Utils.findRequiredView(source, R.id.recycled_list, "method 'showRecycled'");
    recycledListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRecycled();
      }
    });
  }

  @Override
  public void unbind() {
    WealthAccountInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountBalance = null;
    target.accountRedeem = null;
    target.accountRecycle = null;

    // Detaching the listeners stops later taps from reaching an activity whose fields have already
    // been cleared.
    wealthExchangeView.setOnClickListener(null);
    wealthExchangeView = null;
    redeemedListView.setOnClickListener(null);
    redeemedListView = null;
    recycledListView.setOnClickListener(null);
    recycledListView = null;

    super.unbind();
  }
}
