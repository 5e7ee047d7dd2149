/*
 * Binds YueShangJuActivity's navbar, pager and tab views to its fields and sends clicks on
 * brandEntry to showBrandEntry. The superclass binding runs first. unbind clears this class's
 * fields and click listener before calling super.unbind.
 */
package com.quaranex.quaranex.ui.jingangwei;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.widget.viewpager.SelfHeightViewPagerN;

public class YueShangJuActivity_ViewBinding extends BaseActivity_ViewBinding {
    private YueShangJuActivity activity;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View brandEntryView;

    @UiThread
    public YueShangJuActivity_ViewBinding(YueShangJuActivity activity, View source) {
        super(activity, source);

        this.activity = activity;

        activity.rlNavbar = Utils.findRequiredViewAsType(source, R.id.rl_navbar, "field 'rlNavbar'", RelativeLayout.class);
        activity.ahvpGoods = Utils.findRequiredViewAsType(source, R.id.ahvp_goods, "field 'ahvpGoods'", SelfHeightViewPagerN.class);
        activity.tlNav = Utils.findRequiredViewAsType(source, R.id.tl_nav, "field 'tlNav'", TabLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.brandEntry, "method 'showBrandEntry'");
        brandEntryView = view;
        // DebouncingOnClickListener drops taps that come too soon after the previous one, so a
        // quick double tap starts BusinessActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.showBrandEntry();
            }
        });
    }

    @Override
    public void unbind() {
        YueShangJuActivity target = this.activity;
        // activity is nulled by the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.rlNavbar = null;
        target.ahvpGoods = null;
        target.tlNav = null;
        // Removing the listener drops the anonymous class's reference to the activity before the
        // view reference is cleared.
        brandEntryView.setOnClickListener(null);
        brandEntryView = null;
        // The superclass unbinds last, after this class's own fields.
        super.unbind();
    }
}
