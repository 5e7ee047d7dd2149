/*
 * Connects `GroupBuyPickUpPointActivity`'s view fields and add-button handler to views found under
 * the given root, and undoes this on unbind. The constructor assigns the search field, list and
 * refresh layout and attaches a click listener to the add button. `unbind` clears the same fields
 * and the listener, then calls the base class.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuyPickUpPointActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GroupBuyPickUpPointActivity target;

  /**
   * Kept only so `unbind` can detach the click listener.
   */
  public View addButtonView;

  @UiThread
  public GroupBuyPickUpPointActivity_ViewBinding(final GroupBuyPickUpPointActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    target.pointRv = Utils.findRequiredViewAsType(source, R.id.pointRv, "field 'pointRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.addButton, "method 'addPickUpPoint'");
    addButtonView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap does not open
    // the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPickUpPoint();
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuyPickUpPointActivity target = this.target;
    // A second call fails, because the target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.pointRv = null;
    target.smartRefreshLayout = null;

    addButtonView.setOnClickListener(null);
    addButtonView = null;

    // The base class's bindings are released after this class has cleared its own.
    super.unbind();
  }
}
