/*
 * Connects GroupBuyMyOrderManagerActivity to its layout. The constructor finds orderRv,
 * smartRefreshLayout and groupType in the source view, failing if any is missing or of the wrong
 * type. It also sends clicks on groupType and searchView to onClickBtnSearch through debouncing
 * listeners. unbind undoes all of this and may run only once.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuyMyOrderManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GroupBuyMyOrderManagerActivity target;

  /**
   * These views are kept so that unbind can remove the listeners it attached.
   */
  private View viewGroupType;

  private View viewSearch;

  @UiThread
  public GroupBuyMyOrderManagerActivity_ViewBinding(final GroupBuyMyOrderManagerActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.orderRv = Utils.findRequiredViewAsType(source, R.id.orderRv, "field 'orderRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.groupType, "field 'groupType' and method 'onClickBtnSearch'");
    target.groupType = Utils.castView(view, R.id.groupType, "field 'groupType'", AppCompatTextView.class);
    viewGroupType = view;
    // A debouncing listener ignores a fast second click, so a double tap does not build two popups
    // or toggle the sheet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchView, "method 'onClickBtnSearch'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnSearch(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuyMyOrderManagerActivity target = this.target;
    // target is set to null below, so a second call fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderRv = null;
    target.smartRefreshLayout = null;
    target.groupType = null;

    viewGroupType.setOnClickListener(null);
    viewGroupType = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;

    super.unbind();
  }
}
