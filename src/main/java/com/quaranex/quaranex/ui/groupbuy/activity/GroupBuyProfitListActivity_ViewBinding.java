/*
 * Binds GroupBuyProfitListActivity's six view fields from its layout and attaches debounced click
 * listeners to three of them, then undoes both in unbind. The hint and the amount text both
 * forward to onClickBtnWithdrawn, and the bottom frame forwards to onClickBtn. Each clickable view
 * is looked up once, cast to its field's type, and also kept in a field of this class so unbind
 * can detach its listener.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuyProfitListActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GroupBuyProfitListActivity target;

  public View withdrawnHintView;

  public View withdrawnView;

  public View botBtnView;

  @UiThread
  public GroupBuyProfitListActivity_ViewBinding(GroupBuyProfitListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.totalAssetsHint = Utils.findRequiredViewAsType(source, R.id.total_assets_hint, "field 'totalAssetsHint'", AppCompatTextView.class);
    target.totalProfit = Utils.findRequiredViewAsType(source, R.id.total_profit, "field 'totalProfit'", AppCompatTextView.class);
    View view;
    // Where a view is both a field and a click target, findRequiredView followed by castView lets
    // one lookup serve both. A view of the wrong type throws, using the given description.
    view = Utils.findRequiredView(source, R.id.withdrawn_hint, "field 'withdrawnHint' and method 'onClickBtnWithdrawn'");
    target.withdrawnHint = Utils.castView(view, R.id.withdrawn_hint, "field 'withdrawnHint'", AppCompatTextView.class);
    withdrawnHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnWithdrawn();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawn, "field 'withdrawn' and method 'onClickBtnWithdrawn'");
    target.withdrawn = Utils.castView(view, R.id.withdrawn, "field 'withdrawn'", AppCompatTextView.class);
    withdrawnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnWithdrawn();
      }
    });
    // tvTitle has no click handler, so a single find-and-cast call is enough.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.bot_btn, "field 'botBtn' and method 'onClickBtn'");
    target.botBtn = Utils.castView(view, R.id.bot_btn, "field 'botBtn'", FrameLayout.class);
    botBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn();
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuyProfitListActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit view references already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds views from the released layout.
    target.totalAssetsHint = null;
    target.totalProfit = null;
    target.withdrawnHint = null;
    target.withdrawn = null;
    target.tvTitle = null;
    target.botBtn = null;

    // Listeners are removed before the references are dropped, because the anonymous listeners
    // capture the activity.
    withdrawnHintView.setOnClickListener(null);
    withdrawnHintView = null;
    withdrawnView.setOnClickListener(null);
    withdrawnView = null;
    botBtnView.setOnClickListener(null);
    botBtnView = null;

    super.unbind();
  }
}
