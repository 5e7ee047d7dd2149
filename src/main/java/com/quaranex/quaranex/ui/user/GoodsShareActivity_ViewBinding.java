/*
 * Binds GoodsShareActivity's search box, list and refresh layout from the inflated layout after
 * the base binding runs, and clears those same fields again on unbind.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GoodsShareActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoodsShareActivity target;

  @UiThread
  public GoodsShareActivity_ViewBinding(GoodsShareActivity target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or has another type, so a
    // layout mismatch fails at bind time instead of on first use.
    target.goodsSearch = Utils.findRequiredViewAsType(source, R.id.goods_search, "field 'goodsSearch'", EditText.class);
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodsShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind reaches the IllegalStateException above.
    this.target = null;

    target.goodsSearch = null;
    target.goodsRv = null;
    target.smartRefreshLayout = null;

    // The base bindings are released only after this class's own fields are cleared.
    super.unbind();
  }
}
