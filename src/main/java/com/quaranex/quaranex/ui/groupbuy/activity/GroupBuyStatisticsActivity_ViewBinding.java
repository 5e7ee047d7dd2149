/*
 * Attaches the statistics screen's goods list and refresh layout to the activity's fields, and
 * sends clicks on the aggregation button to `onClickAggregation` through a debouncing listener.
 * `unbind` nulls both fields and removes the listener, and it may run only once.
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

public class GroupBuyStatisticsActivity_ViewBinding extends BaseActivity_ViewBinding {
    public GroupBuyStatisticsActivity target;

    /**
     * Keeps the aggregation button so that `unbind` can remove its listener after `target` is
     * cleared.
     */
    public View view2131231088;

    @UiThread
    public GroupBuyStatisticsActivity_ViewBinding(final GroupBuyStatisticsActivity target,
                                                  View source) {
        super(target, source);

        this.target = target;

        View view;
        target.goodsRv = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'goodsRv'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // This view gets no field; it is looked up only to attach the click handler, which takes
        // no view argument.
        view = Utils.findRequiredView(source, R.id.btn_aggregation, "method 'onClickAggregation'");
        view2131231088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAggregation();
            }
        });
    }

    @Override
    public void unbind() {
        GroupBuyStatisticsActivity target = this.target;
        // Guards against a second `unbind`, which would find `target` already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsRv = null;
        target.smartRefreshLayout = null;

        view2131231088.setOnClickListener(null);
        view2131231088 = null;

        super.unbind();
    }
}
