/*
 * Binds the goods list screen's views into the activity and sends clicks on the three sort headers
 * to its sort method. The three header views are kept in fields so that unbind can detach their
 * click listeners. unbind then sets every field it filled to null and rejects a second call.
 */
package com.quaranex.quaranex.ui.ich;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class IchListActivity_ViewBinding extends BaseActivity_ViewBinding {
  public IchListActivity target;

  /**
   * Kept until unbind so the listener set in the constructor can be removed.
   */
  public View compositeView;
  public View salesView;
  public View priceView;

  @UiThread
  public IchListActivity_ViewBinding(IchListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.goodsSearch = Utils.findRequiredViewAsType(source, R.id.goods_search, "field 'goodsSearch'", EditText.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);

    View view;

    // One lookup fills both the field and the click handler. The message names both uses, so a
    // missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_composite, "field 'tvComposite' and method 'sort'");
    target.tvComposite = Utils.castView(view, R.id.tv_composite, "field 'tvComposite'", TextView.class);
    compositeView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks, so a double tap does not
    // start two sorts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sort(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_sales, "field 'tvSales' and method 'sort'");
    target.tvSales = Utils.castView(view, R.id.tv_sales, "field 'tvSales'", TextView.class);
    salesView = view;
    // All three headers call the same sort method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sort(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'sort'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sort(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    IchListActivity target = this.target;
    // target is set to null on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsSearch = null;
    target.rvGoods = null;
    target.smartRefreshLayout = null;
    target.tvComposite = null;
    target.tvSales = null;
    target.tvPrice = null;

    // The listeners are removed because each one captures the activity and would otherwise keep
    // referring to it after unbind.
    compositeView.setOnClickListener(null);
    compositeView = null;
    salesView.setOnClickListener(null);
    salesView = null;
    priceView.setOnClickListener(null);
    priceView = null;

    super.unbind();
  }
}
