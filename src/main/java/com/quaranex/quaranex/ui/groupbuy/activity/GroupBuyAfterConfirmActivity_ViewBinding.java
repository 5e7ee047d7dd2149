/*
 * Fills the activity's annotated view fields from the inflated layout and sends clicks on both the
 * afterTime and groupType views to onClickAfterTime. unbind clears these fields and listeners
 * again.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuyAfterConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
    public GroupBuyAfterConfirmActivity target;

    /**
     * Kept so that unbind can remove the click listeners given to these views.
     */
    public View afterTimeView;
    public View groupTypeView;

    @UiThread
    public GroupBuyAfterConfirmActivity_ViewBinding(GroupBuyAfterConfirmActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager2'", ViewPager2.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // The same view serves as both field and click target, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.after_time, "field 'afterTime' and method 'onClickAfterTime'");
        target.afterTime = Utils.castView(view, R.id.after_time, "field 'afterTime'", AppCompatTextView.class);
        afterTimeView = view;
        // The debouncing listener ignores further clicks until the main thread has run again after
        // one is handled, so a double tap does not open the sheet or popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAfterTime(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_type, "field 'groupType' and method 'onClickAfterTime'");
        target.groupType = Utils.castView(view, R.id.group_type, "field 'groupType'", AppCompatTextView.class);
        groupTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAfterTime(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GroupBuyAfterConfirmActivity target = this.target;
        // A second unbind fails at once instead of clearing the fields twice.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tabLayout = null;
        target.viewPager2 = null;
        target.etSearch = null;
        target.afterTime = null;
        target.groupType = null;

        // Removing the listeners releases the anonymous classes that hold the target activity.
        afterTimeView.setOnClickListener(null);
        afterTimeView = null;
        groupTypeView.setOnClickListener(null);
        groupTypeView = null;

        super.unbind();
    }
}
