/*
 * Binds the invoice-add screen's views to fields of an InvoiceAddActivity, sends their events to
 * its methods, and undoes both on unbind. The constructor finds each view by id in the source tree
 * and stores it on the target. Four radio buttons pass check changes to one of two handlers, and
 * two views pass debounced clicks to their own methods. Every view that carries a listener is also
 * kept in this object's fields, so unbind can detach the listeners after it has cleared the
 * target's fields. unbind may run only once per instance.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.widget.LastInputEditText;

public class InvoiceAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity that receives the bindings; unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  public InvoiceAddActivity target;

  /**
   * Six views are held here only so unbind can remove their listeners. The target's fields are
   * nulled first, and two of these views have no target field at all.
   */
  public View rbPersonView;

  public View rbEnterpriseView;

  public View rbCategoryView;

  public View rbDetailView;

  public View invoiceTypeView;

  public View addSubmitView;

  @UiThread
  public InvoiceAddActivity_ViewBinding(InvoiceAddActivity target, View source) {
    // The base-class bindings are made before any of this class's own.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is absent from the layout or the view
    // is not of the given class. A layout change therefore fails at bind time rather than as a
    // null later.
    target.invoiceTitle = Utils.findRequiredViewAsType(source, R.id.invoiceTitle, "field 'invoiceTitle'", TextView.class);
    target.enterpriseRootView = Utils.findRequiredViewAsType(source, R.id.enterpriseRootView, "field 'enterpriseRootView'", ConstraintLayout.class);
    target.etRise = Utils.findRequiredViewAsType(source, R.id.etRise, "field 'etRise'", LastInputEditText.class);
    target.etEnterpriseMobile = Utils.findRequiredViewAsType(source, R.id.etEnterpriseMobile, "field 'etEnterpriseMobile'", LastInputEditText.class);
    target.etEnterpriseAddress = Utils.findRequiredViewAsType(source, R.id.etEnterpriseAddress, "field 'etEnterpriseAddress'", LastInputEditText.class);
    target.etEnterpriseBank = Utils.findRequiredViewAsType(source, R.id.etEnterpriseBank, "field 'etEnterpriseBank'", LastInputEditText.class);
    target.etEnterpriseAccount = Utils.findRequiredViewAsType(source, R.id.etEnterpriseAccount, "field 'etEnterpriseAccount'", LastInputEditText.class);
    target.etPerson = Utils.findRequiredViewAsType(source, R.id.etPerson, "field 'etPerson'", LastInputEditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", LastInputEditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", LastInputEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", LastInputEditText.class);
    target.cbDef = Utils.findRequiredViewAsType(source, R.id.cbDef, "field 'cbDef'", CheckBox.class);
    // A view that fills a field and also carries a listener is first found untyped and then cast.
    // Its description names both the field and the handler, so a failure message says which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.rbPerson, "field 'rbPerson' and method 'onRadioRiseTypeCheck'");
    target.rbPerson = Utils.castView(view, R.id.rbPerson, "field 'rbPerson'", RadioButton.class);
    rbPersonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // rbPerson and rbEnterprise share this handler, so it gets the button that changed and its
        // new state and must tell the two apart. If checking one clears the other, it is called
        // for both, once with true and once with false.
        target.onRadioRiseTypeCheck(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbEnterprise, "field 'rbEnterprise' and method 'onRadioRiseTypeCheck'");
    target.rbEnterprise = Utils.castView(view, R.id.rbEnterprise, "field 'rbEnterprise'", RadioButton.class);
    rbEnterpriseView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioRiseTypeCheck(button, isChecked);
      }
    });
    // rbCategory and rbDetail likewise share onRadioInvoiceContentCheck, with the same pairing of
    // button and checked state.
    view = Utils.findRequiredView(source, R.id.rbCategory, "field 'rbCategory' and method 'onRadioInvoiceContentCheck'");
    target.rbCategory = Utils.castView(view, R.id.rbCategory, "field 'rbCategory'", RadioButton.class);
    rbCategoryView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioInvoiceContentCheck(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbDetail, "field 'rbDetail' and method 'onRadioInvoiceContentCheck'");
    target.rbDetail = Utils.castView(view, R.id.rbDetail, "field 'rbDetail'", RadioButton.class);
    rbDetailView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioInvoiceContentCheck(button, isChecked);
      }
    });
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", TextView.class);
    target.invoiceDuty = Utils.findRequiredViewAsType(source, R.id.invoiceDuty, "field 'invoiceDuty'", TextView.class);
    target.etDuty = Utils.findRequiredViewAsType(source, R.id.etDuty, "field 'etDuty'", LastInputEditText.class);
    // invoiceTypeRoot and addSubmit are only event sources. No target field receives them, so the
    // holder field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.invoiceTypeRoot, "method 'invoiceTypeSelect'");
    invoiceTypeView = view;
    // The debouncing listener ignores further clicks until the main thread has passed the current
    // one, so a double tap does not start invoiceTypeSelect twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.invoiceTypeSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.addSubmit, "method 'addSubmit'");
    addSubmitView = view;
    // The same debouncing keeps a quick double tap from calling addSubmit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and its field is cleared before anything else, so a repeated
    // call throws at once and clears nothing a second time.
    InvoiceAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's view fields are nulled so the activity no longer holds the view tree after
    // release; any code that reads them after unbind gets null.
    target.invoiceTitle = null;
    target.enterpriseRootView = null;
    target.etRise = null;
    target.etEnterpriseMobile = null;
    target.etEnterpriseAddress = null;
    target.etEnterpriseBank = null;
    target.etEnterpriseAccount = null;
    target.etPerson = null;
    target.etMobile = null;
    target.etAddress = null;
    target.etEmail = null;
    target.cbDef = null;
    target.rbPerson = null;
    target.rbEnterprise = null;
    target.rbCategory = null;
    target.rbDetail = null;
    target.star4 = null;
    target.invoiceDuty = null;
    target.etDuty = null;

    ((CompoundButton) rbPersonView).setOnCheckedChangeListener(null);
    // Each held view is dropped only after its listener is removed. The anonymous listeners
    // capture the target, and removing them stops the views from keeping it reachable.
    rbPersonView = null;
    ((CompoundButton) rbEnterpriseView).setOnCheckedChangeListener(null);
    rbEnterpriseView = null;
    ((CompoundButton) rbCategoryView).setOnCheckedChangeListener(null);
    rbCategoryView = null;
    ((CompoundButton) rbDetailView).setOnCheckedChangeListener(null);
    rbDetailView = null;
    invoiceTypeView.setOnClickListener(null);
    invoiceTypeView = null;
    addSubmitView.setOnClickListener(null);
    addSubmitView = null;

    // The base class unbinds last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
