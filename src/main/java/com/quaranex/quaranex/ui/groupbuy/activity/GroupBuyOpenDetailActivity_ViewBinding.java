/*
 * Connects the group-buy detail screen's view fields to views in its layout, then later releases
 * them. The constructor lets the base binding bind its own views first, then looks up each view by
 * resource id inside the source view and assigns it to the matching field on the activity. Unbind
 * clears those fields and then calls the base unbind, in the reverse of the constructor's order.
 * Each binding can be unbound only once.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuyOpenDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Holds the bound activity until unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    public GroupBuyOpenDetailActivity target;
    /**
     * Must run on the main thread. The source view must already contain every id looked up below.
     */
    @UiThread
    public GroupBuyOpenDetailActivity_ViewBinding(GroupBuyOpenDetailActivity target, View source) {
        // Runs before this class's lookups, so the base binding's fields are set before these are.
        super(target, source);
        this.target = target;
        // Each lookup fails with an exception naming the quoted field if the id is missing or the
        // view is not of the given class. A layout without one of these ids therefore breaks
        // construction.
        target.groupBuyName = Utils.findRequiredViewAsType(source, R.id.group_buy_name, "field 'groupBuyName'", AppCompatTextView.class);
        target.groupBuyTime = Utils.findRequiredViewAsType(source, R.id.group_buy_time, "field 'groupBuyTime'", AppCompatTextView.class);
        target.groupBuyEndTime = Utils.findRequiredViewAsType(source, R.id.group_buy_end_time, "field 'groupBuyEndTime'", AppCompatTextView.class);
        target.groupBuyCloseTimeHint = Utils.findRequiredViewAsType(source, R.id.group_buy_close_time_hint, "field 'groupBuyCloseTimeHint'", AppCompatTextView.class);
        target.groupBuyCloseTime = Utils.findRequiredViewAsType(source, R.id.group_buy_close_time, "field 'groupBuyCloseTime'", AppCompatTextView.class);
        target.groupBuyReasonHint = Utils.findRequiredViewAsType(source, R.id.group_buy_reason_hint, "field 'groupBuyReasonHint'", AppCompatTextView.class);
        target.groupBuyReason = Utils.findRequiredViewAsType(source, R.id.group_buy_reason, "field 'groupBuyReason'", AppCompatTextView.class);
        target.groupBuyPrice = Utils.findRequiredViewAsType(source, R.id.group_buy_price, "field 'groupBuyPrice'", AppCompatTextView.class);
        target.groupBuyFollowCount = Utils.findRequiredViewAsType(source, R.id.group_buy_follow_count, "field 'groupBuyFollowCount'", AppCompatTextView.class);
        target.groupBuyViewCount = Utils.findRequiredViewAsType(source, R.id.group_buy_view_count, "field 'groupBuyViewCount'", AppCompatTextView.class);
        target.groupBuyOrderCount = Utils.findRequiredViewAsType(source, R.id.group_buy_order_count, "field 'groupBuyOrderCount'", AppCompatTextView.class);
        target.groupBuyCommission = Utils.findRequiredViewAsType(source, R.id.group_buy_commission, "field 'groupBuyCommission'", AppCompatTextView.class);
        target.groupBuyCommissionHint = Utils.findRequiredViewAsType(source, R.id.group_buy_commission_hint, "field 'groupBuyCommissionHint'", AppCompatTextView.class);
        // The order list and the pull-to-refresh container are bound like the text views, only
        // with different view classes.
        target.orderRv = Utils.findRequiredViewAsType(source, R.id.order_rv, "field 'orderRv'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GroupBuyOpenDetailActivity target = this.target;
        // A second unbind on the same binding fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, using the local copy, so the
        // binding never holds the activity after this point.
        this.target = null;
        target.groupBuyName = null;
        target.groupBuyTime = null;
        target.groupBuyEndTime = null;
        target.groupBuyCloseTimeHint = null;
        target.groupBuyCloseTime = null;
        target.groupBuyReasonHint = null;
        target.groupBuyReason = null;
        target.groupBuyPrice = null;
        target.groupBuyFollowCount = null;
        target.groupBuyViewCount = null;
        target.groupBuyOrderCount = null;
        target.groupBuyCommission = null;
        target.groupBuyCommissionHint = null;
        target.orderRv = null;
        target.smartRefreshLayout = null;
        // The base binding's fields are released last, after this subclass has cleared its own
        // fields.
        super.unbind();
    }
}
