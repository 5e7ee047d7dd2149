/*
 * Binds the activity's three view fields and a click handler on the copy button to the given root
 * view, and undoes both on unbind. The copy button is kept in logisticsNoView so that unbind can
 * remove its listener. Clicks go through a debouncing listener that calls logisticsNoCopy.
 */
package com.quaranex.quaranex.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class ExpressActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ExpressActivity target;

  public View logisticsNoView;

  @UiThread
  public ExpressActivity_ViewBinding(final ExpressActivity target, View source) {
    super(target, source);

    this.target = target;

    target.logisticsCompany = Utils.findRequiredViewAsType(source, R.id.logistics_company, "field 'logisticsCompany'", TextView.class);
    target.logisticsNo = Utils.findRequiredViewAsType(source, R.id.logistics_no, "field 'logisticsNo'", TextView.class);
    target.logisticsRv = Utils.findRequiredViewAsType(source, R.id.logistics_rv, "field 'logisticsRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.logistics_no_copy, "method 'logisticsNoCopy'");
    logisticsNoView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a fast double
    // tap copies only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logisticsNoCopy();
      }
    });
  }

  @Override
  public void unbind() {
    ExpressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logisticsCompany = null;
    target.logisticsNo = null;
    target.logisticsRv = null;

    // The listener is removed before the reference is dropped, so the button no longer points back
    // into the activity.
    logisticsNoView.setOnClickListener(null);
    logisticsNoView = null;

    super.unbind();
  }
}
