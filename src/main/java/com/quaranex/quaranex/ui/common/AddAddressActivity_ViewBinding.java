/*
 * Butter Knife binding for AddAddressActivity. The constructor finds each required view by id,
 * stores it in the activity's fields, and wires the region row and the save button to pickCity and
 * saveAddress through debouncing click listeners. unbind reverses this by nulling the fields and
 * listeners; a second call throws because target is already cleared.
 */
package com.quaranex.quaranex.ui.common;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class AddAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  public AddAddressActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  public View llPickCityView;

  public View btnSaveView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, with this description in its
    // message, so a renamed view fails at bind time.
    view = Utils.findRequiredView(source, R.id.llPickCity, "field 'llPickCity' and method 'pickCity'");
    target.llPickCity = Utils.castView(view, R.id.llPickCity, "field 'llPickCity'", LinearLayout.class);
    llPickCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickCity();
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.etDetailAddress, "field 'etDetailAddress'", EditText.class);
    target.etBuildNo = Utils.findRequiredViewAsType(source, R.id.etBuildNo, "field 'etBuildNo'", EditText.class);
    target.etRoomNo = Utils.findRequiredViewAsType(source, R.id.etRoomNo, "field 'etRoomNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'saveAddress'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAddress();
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A null target marks the binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPickCity = null;
    target.etPhone = null;
    target.etName = null;
    target.etDetailAddress = null;
    target.etBuildNo = null;
    target.etRoomNo = null;
    target.btnSave = null;
    target.tvAddress = null;

    llPickCityView.setOnClickListener(null);
    llPickCityView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    super.unbind();
  }
}
