/*
 * Fills CategoryFragment's view fields from the inflated layout and wires the search view's click
 * to gotoSearch, then undoes both in unbind. Each findRequired lookup throws if the view is
 * missing or has the wrong type, so the layout must contain all three ids. The fragment's
 * ButterKnife.bind call creates this object, and the Unbinder it returns is what onDestroyView
 * calls.
 */
package com.quaranex.quaranex.ui.category;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class CategoryFragment_ViewBinding implements Unbinder {
    public CategoryFragment target;

    /**
     * Kept only so unbind can remove the click listener it attached.
     */
    public View searchView;

    @UiThread
    public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
        this.target = target;

        View view;
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
        target.vvpCategory = Utils.findRequiredViewAsType(source, R.id.vvp_category, "field 'vvpCategory'", VerticalViewPager.class);
        view = Utils.findRequiredView(source, 2131232900, "method 'gotoSearch'");
        searchView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of clicks opens search
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoSearch();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryFragment target = this.target;
        // unbind can run once. Clearing target first makes a second call throw here instead of
        // touching views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCategory = null;
        target.vvpCategory = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
