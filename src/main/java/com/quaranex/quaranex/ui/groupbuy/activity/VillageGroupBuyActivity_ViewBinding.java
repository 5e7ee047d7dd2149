/*
 * Looks up the village screen's views in source and stores them in the target activity's fields.
 * Every check change of the three distance buttons is forwarded to target.onCheckedChanged, and
 * back-button clicks go to target.onClickBtn. The constructor runs the base binding first. unbind
 * reverses the wiring and then hands over to the base; a second unbind throws because target is
 * already null.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class VillageGroupBuyActivity_ViewBinding extends BaseActivity_ViewBinding {
  public VillageGroupBuyActivity target;

  /**
   * The back view has no field in the activity, so this is the only reference to it, and unbind
   * uses it to remove the listener.
   */
  public View backView;

  public View rb300View;

  public View rb500View;

  public View rb500AboveView;

  @UiThread
  public VillageGroupBuyActivity_ViewBinding(final VillageGroupBuyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.villageTvTitle = Utils.findRequiredViewAsType(source, R.id.village_tv_title, "field 'villageTvTitle'", AppCompatTextView.class);
    target.villageLocation = Utils.findRequiredViewAsType(source, R.id.village_location, "field 'villageLocation'", AppCompatTextView.class);
    target.villageRv = Utils.findRequiredViewAsType(source, R.id.village_rv, "field 'villageRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rb_300, "field 'rb300' and method 'onCheckedChanged'");
    target.rb300 = Utils.castView(view, R.id.rb_300, "field 'rb300'", RadioButton.class);
    rb300View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_500, "field 'rb500' and method 'onCheckedChanged'");
    target.rb500 = Utils.castView(view, R.id.rb_500, "field 'rb500'", RadioButton.class);
    rb500View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_500_above, "field 'rb500Above' and method 'onCheckedChanged'");
    target.rb500Above = Utils.castView(view, R.id.rb_500_above, "field 'rb500Above'", RadioButton.class);
    rb500AboveView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    // The description names only the method, since no target field receives this view.
    view = Utils.findRequiredView(source, R.id.groupbuy_back, "method 'onClickBtn'");
    backView = view;
    // Unlike the radio buttons, back clicks are debounced, so quick repeat taps reach onClickBtn
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
  }

  @Override
  public void unbind() {
    VillageGroupBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.villageTvTitle = null;
    target.villageLocation = null;
    target.villageRv = null;
    target.smartRefreshLayout = null;
    target.rb300 = null;
    target.rb500 = null;
    target.rb500Above = null;

    ((CompoundButton) rb300View).setOnCheckedChangeListener(null);
    rb300View = null;
    ((CompoundButton) rb500View).setOnCheckedChangeListener(null);
    rb500View = null;
    ((CompoundButton) rb500AboveView).setOnCheckedChangeListener(null);
    rb500AboveView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The base binding is released last, after this screen's own references.
    super.unbind();
  }
}
