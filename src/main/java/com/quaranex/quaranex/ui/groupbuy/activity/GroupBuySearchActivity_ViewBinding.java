/*
 * Binds GroupBuySearchActivity's search field and history layout from its layout. It routes
 * debounced clicks on the search and clear buttons to onClickSearch and clearHistory, and undoes
 * all of it in unbind. The two button views are kept only so unbind can remove their listeners.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuySearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GroupBuySearchActivity target;

  public View searchBtnView;

  public View clearHistoryBtnView;

  @UiThread
  public GroupBuySearchActivity_ViewBinding(GroupBuySearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.qmuiflHistory = Utils.findRequiredViewAsType(source, R.id.qmuifl_history, "field 'qmuiflHistory'", QMUIFloatLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClickSearch'");
    searchBtnView = view;
    // The debouncing listener ignores taps in quick succession, so a double tap does not open the
    // result screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_history, "method 'clearHistory'");
    clearHistoryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearHistory();
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuySearchActivity target = this.target;
    // Throws on a second call instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.qmuiflHistory = null;

    // The listeners capture the activity, so they are detached before the view references are
    // dropped.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    clearHistoryBtnView.setOnClickListener(null);
    clearHistoryBtnView = null;

    super.unbind();
  }
}
