/*
 * Assigns the label TextView and row LinearLayout of a CategoryNavAdapter row holder from the row
 * view, throwing if either id is missing or mistyped. unbind clears target first and then both
 * fields, so a repeated unbind throws instead of running twice.
 */
package com.quaranex.quaranex.ui.category.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class CategoryNavAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CategoryNavAdapter.ViewHolder target;

  @UiThread
  public CategoryNavAdapter$ViewHolder_ViewBinding(CategoryNavAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCategoryDesc = Utils.findRequiredViewAsType(source, R.id.tv_category_desc, "field 'tvCategoryDesc'", TextView.class);
    target.llCategoryItem = Utils.findRequiredViewAsType(source, R.id.ll_category_item, "field 'llCategoryItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryNavAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryDesc = null;
    target.llCategoryItem = null;
  }
}
