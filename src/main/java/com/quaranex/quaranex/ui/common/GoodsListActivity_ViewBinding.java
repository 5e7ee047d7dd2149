/*
 * Binds GoodsListActivity's views from the inflated layout and routes clicks to it. The
 * constructor looks up each required view by id and casts it into the activity's public field. It
 * attaches debouncing click listeners: the three sort labels and the you-pin container call sort,
 * and the search button calls onSearch. The clicked views are also kept in this object's fields,
 * so unbind can detach their listeners after clearing the activity's fields.
 */
package com.quaranex.quaranex.ui.common;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GoodsListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound. It becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  public GoodsListActivity target;

  public View viewTvComposite;

  public View viewTvSales;

  public View viewTvPrice;

  public View viewLinearYouPin;

  public View viewBtnSearch;

  @UiThread
  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    // The base binding runs first, for the views that BaseActivity declares.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has a different type; the quoted
    // text names the field in that error.
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_composite, "field 'tvComposite' and method 'sort'");
    target.tvComposite = Utils.castView(view, R.id.tv_composite, "field 'tvComposite'", TextView.class);
    viewTvComposite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so sort can branch on its id.
        target.sort(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sales, "field 'tvSales' and method 'sort'");
    target.tvSales = Utils.castView(view, R.id.tv_sales, "field 'tvSales'", TextView.class);
    viewTvSales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sort(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'sort'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    viewTvPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sort(v);
      }
    });
    target.llSearchBox = Utils.findRequiredViewAsType(source, R.id.ll_search_box, "field 'llSearchBox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_you_pin, "field 'linearYouPin' and method 'sort'");
    target.linearYouPin = Utils.castView(view, R.id.linear_you_pin, "field 'linearYouPin'", LinearLayout.class);
    viewLinearYouPin = view;
    // One tap runs sort, which toggles youPinFlag and reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sort(v);
      }
    });
    target.tvYouPin = Utils.findRequiredViewAsType(source, R.id.tv_you_pin, "field 'tvYouPin'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onSearch'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the exception above.
    this.target = null;

    target.rvGoodsList = null;
    target.srlRefresh = null;
    target.tvComposite = null;
    target.tvSales = null;
    target.tvPrice = null;
    target.llSearchBox = null;
    target.linearYouPin = null;
    target.tvYouPin = null;
    target.etSearch = null;
    target.btnSearch = null;

    // Removing the listeners stops these views from reaching the activity through the anonymous
    // classes.
    viewTvComposite.setOnClickListener(null);
    viewTvComposite = null;
    viewTvSales.setOnClickListener(null);
    viewTvSales = null;
    viewTvPrice.setOnClickListener(null);
    viewTvPrice = null;
    viewLinearYouPin.setOnClickListener(null);
    viewLinearYouPin = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
