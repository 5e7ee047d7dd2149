/*
 * Binds the invoice-detail screen's text views into an InvoiceDetailActivity's fields and clears
 * them again on unbind. The constructor finds each id in the source view tree. unbind nulls the
 * same fields and then lets the base binding release its own. No listeners are attached, so unbind
 * only has fields to clear, and it may run once per instance.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class InvoiceDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; a second unbind call sees this and throws.
   */
  public InvoiceDetailActivity target;

  @UiThread
  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target, View source) {
    // The base-class bindings are made before this class's own.
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the layout or the
    // view is not a TextView. The activity therefore never holds a null view after binding
    // succeeds.
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    target.riseValue = Utils.findRequiredViewAsType(source, R.id.riseValue, "field 'riseValue'", TextView.class);
    target.titleValue = Utils.findRequiredViewAsType(source, R.id.titleValue, "field 'titleValue'", TextView.class);
    target.contentValue = Utils.findRequiredViewAsType(source, R.id.contentValue, "field 'contentValue'", TextView.class);
    // The duty field is bound from the invoiceDuty id. The field name and the id differ, and the
    // description uses the field name.
    target.duty = Utils.findRequiredViewAsType(source, R.id.invoiceDuty, "field 'duty'", TextView.class);
    target.dutyValue = Utils.findRequiredViewAsType(source, R.id.dutyValue, "field 'dutyValue'", TextView.class);
    target.personValue = Utils.findRequiredViewAsType(source, R.id.personValue, "field 'personValue'", TextView.class);
    target.mobileValue = Utils.findRequiredViewAsType(source, R.id.mobileValue, "field 'mobileValue'", TextView.class);
    target.addressValue = Utils.findRequiredViewAsType(source, R.id.addressValue, "field 'addressValue'", TextView.class);
    target.emailValue = Utils.findRequiredViewAsType(source, R.id.emailValue, "field 'emailValue'", TextView.class);
    target.enterpriseMobileValue = Utils.findRequiredViewAsType(source, R.id.enterpriseMobileValue, "field 'enterpriseMobileValue'", TextView.class);
    target.enterpriseAddressValue = Utils.findRequiredViewAsType(source, R.id.enterpriseAddressValue, "field 'enterpriseAddressValue'", TextView.class);
    target.enterpriseBankValue = Utils.findRequiredViewAsType(source, R.id.enterpriseBankValue, "field 'enterpriseBankValue'", TextView.class);
    target.enterpriseAccountValue = Utils.findRequiredViewAsType(source, R.id.enterpriseAccountValue, "field 'enterpriseAccountValue'", TextView.class);
    target.enterpriseMobile = Utils.findRequiredViewAsType(source, R.id.enterpriseMobile, "field 'enterpriseMobile'", TextView.class);
    target.enterpriseAddress = Utils.findRequiredViewAsType(source, R.id.enterpriseAddress, "field 'enterpriseAddress'", TextView.class);
    target.enterpriseBank = Utils.findRequiredViewAsType(source, R.id.enterpriseBank, "field 'enterpriseBank'", TextView.class);
    target.enterpriseAccount = Utils.findRequiredViewAsType(source, R.id.enterpriseAccount, "field 'enterpriseAccount'", TextView.class);
    target.defValue = Utils.findRequiredViewAsType(source, R.id.defValue, "field 'defValue'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading and clearing target first means a repeated unbind fails before any field is touched.
    InvoiceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is cleared here, so a view added to one list must also be
    // added to the other.
    target.createTime = null;
    target.riseValue = null;
    target.titleValue = null;
    target.contentValue = null;
    target.duty = null;
    target.dutyValue = null;
    target.personValue = null;
    target.mobileValue = null;
    target.addressValue = null;
    target.emailValue = null;
    target.enterpriseMobileValue = null;
    target.enterpriseAddressValue = null;
    target.enterpriseBankValue = null;
    target.enterpriseAccountValue = null;
    target.enterpriseMobile = null;
    target.enterpriseAddress = null;
    target.enterpriseBank = null;
    target.enterpriseAccount = null;
    target.defValue = null;

    // The base-class unbinding runs last.
    super.unbind();
  }
}
