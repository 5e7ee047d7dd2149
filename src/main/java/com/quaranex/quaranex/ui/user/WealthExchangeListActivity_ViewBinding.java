/*
 * Connects WealthExchangeListActivity's view fields and click handlers to the inflated layout,
 * using ButterKnife's binding helpers. The constructor finds each required view, stores it in the
 * target's fields, and keeps the three clickable views. unbind can then remove their listeners and
 * clear every reference. Unbinding twice throws.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class WealthExchangeListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * target is non-null between construction and unbind. unbind uses null to mean that the bindings
   * were already cleared.
   */
  public WealthExchangeListActivity target;

  public View viewRichType;

  public View viewSortAmount;

  public View viewSortTime;

  @UiThread
  public WealthExchangeListActivity_ViewBinding(final WealthExchangeListActivity target,
      View source) {
    // The base binding is set up first, and then this class fills in its own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The description string names the field in that error.
    target.exchangeTitle = Utils.findRequiredViewAsType(source, R.id.exchange_title, "field 'exchangeTitle'", TextView.class);
    target.exchangeType = Utils.findRequiredViewAsType(source, R.id.exchange_type, "field 'exchangeType'", TextView.class);
    target.exchangeAmount = Utils.findRequiredViewAsType(source, R.id.exchange_amount, "field 'exchangeAmount'", TextView.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmount'", TextView.class);
    target.exchangeRv = Utils.findRequiredViewAsType(source, R.id.exchange_rv, "field 'exchangeRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.timeSort = Utils.findRequiredViewAsType(source, R.id.time_sort, "field 'timeSort'", ImageView.class);
    target.amountSort = Utils.findRequiredViewAsType(source, R.id.amount_sort, "field 'amountSort'", ImageView.class);
    // rich_type is both a field and a click target, so it is looked up once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.rich_type, "field 'richType' and method 'richType'");
    target.richType = Utils.castView(view, R.id.rich_type, "field 'richType'", TextView.class);
    viewRichType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.richType();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_amount, "method 'sort'");
    viewSortAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to TextView for sort(TextView), which reads its id to choose
        // the field. Both sort views share this handler.
        target.sort(Utils.castParam(p0, "doClick", 0, "sort", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_time, "method 'sort'");
    viewSortTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort(Utils.castParam(p0, "doClick", 0, "sort", 0, TextView.class));
      }
    });
  }

  @Override
  public void unbind() {
    WealthExchangeListActivity target = this.target;
    // A second call fails here instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exchangeTitle = null;
    target.exchangeType = null;
    target.exchangeAmount = null;
    target.totalAmount = null;
    target.exchangeRv = null;
    target.smartRefreshLayout = null;
    target.timeSort = null;
    target.amountSort = null;
    target.richType = null;

    // Removing the listeners drops the views' references to the handlers that call the target.
    viewRichType.setOnClickListener(null);
    viewRichType = null;
    viewSortAmount.setOnClickListener(null);
    viewSortAmount = null;
    viewSortTime.setOnClickListener(null);
    viewSortTime = null;

    // The base class unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
