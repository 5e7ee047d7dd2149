/*
 * Connects LiveDetailActivity to its layout. The constructor finds each required view in the
 * source view, stores it in the matching activity field, and wires three clickable views to the
 * activity's handlers. The check text and the sort icon both go to onLiveClick, and the download
 * icon goes to onLiveDownload. unbind undoes this once, clearing fields and listeners before
 * releasing the base binding; a second call throws.
 */
package com.quaranex.quaranex.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class LiveDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    public LiveDetailActivity target;

    /**
     * This field and the next two keep the clickable views, so unbind can still detach their
     * listeners after the activity's own fields are nulled.
     */
    public View viewTvCheck;

    public View viewLiveDownload;

    public View viewLiveSort;

    @UiThread
    public LiveDetailActivity_ViewBinding(LiveDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class; the quoted text names the field in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager2'", ViewPager2.class);
        target.liveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'liveTitle'", TextView.class);
        target.ichCover = Utils.findRequiredViewAsType(source, R.id.ich_cover, "field 'ichCover'", ImageView.class);
        target.liveName = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'liveName'", TextView.class);
        target.liveAddr = Utils.findRequiredViewAsType(source, R.id.live_addr, "field 'liveAddr'", TextView.class);
        target.liveView = Utils.findRequiredViewAsType(source, R.id.live_view, "field 'liveView'", TextView.class);
        target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", TextView.class);
        // Found first as a plain View so the same object can be cast into the activity's field and
        // also given a listener.
        view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onLiveClick'");
        target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
        viewTvCheck = view;
        // The debouncing listener drops a rapid repeat click instead of calling the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLiveClick(p0);
            }
        });
        target.liveCount = Utils.findRequiredViewAsType(source, R.id.live_count, "field 'liveCount'", TextView.class);
        target.downloadLinear = Utils.findRequiredViewAsType(source, R.id.download_linear, "field 'downloadLinear'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.live_download, "field 'liveDownload' and method 'onLiveDownload'");
        target.liveDownload = Utils.castView(view, R.id.live_download, "field 'liveDownload'", ImageView.class);
        viewLiveDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLiveDownload(p0);
            }
        });
        // Shares onLiveClick with the check text, so the handler must tell the two apart by the
        // view it receives.
        view = Utils.findRequiredView(source, R.id.live_sort, "field 'liveSort' and method 'onLiveClick'");
        target.liveSort = Utils.castView(view, R.id.live_sort, "field 'liveSort'", ImageView.class);
        viewLiveSort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLiveClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LiveDetailActivity target = this.target;
        // A second unbind finds target already null and fails here rather than touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager2 = null;
        target.liveTitle = null;
        target.ichCover = null;
        target.liveName = null;
        target.liveAddr = null;
        target.liveView = null;
        target.liveTime = null;
        target.tvCheck = null;
        target.liveCount = null;
        target.downloadLinear = null;
        target.liveDownload = null;
        target.liveSort = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // holding references back into it.
        viewTvCheck.setOnClickListener(null);
        viewTvCheck = null;
        viewLiveDownload.setOnClickListener(null);
        viewLiveDownload = null;
        viewLiveSort.setOnClickListener(null);
        viewLiveSort = null;

        // The base binding is released last, after this class's own fields and listeners.
        super.unbind();
    }
}
