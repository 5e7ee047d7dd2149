/*
 * Binding for AddressListActivity. It finds the list and the manage button, and attaches
 * debouncing click listeners that send manage, btnBack and btnLogout clicks to mange, back and
 * logout. unbind clears both fields and all three listeners; a second call throws.
 */
package com.quaranex.quaranex.ui.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class AddressListActivity_ViewBinding extends BaseActivity_ViewBinding {
  public AddressListActivity target;

  public View btnManageView;

  public View backView;

  public View logoutView;

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvAddresses = Utils.findRequiredViewAsType(source, R.id.rvAddresses, "field 'rvAddresses'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnManage, "field 'btnManage' and method 'mange'");
    target.btnManage = Utils.castView(view, R.id.btnManage, "field 'btnManage'", TextView.class);
    btnManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because mange takes a View parameter.
        target.mange(p0);
      }
    });
    // btnBack and btnLogout are bound for clicks only; the activity keeps no field for them, so
    // unbind just removes their listeners.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddresses = null;
    target.btnManage = null;

    btnManageView.setOnClickListener(null);
    btnManageView = null;
    backView.setOnClickListener(null);
    backView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;

    super.unbind();
  }
}
