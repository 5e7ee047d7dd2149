/*
 * Connects WithdrawalActivity's view fields and click handlers to the views in the given source
 * layout. The constructor looks up each id, casts the view to the field's declared type and
 * assigns it on the target. Views that handle clicks get a debouncing listener that calls the
 * matching activity method, and those views are kept here so unbind can detach them. unbind clears
 * every field and listener exactly once, and a second call throws.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class WithdrawalActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    public WithdrawalActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    public View richTypeView;
    public View sortAmountView;
    public View sortTimeView;
    public View wealthAccountView;
    public View wealthSettleView;

    @UiThread
    public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description string names the field and method, for use in the error raised when the
        // id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.rich_type, "field 'richType' and method 'richType'");
        target.richType = Utils.castView(view, R.id.rich_type, "field 'richType'", TextView.class);
        this.richTypeView = view;
        // Rapid repeat clicks are suppressed before richType() is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.richType();
            }
        });

        view = Utils.findRequiredView(source, R.id.sort_amount, "field 'sortAmount' and method 'sort'");
        target.sortAmount = Utils.castView(view, R.id.sort_amount, "field 'sortAmount'", TextView.class);
        this.sortAmountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Casts the clicked view to TextView to fit sort(TextView). sort_amount and
                // sort_time both land in sort(), which branches on the view id.
                target.sort(Utils.castParam(p0, "doClick", 0, "sort", 0, TextView.class));
            }
        });

        view = Utils.findRequiredView(source, R.id.sort_time, "field 'sortTime' and method 'sort'");
        target.sortTime = Utils.castView(view, R.id.sort_time, "field 'sortTime'", TextView.class);
        this.sortTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sort(Utils.castParam(p0, "doClick", 0, "sort", 0, TextView.class));
            }
        });

        target.withdrawalTitle = Utils.findRequiredViewAsType(source, R.id.withdrawal_title, "field 'withdrawalTitle'", TextView.class);
        target.withdrawalType = Utils.findRequiredViewAsType(source, R.id.withdrawal_type, "field 'withdrawalType'", TextView.class);
        target.withdrawalAccount = Utils.findRequiredViewAsType(source, R.id.withdrawal_account, "field 'withdrawalAccount'", TextView.class);
        target.totalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmount'", TextView.class);
        target.timeSort = Utils.findRequiredViewAsType(source, R.id.timeSort, "field 'timeSort'", ImageView.class);
        target.amountSort = Utils.findRequiredViewAsType(source, R.id.amount_sort, "field 'amountSort'", ImageView.class);
        target.withdrawalRv = Utils.findRequiredViewAsType(source, R.id.withdrawal_rv, "field 'withdrawalRv'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // Kept as a plain View with no cast, since only its visibility is changed.
        target.bgInterval = Utils.findRequiredView(source, R.id.bg_interval, "field 'bgInterval'");
        target.baseLine = Utils.findRequiredViewAsType(source, R.id.base_line, "field 'baseLine'", LinearLayout.class);

        // The wealth buttons have no activity field. Only their click listener is set, and it
        // passes the clicked view on.
        view = Utils.findRequiredView(source, R.id.wealth_account, "method 'onClickBtn'");
        this.wealthAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtn(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.wealth_settle, "method 'onClickBtn'");
        this.wealthSettleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtn(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawalActivity target = this.target;
        // target is cleared before the work below, so a second unbind fails right here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.richType = null;
        target.sortAmount = null;
        target.sortTime = null;
        target.withdrawalTitle = null;
        target.withdrawalType = null;
        target.withdrawalAccount = null;
        target.totalAmount = null;
        target.timeSort = null;
        target.amountSort = null;
        target.withdrawalRv = null;
        target.smartRefreshLayout = null;
        target.bgInterval = null;
        target.baseLine = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // click handlers.
        richTypeView.setOnClickListener(null);
        this.richTypeView = null;
        sortAmountView.setOnClickListener(null);
        this.sortAmountView = null;
        sortTimeView.setOnClickListener(null);
        this.sortTimeView = null;
        wealthAccountView.setOnClickListener(null);
        this.wealthAccountView = null;
        wealthSettleView.setOnClickListener(null);
        this.wealthSettleView = null;
        // The base class clears its own bindings last, after this class's fields are cleared.
        super.unbind();
    }
}
