/*
 * Connects ShanghaiStyleActivity's annotated fields and click handlers to views under a given
 * root. The constructor looks up each required id, casts it to the field's type and stores it on
 * the activity. It wires artisan_root and search to debounced listeners that call the activity's
 * handlers. It keeps the activity and the two clickable views so unbind can later null every bound
 * field and detach both listeners.
 */
package com.quaranex.quaranex.ui.ich;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.widget.PageIndicatorView;
import com.quaranex.quaranex.widget.PageRecyclerView;
import com.youth.banner.Banner;

public class ShanghaiStyleActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    public ShanghaiStyleActivity activity;
    public View artisanRootView;
    public View searchView;

    @UiThread
    public ShanghaiStyleActivity_ViewBinding(ShanghaiStyleActivity target, View source) {
        super(target, source);
        this.activity = target;
        target.bannerIch = Utils.findRequiredViewAsType(source, R.id.banner_ich, "field 'bannerIch'", Banner.class);
        target.artisanRv = Utils.findRequiredViewAsType(source, R.id.artisan_rv, "field 'artisanRv'", RecyclerView.class);
        target.ichRvChannel = Utils.findRequiredViewAsType(source, R.id.ich_rv_channel, "field 'ichRvChannel'", RecyclerView.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'swipeView'", PageRecyclerView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PageIndicatorView.class);
        // artisan_root is both a bound field and a click target, so it is found once as a plain
        // View, cast for the field, and kept for unbinding.
        View view = Utils.findRequiredView(source, R.id.artisan_root, "field 'artisanRoot' and method 'onClickArtisanRoot'");
        target.artisanRoot = Utils.castView(view, R.id.artisan_root, "field 'artisanRoot'", ConstraintLayout.class);
        this.artisanRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArtisanRoot();
            }
        });
        // search has no field, so only the view reference is kept, to detach its listener later.
        view = Utils.findRequiredView(source, R.id.search, "method 'onSearch'");
        this.searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch();
            }
        });
    }

    /**
     * Must be called at most once. The first call nulls every bound field and removes both click
     * listeners before the base unbind. A second call finds activity already null and throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        ShanghaiStyleActivity target = this.activity;
        if (target != null) {
            this.activity = null;
            target.bannerIch = null;
            target.artisanRv = null;
            target.ichRvChannel = null;
            target.rvGoods = null;
            target.smartRefreshLayout = null;
            target.swipeView = null;
            target.indicator = null;
            target.artisanRoot = null;
            this.artisanRootView.setOnClickListener((View.OnClickListener) null);
            this.artisanRootView = null;
            this.searchView.setOnClickListener((View.OnClickListener) null);
            this.searchView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
