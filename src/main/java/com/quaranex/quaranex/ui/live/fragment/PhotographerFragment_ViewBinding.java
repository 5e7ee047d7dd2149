/*
 * Connects PhotographerFragment's two view fields to views in its inflated layout, and clears them
 * again on unbind.
 */
package com.quaranex.quaranex.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.R;

public class PhotographerFragment_ViewBinding implements Unbinder {
    public PhotographerFragment target;

    @UiThread
    public PhotographerFragment_ViewBinding(PhotographerFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type, so a layout without these ids fails at bind time.
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotographerFragment target = this.target;
        // unbind may run only once; target is nulled first, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPhoto = null;
        target.smartRefreshLayout = null;
    }
}
