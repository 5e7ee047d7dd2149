/*
 * Assigns the section title TextView and nested RecyclerView of a CategoryItemAdapter row holder
 * from the row view. Each lookup throws if its id is missing or has the wrong type. unbind nulls
 * both fields and throws on a second call, because target is cleared before the fields are.
 */
package com.quaranex.quaranex.ui.category.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class CategoryItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CategoryItemAdapter.ViewHolder target;

  @UiThread
  public CategoryItemAdapter$ViewHolder_ViewBinding(CategoryItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'tvCategoryTitle'", TextView.class);
    target.rvCategoryItems = Utils.findRequiredViewAsType(source, R.id.rv_category_items, "field 'rvCategoryItems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryTitle = null;
    target.rvCategoryItems = null;
  }
}
