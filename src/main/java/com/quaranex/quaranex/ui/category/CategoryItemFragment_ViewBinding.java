/*
 * Looks up CategoryItemFragment's category item RecyclerView in the inflated view and assigns it,
 * then nulls it again in unbind. The lookup throws if the layout lacks that id or the view is not
 * a RecyclerView.
 */
package com.quaranex.quaranex.ui.category;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class CategoryItemFragment_ViewBinding implements Unbinder {
    public CategoryItemFragment target;

    @UiThread
    public CategoryItemFragment_ViewBinding(CategoryItemFragment target, View source) {
        this.target = target;

        target.rvCategoryItem = Utils.findRequiredViewAsType(source, R.id.rv_category_item, "field 'rvCategoryItem'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryItemFragment target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCategoryItem = null;
    }
}
