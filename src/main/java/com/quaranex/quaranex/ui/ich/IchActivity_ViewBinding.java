/*
 * Connects IchActivity to its views: the constructor looks up each required view in source and
 * assigns it to the activity's fields. It also routes taps on the search field and the search icon
 * to onSearch through debouncing listeners. unbind reverses all of this, nulling the fields and
 * detaching both listeners, and it may run only once per binding.
 */
package com.quaranex.quaranex.ui.ich;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.widget.PageIndicatorView;
import com.quaranex.quaranex.widget.PageRecyclerView;
import com.youth.banner.Banner;

public class IchActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    public IchActivity target;

    /**
     * Kept so unbind can detach its click listener.
     */
    public View searchButton;
    public View searchIcon;

    @UiThread
    public IchActivity_ViewBinding(IchActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the view is missing or has another type, naming the field in the
        // message.
        target.tbIch = Utils.findRequiredViewAsType(source, R.id.tb_ich, "field 'tbIch'", TabLayout.class);
        target.bannerIch = Utils.findRequiredViewAsType(source, R.id.banner_ich, "field 'bannerIch'", Banner.class);
        target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipeView'", PageRecyclerView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PageIndicatorView.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);

        View view;

        view = Utils.findRequiredView(source, R.id.et_search, "method 'onSearch'");
        this.searchButton = view;
        // The debouncing listener ignores a tap that follows too closely on an earlier one, so one
        // tap opens one search screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearch();
            }
        });

        view = Utils.findRequiredView(source, R.id.search_icon, "method 'onSearch'");
        this.searchIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearch();
            }
        });
    }

    @Override
    public void unbind() {
        IchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // target is cleared first, so a repeated call fails at the check above instead of running
        // the cleanup twice.
        this.target = null;

        target.tbIch = null;
        target.bannerIch = null;
        target.swipeView = null;
        target.indicator = null;
        target.rvRecommend = null;
        target.rvGoods = null;
        target.smartRefreshLayout = null;

        this.searchButton.setOnClickListener(null);
        this.searchButton = null;

        this.searchIcon.setOnClickListener(null);
        this.searchIcon = null;

        // The parent's bindings are released last, after this class's own fields and listeners.
        super.unbind();
    }
}
