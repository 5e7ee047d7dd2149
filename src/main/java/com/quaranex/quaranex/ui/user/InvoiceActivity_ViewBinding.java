/*
 * Binds an InvoiceActivity to its layout: invoiceRv is looked up as a SlideRecyclerView and
 * smartRefreshLayout by id, and the addInvoice view forwards debounced taps to
 * target.addInvoice(). unbind clears both fields and the listener, then calls the base unbind.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.widget.SlideRecyclerView;

public class InvoiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  public InvoiceActivity target;

  public View addInvoiceView;

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a SlideRecyclerView, so
    // the layout must use that widget for invoiceRv.
    target.invoiceRv = Utils.findRequiredViewAsType(source, R.id.invoiceRv, "field 'invoiceRv'", SlideRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    addInvoiceView = Utils.findRequiredView(source, R.id.addInvoice, "method 'addInvoice'");
    addInvoiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addInvoice();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceActivity target = this.target;
    // The first unbind sets target to null, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoiceRv = null;
    target.smartRefreshLayout = null;

    addInvoiceView.setOnClickListener(null);
    addInvoiceView = null;

    super.unbind();
  }
}
