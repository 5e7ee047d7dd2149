/*
 * Binds the list and refresh views of GroupBuyAfterSalesActivity from the inflated layout when
 * constructed, after the superclass binds its own views. unbind clears these views again.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

/**
 * 团购售后列表
 *
 */
public class GroupBuyAfterSalesActivity_ViewBinding extends BaseActivity_ViewBinding {
    public GroupBuyAfterSalesActivity target;

    @UiThread
    public GroupBuyAfterSalesActivity_ViewBinding(GroupBuyAfterSalesActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing id or a view of the wrong type makes this fail; the quoted field name is used
        // in the error text.
        target.afterSalesRv = Utils.findRequiredViewAsType(source, R.id.rv_after_sales,
                "field 'afterSalesRv'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout,
                "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GroupBuyAfterSalesActivity target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.afterSalesRv = null;
        target.smartRefreshLayout = null;
        // This class's fields are cleared before the superclass releases its own bindings.
        super.unbind();
    }
}
