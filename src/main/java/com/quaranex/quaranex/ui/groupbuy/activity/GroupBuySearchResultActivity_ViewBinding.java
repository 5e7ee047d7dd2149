/*
 * Links the activity's annotated fields and radio-button handler to views found in the inflated
 * layout. The constructor looks up each required view and stores it on the activity, then gives
 * each of the three radio buttons a listener that forwards every checked change to
 * onRadioTypeCheck. It keeps its own references to those buttons so unbind can take the listeners
 * off again. Unbind clears the activity's fields and listeners, then lets the parent binding clear
 * its part.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuySearchResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GroupBuySearchResultActivity target;

  public View viewRadioAll;

  public View viewRadioSlp;

  public View viewRadioExp;

  @UiThread
  public GroupBuySearchResultActivity_ViewBinding(final GroupBuySearchResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails straight away if the id is missing or the view has another
    // type, so a broken layout shows up at bind time and not as a later null.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.groupBuyRv = Utils.findRequiredViewAsType(source, R.id.groupBuyRv, "field 'groupBuyRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // Each button is stored in its own field because unbind needs it to remove the listener.
    view = Utils.findRequiredView(source, R.id.radioAll, "method 'onRadioTypeCheck'");
    viewRadioAll = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both checked and unchecked changes are passed on; the activity filters out the unchecked
        // ones.
        target.onRadioTypeCheck(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioSlp, "method 'onRadioTypeCheck'");
    viewRadioSlp = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRadioTypeCheck(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioExp, "method 'onRadioTypeCheck'");
    viewRadioExp = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRadioTypeCheck(buttonView, isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuySearchResultActivity target = this.target;
    // A second unbind is refused because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.groupBuyRv = null;
    target.smartRefreshLayout = null;

    ((CompoundButton) viewRadioAll).setOnCheckedChangeListener(null);
    viewRadioAll = null;
    ((CompoundButton) viewRadioSlp).setOnCheckedChangeListener(null);
    viewRadioSlp = null;
    ((CompoundButton) viewRadioExp).setOnCheckedChangeListener(null);
    viewRadioExp = null;

    super.unbind();
  }
}
