package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

/**
 * Binds the activity's views by id, checking each view's type, and routes taps on the provinces
 * and city views to onClickCity through debouncing listeners. It keeps the clickable views so
 * unbind can detach their listeners and clear the references in the activity.
 */
public class GroupBuySelectVillageActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GroupBuySelectVillageActivity target;

  public View viewProvinces;

  public View viewCity;

  @UiThread
  public GroupBuySelectVillageActivity_ViewBinding(final GroupBuySelectVillageActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description is used only in the error raised when the view is absent from the layout,
    // naming the field and method that need it.
    view = Utils.findRequiredView(source, R.id.provinces, "field 'provinces' and method 'onClickCity'");
    target.provinces = Utils.castView(view, R.id.provinces, "field 'provinces'", AppCompatTextView.class);
    viewProvinces = view;
    // Both views share the same handler, so tapping either opens the same district flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'onClickCity'");
    target.city = Utils.castView(view, R.id.city, "field 'city'", AppCompatTextView.class);
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCity();
      }
    });
    target.villageRv = Utils.findRequiredViewAsType(source, R.id.villageRv, "field 'villageRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    GroupBuySelectVillageActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.provinces = null;
    target.city = null;
    target.villageRv = null;
    target.smartRefreshLayout = null;
    target.editText = null;

    // Listeners are detached so the views no longer hold the activity through their click
    // handlers.
    viewProvinces.setOnClickListener(null);
    viewProvinces = null;
    viewCity.setOnClickListener(null);
    viewCity = null;

    super.unbind();
  }
}
