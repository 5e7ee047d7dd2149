/*
 * Connects GroupBuyDeliveryActivity's annotated fields and its click handler to the views under a
 * given root. The constructor looks each view up by id and assigns it, and unbind clears them
 * again. A missing view, or one of the wrong type, fails during lookup with a message naming the
 * field.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuyDeliveryActivity_ViewBinding extends BaseActivity_ViewBinding {
    public GroupBuyDeliveryActivity target;

    public View viewAllDelivery;

    @UiThread
    public GroupBuyDeliveryActivity_ViewBinding(final GroupBuyDeliveryActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager_2, "field 'viewPager2'", ViewPager2.class);
        view = Utils.findRequiredView(source, R.id.all_delivery, "field 'allDelivery' and method 'onClickBtn'");
        target.allDelivery = Utils.castView(view, R.id.all_delivery, "field 'allDelivery'", AppCompatTextView.class);
        // Kept so unbind can still remove the click listener after the target's own field has been
        // nulled.
        viewAllDelivery = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap calls onClickBtn
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtn();
            }
        });
    }

    @Override
    public void unbind() {
        GroupBuyDeliveryActivity target = this.target;
        // A second unbind throws, because the first one sets this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager2 = null;
        target.allDelivery = null;

        viewAllDelivery.setOnClickListener(null);
        viewAllDelivery = null;

        // The base bindings are released last, after this class's own fields.
        super.unbind();
    }
}
