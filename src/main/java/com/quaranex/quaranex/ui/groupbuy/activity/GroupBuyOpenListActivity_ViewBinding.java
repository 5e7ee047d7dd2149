/*
 * Binds the open group-buy list screen's views to fields of GroupBuyOpenListActivity and routes
 * their clicks to its handler methods. The constructor finds each view by resource id in source,
 * casts it and stores it on the activity, failing at once if a required view is missing or of the
 * wrong class. Clickable views are also kept in this binding's own fields, so unbind can detach
 * their listeners, null the activity's fields and then run the base cleanup.
 */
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

public class GroupBuyOpenListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public GroupBuyOpenListActivity target;

  /**
   * Clicked views are held here as well as on the activity so unbind can remove their listeners;
   * the search button has no activity field and is reachable only through viewSearchClick.
   */
  public View viewTotalAmount;

  public View viewFollowingQty;

  public View viewGroupType;

  public View viewGroupSts;

  public View viewSearchClick;

  @UiThread
  public GroupBuyOpenListActivity_ViewBinding(final GroupBuyOpenListActivity target, View source) {
    // The base binding is set up before any of this screen's views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source, quoting the
    // description; castView then checks the class.
    view = Utils.findRequiredView(source, R.id.total_amount, "field 'totalAmount' and method 'onClickBtnSort'");
    target.totalAmount = Utils.castView(view, R.id.total_amount, "field 'totalAmount'", AppCompatTextView.class);
    viewTotalAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both sort headers share onClickBtnSort, so the activity must tell them apart from the
        // clicked view v.
        target.onClickBtnSort(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.following_qty, "field 'followingQty' and method 'onClickBtnSort'");
    target.followingQty = Utils.castView(view, R.id.following_qty, "field 'followingQty'", AppCompatTextView.class);
    viewFollowingQty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnSort(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_type, "field 'groupType' and method 'onClickBtnSearch'");
    target.groupType = Utils.castView(view, R.id.group_type, "field 'groupType'", AppCompatTextView.class);
    viewGroupType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The type and status selectors share onClickBtnSearch in the same way.
        target.onClickBtnSearch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_sts, "field 'groupSts' and method 'onClickBtnSearch'");
    target.groupSts = Utils.castView(view, R.id.group_sts, "field 'groupSts'", AppCompatTextView.class);
    viewGroupSts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnSearch(v);
      }
    });
    // These three views get fields but no listener, so unbind has nothing to detach for them.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.groupBuyRv = Utils.findRequiredViewAsType(source, R.id.group_buy_rv, "field 'groupBuyRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_click, "method 'onClick'");
    viewSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This handler takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuyOpenListActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalAmount = null;
    target.followingQty = null;
    target.groupType = null;
    target.groupSts = null;
    target.etSearch = null;
    target.groupBuyRv = null;
    target.smartRefreshLayout = null;

    // Removing listeners stops the views from holding the anonymous listeners that captured the
    // activity.
    viewTotalAmount.setOnClickListener(null);
    viewTotalAmount = null;
    viewFollowingQty.setOnClickListener(null);
    viewFollowingQty = null;
    viewGroupType.setOnClickListener(null);
    viewGroupType = null;
    viewGroupSts.setOnClickListener(null);
    viewGroupSts = null;
    viewSearchClick.setOnClickListener(null);
    viewSearchClick = null;

    // Base cleanup runs after this class has released its own bindings.
    super.unbind();
  }
}
