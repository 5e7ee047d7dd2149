/*
 * Connects GroupBuyHomeFragment to its inflated root view. The constructor looks up each view by
 * id, assigns the four view fields, sends check changes on the three radio buttons to
 * onRadioTypeCheck and sends clicks on the three header views to onClickTop. Each listener view is
 * kept so that unbind can detach its listener and release both the fragment and the views.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.R;

public class GroupBuyHomeFragment_ViewBinding implements Unbinder {
  public GroupBuyHomeFragment target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  public View radioAllView;

  public View radioSlpView;

  public View radioExpView;

  public View backIvView;

  public View searchLayoutView;

  public View villageGroupBuyView;

  @UiThread
  public GroupBuyHomeFragment_ViewBinding(final GroupBuyHomeFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message thrown when the id is missing from the
    // layout.
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", AppCompatTextView.class);
    target.locationRv = Utils.findRequiredViewAsType(source, R.id.locationRv, "field 'locationRv'", RecyclerView.class);
    target.groupBuyRv = Utils.findRequiredViewAsType(source, R.id.groupBuyRv, "field 'groupBuyRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The view is cast to CompoundButton, so the layout element with this id must be a checkable
    // button.
    view = Utils.findRequiredView(source, R.id.radioAll, "method 'onRadioTypeCheck'");
    radioAllView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onRadioTypeCheck(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioSlp, "method 'onRadioTypeCheck'");
    radioSlpView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onRadioTypeCheck(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioExp, "method 'onRadioTypeCheck'");
    radioExpView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onRadioTypeCheck(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.backIv, "method 'onClickTop'");
    backIvView = view;
    // A debouncing listener drops a click that comes in before the previous click has been
    // handled, so onClickTop is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTop(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchLayout, "method 'onClickTop'");
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTop(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.villageGroupBuy, "method 'onClickTop'");
    villageGroupBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTop(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyHomeFragment target = this.target;
    // A second unbind throws because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the views held by the fragment after its view is gone.
    target.location = null;
    target.locationRv = null;
    target.groupBuyRv = null;
    target.smartRefreshLayout = null;

    ((CompoundButton) radioAllView).setOnCheckedChangeListener(null);
    radioAllView = null;
    ((CompoundButton) radioSlpView).setOnCheckedChangeListener(null);
    radioSlpView = null;
    ((CompoundButton) radioExpView).setOnCheckedChangeListener(null);
    radioExpView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    villageGroupBuyView.setOnClickListener(null);
    villageGroupBuyView = null;
  }
}
