/*
 * Connects GroupBuyLibraryActivity's annotated fields and click handlers to views in the given
 * source view: it looks each view up by id, requiring it to exist, and casts it to the field's
 * type. The lib_sales, tv_search and iv_search views get debounced click listeners that forward to
 * the activity's handlers. unbind reverses this by nulling the activity's fields and detaching the
 * listeners, and it can run only once per binding.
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

public class GroupBuyLibraryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GroupBuyLibraryActivity target;

  private View viewTvSearch;

  private View viewLibSales;

  private View viewIvSearch;

  @UiThread
  public GroupBuyLibraryActivity_ViewBinding(final GroupBuyLibraryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout; the quoted text names the field or
    // method in the error message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.libTitle = Utils.findRequiredViewAsType(source, R.id.lib_title, "field 'libTitle'", AppCompatTextView.class);
    target.allLib = Utils.findRequiredViewAsType(source, R.id.all_lib, "field 'allLib'", AppCompatTextView.class);
    // lib_sales is both a bound field and a click target, so it is looked up once, then cast for
    // the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.lib_sales, "field 'libSales' and method 'onClickBtnSort'");
    target.libSales = Utils.castView(view, R.id.lib_sales, "field 'libSales'", AppCompatTextView.class);
    viewLibSales = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one already handled, so
    // a quick double tap on sales sorts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnSort(v);
      }
    });
    target.libRv = Utils.findRequiredViewAsType(source, R.id.lib_rv, "field 'libRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // tv_search and iv_search share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClickBtnSortTime'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnSortTime(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClickBtnSortTime'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnSortTime(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuyLibraryActivity target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.libTitle = null;
    target.allLib = null;
    target.libSales = null;
    target.libRv = null;
    target.smartRefreshLayout = null;

    // Listeners are removed so the views no longer point back to the activity after unbinding.
    viewLibSales.setOnClickListener(null);
    viewLibSales = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;

    // The base class is unbound last, after this class's own fields.
    super.unbind();
  }
}
