/*
 * Binds the four header and pager views of GroupBuyMyOrderListActivity from its layout, and
 * releases them on unbind.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuyMyOrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
    public GroupBuyMyOrderListActivity target;

    @UiThread
    public GroupBuyMyOrderListActivity_ViewBinding(GroupBuyMyOrderListActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type, so the
        // layout must contain all four views.
        target.groupBuyName = Utils.findRequiredViewAsType(source, R.id.group_buy_name, "field 'groupBuyName'", AppCompatTextView.class);
        target.groupBuyIcon = Utils.findRequiredViewAsType(source, R.id.group_buy_icon, "field 'groupBuyIcon'", ShapeableImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager2'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        GroupBuyMyOrderListActivity target = this.target;
        // Unbinding twice throws; the first call clears target and then each field before calling
        // super.unbind().
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupBuyName = null;
        target.groupBuyIcon = null;
        target.tabLayout = null;
        target.viewPager2 = null;

        super.unbind();
    }
}
