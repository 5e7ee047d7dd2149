/*
 * Connects GroupBuyAssetDetailsActivity to its layout: the constructor looks up the list and
 * refresh views and stores them on the activity, then routes clicks on the time and amount filter
 * buttons to the activity's onClick. The button views are kept in fields so that unbind can remove
 * their listeners. unbind clears the activity's view fields and these references before calling
 * the base class's unbind.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuyAssetDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by the first unbind call, which lets a second call be detected.
     */
    public GroupBuyAssetDetailsActivity target;

    /**
     * Held only so that unbind can detach the click listeners set on these buttons.
     */
    public View timeFilterView;
    public View amountFilterView;

    @UiThread
    public GroupBuyAssetDetailsActivity_ViewBinding(GroupBuyAssetDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        // The quoted text names the field in the error raised when the layout lacks the view.
        target.assetRv = Utils.findRequiredViewAsType(source, R.id.asset_rv, "field 'assetRv'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.time_filter_button, "method 'onClick'");
        timeFilterView = view;
        // DebouncingOnClickListener drops clicks that come too soon after a previous one, so a
        // double tap does not open and close a sheet in one go.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.amount_filter_button, "method 'onClick'");
        amountFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GroupBuyAssetDetailsActivity target = this.target;
        // A second unbind is rejected instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.assetRv = null;
        target.smartRefreshLayout = null;

        // Listeners are removed so the button views stop referring to the activity through these
        // anonymous classes.
        timeFilterView.setOnClickListener(null);
        timeFilterView = null;
        amountFilterView.setOnClickListener(null);
        amountFilterView = null;

        super.unbind();
    }
}
