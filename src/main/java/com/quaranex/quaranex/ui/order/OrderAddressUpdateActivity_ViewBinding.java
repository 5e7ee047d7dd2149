/*
 * Binds the address-update activity's eight view fields from `source` and attaches debounced click
 * listeners to the add and submit views, which forward to `onClickAddressAdd` and `onClickSubmit`.
 * Those two views are also kept here so that `unbind` can remove their listeners. `unbind` clears
 * the fields, detaches both listeners and then delegates to the base binding. A second `unbind`
 * throws because `target` is already null.
 */
package com.quaranex.quaranex.ui.order;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;

public class OrderAddressUpdateActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled at the start of `unbind`, which makes a repeated call fail at the guard.
   */
  public OrderAddressUpdateActivity target;

  public View addressAddView;

  public View submitView;

  @UiThread
  public OrderAddressUpdateActivity_ViewBinding(OrderAddressUpdateActivity target, View source) {
    // The base binding runs first, so base-activity fields are bound before these.
    super(target, source);
    this.target = target;
    target.orderAddressUpdateHint = Utils.findRequiredViewAsType(source, 2131232237, "field 'orderAddressUpdateHint'", AppCompatTextView.class);
    target.orderAddress = Utils.findRequiredViewAsType(source, 2131231567, "field 'orderAddress'", AppCompatTextView.class);
    target.orderContacts = Utils.findRequiredViewAsType(source, 2131231572, "field 'orderContacts'", AppCompatTextView.class);
    target.orderAddressRoomNo = Utils.findRequiredViewAsType(source, 2131231577, "field 'orderAddressRoomNo'", AppCompatTextView.class);
    View view;
    // The description names both the field and the click method and is used in the error if the
    // view is missing.
    view = Utils.findRequiredView(source, 2131230820, "field 'addressAdd' and method 'onClickAddressAdd'");
    target.addressAdd = Utils.castView(view, 2131230820, "field 'addressAdd'", AppCompatTextView.class);
    view = addressAddView = view;
    // The debounced listener drops a second tap that arrives before the first is processed, so
    // `onClickSubmit` does not send two update requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClickAddressAdd();
      }
    });
    view = Utils.findRequiredView(source, 2131232658, "field 'submit' and method 'onClickSubmit'");
    target.submit = Utils.castView(view, 2131232658, "field 'submit'", AppCompatTextView.class);
    view = submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClickSubmit();
      }
    });
    target.addressSelect = Utils.findRequiredViewAsType(source, 2131230822, "field 'addressSelect'", AppCompatTextView.class);
    target.rvAddress = Utils.findRequiredViewAsType(source, 2131232512, "field 'rvAddress'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderAddressUpdateActivity target = this.target;
    // Rejects a second `unbind` after the first has cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.orderAddressUpdateHint = null;
    target.orderAddress = null;
    target.orderContacts = null;
    target.orderAddressRoomNo = null;
    target.addressAdd = null;
    target.submit = null;
    target.addressSelect = null;
    target.rvAddress = null;
    // Detaching the listeners breaks the references from the views to `target` that the anonymous
    // listeners hold.
    addressAddView.setOnClickListener(null);
    addressAddView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    // The base binding is cleared last, in reverse order of the constructor.
    super.unbind();
  }
}
