/*
 * Connects GroupBuyMyFragment's annotated fields and click handlers to the views of its inflated
 * layout, and disconnects them again. The constructor runs when ButterKnife.bind is called in
 * onCreateView. It looks up each required view, assigns it to the fragment's field and sets a
 * debouncing click listener that calls the matching handler. unbind reverses this by clearing the
 * fields and removing every listener it set.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.R;

public class GroupBuyMyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind, which is how a second unbind is detected.
   */
  public GroupBuyMyFragment target;

  /**
   * The clickable views are held here so unbind can remove the listeners it attached, including
   * views that have no field on the fragment.
   */
  public View groupTypeProfitView;

  public View groupTypeMemberView;

  public View groupTypeOpenListView;

  public View groupTypeOrderManageView;

  public View groupTypeOneView;

  public View groupTypeThreeView;

  public View groupTypeTwoView;

  public View groupTypeFourView;

  public View groupHomeView;

  public View groupOrdeHeaderView;

  public View groupStsView;

  public View groupAfterSalesOrderView;

  @UiThread
  public GroupBuyMyFragment_ViewBinding(final GroupBuyMyFragment target, View source) {
    this.target = target;

    View view;
    target.groupAvatar = Utils.findRequiredViewAsType(source, R.id.group_avatar, "field 'groupAvatar'", ShapeableImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", AppCompatTextView.class);
    target.groupBuyLevel = Utils.findRequiredViewAsType(source, R.id.group_buy_level, "field 'groupBuyLevel'", AppCompatImageView.class);
    target.groupBuyGroup = Utils.findRequiredViewAsType(source, R.id.group_buy_sts, "field 'groupBuyGroup'", AppCompatImageView.class);
    target.groupMobile = Utils.findRequiredViewAsType(source, R.id.group_mobile, "field 'groupMobile'", AppCompatTextView.class);
    // Views that are both a field and a click target are found once, cast to the field type, kept
    // for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.group_home, "field 'groupHome' and method 'onClickGroupBuyHeadPage'");
    target.groupHome = Utils.castView(view, R.id.group_home, "field 'groupHome'", AppCompatTextView.class);
    groupHomeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one fast double tap starts only one
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGroupBuyHeadPage();
      }
    });
    target.groupFunction = Utils.findRequiredViewAsType(source, R.id.group_function, "field 'groupFunction'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.group_sts, "field 'groupStsImg' and method 'onClickSts'");
    target.groupStsImg = Utils.castView(view, R.id.group_sts, "field 'groupStsImg'", AppCompatImageView.class);
    groupStsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSts();
      }
    });
    target.groupMyLinear = Utils.findRequiredViewAsType(source, R.id.group_self_header, "field 'groupMyLinear'", LinearLayoutCompat.class);
    target.orderLinear = Utils.findRequiredViewAsType(source, R.id.group_side_order, "field 'orderLinear'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.group_orde_header, "field 'groupOrderLinear' and method 'onClickDataCenter'");
    target.groupOrderLinear = Utils.castView(view, R.id.group_orde_header, "field 'groupOrderLinear'", LinearLayoutCompat.class);
    groupOrdeHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDataCenter();
      }
    });
    target.groupTodayOrderQty = Utils.findRequiredViewAsType(source, R.id.group_today_order_qty, "field 'groupTodayOrderQty'", AppCompatTextView.class);
    target.groupTodayOrderAmount = Utils.findRequiredViewAsType(source, R.id.group_today_order_amount, "field 'groupTodayOrderAmount'", AppCompatTextView.class);
    target.groupTodayMemberQty = Utils.findRequiredViewAsType(source, R.id.group_today_member_qty, "field 'groupTodayMemberQty'", AppCompatTextView.class);
    target.setConfigRv = Utils.findRequiredViewAsType(source, R.id.set_config_rv, "field 'setConfigRv'", RecyclerView.class);
    // Method-only bindings need no cast. They pass the clicked view through, so onClickBtn can
    // branch on its id.
    view = Utils.findRequiredView(source, R.id.group_type_profit, "method 'onClickBtn'");
    groupTypeProfitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_type_member, "method 'onClickBtn'");
    groupTypeMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_type_open_list, "method 'onClickBtn'");
    groupTypeOpenListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_type_order_manage, "method 'onClickBtn'");
    groupTypeOrderManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    // The four order tiles share onClickOrder, and each tile is kept in its own field so that its
    // listener can be removed.
    view = Utils.findRequiredView(source, R.id.group_type_one, "method 'onClickOrder'");
    groupTypeOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOrder(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_type_three, "method 'onClickOrder'");
    groupTypeThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOrder(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_type_two, "method 'onClickOrder'");
    groupTypeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOrder(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_type_four, "method 'onClickOrder'");
    groupTypeFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOrder(v);
      }
    });
    // The after-sales row passes its view, and onClickAfterSales checks the id before choosing the
    // screen.
    view = Utils.findRequiredView(source, R.id.group_after_sales_order, "method 'onClickAfterSales'");
    groupAfterSalesOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAfterSales(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyMyFragment target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the instance is marked as unbound before any field work.
    this.target = null;

    // Nulling the fragment's view fields stops it from holding views after they are gone. Calling
    // them after unbind fails with a null reference.
    target.groupAvatar = null;
    target.groupName = null;
    target.groupBuyLevel = null;
    target.groupBuyGroup = null;
    target.groupMobile = null;
    target.groupHome = null;
    target.groupFunction = null;
    target.groupStsImg = null;
    target.groupMyLinear = null;
    target.orderLinear = null;
    target.groupOrderLinear = null;
    target.groupTodayOrderQty = null;
    target.groupTodayOrderAmount = null;
    target.groupTodayMemberQty = null;
    target.setConfigRv = null;

    // Each listener is removed before its reference is dropped. This stops the detached views from
    // calling the handlers.
    groupTypeProfitView.setOnClickListener(null);
    groupTypeProfitView = null;
    groupTypeMemberView.setOnClickListener(null);
    groupTypeMemberView = null;
    groupTypeOpenListView.setOnClickListener(null);
    groupTypeOpenListView = null;
    groupTypeOrderManageView.setOnClickListener(null);
    groupTypeOrderManageView = null;
    groupTypeOneView.setOnClickListener(null);
    groupTypeOneView = null;
    groupTypeThreeView.setOnClickListener(null);
    groupTypeThreeView = null;
    groupTypeTwoView.setOnClickListener(null);
    groupTypeTwoView = null;
    groupTypeFourView.setOnClickListener(null);
    groupTypeFourView = null;
    groupHomeView.setOnClickListener(null);
    groupHomeView = null;
    groupOrdeHeaderView.setOnClickListener(null);
    groupOrdeHeaderView = null;
    groupStsView.setOnClickListener(null);
    groupStsView = null;
    groupAfterSalesOrderView.setOnClickListener(null);
    groupAfterSalesOrderView = null;
  }
}
