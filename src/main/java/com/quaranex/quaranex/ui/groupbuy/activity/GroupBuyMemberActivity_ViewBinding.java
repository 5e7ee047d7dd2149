/*
 * Links the member activity's view fields to the views found by id in source, and routes clicks to
 * its handlers: total amount and order count go to onClickBtnSort, while grade and filter go to
 * onClickBtn. Each required lookup fails with a message naming the field or method if the id is
 * absent. unbind clears the fields and detaches every listener, and may run only once.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuyMemberActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held so unbind can clear the activity's fields; a null value marks the bindings as already
     * cleared.
     */
    public GroupBuyMemberActivity target;

    /**
     * These views are kept only so unbind can remove the click listeners it set.
     */
    public View totalAmountView;
    public View followingQtyView;
    public View gradeView;
    public View filterView;

    @UiThread
    public GroupBuyMemberActivity_ViewBinding(final GroupBuyMemberActivity activity, View source) {
        super(activity, source);
        target = activity;
        activity.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // This view serves both as a field and as a click source, so it is looked up once, cast
        // into the field, and given the listener.
        View totalAmount = Utils.findRequiredView(source, R.id.total_amount, "field 'totalAmount' and method 'onClickBtnSort'");
        activity.totalAmount = Utils.castView(totalAmount, R.id.total_amount, "field 'totalAmount'", AppCompatTextView.class);
        totalAmountView = totalAmount;
        totalAmount.setOnClickListener(new DebouncingOnClickListener()  {
            @Override
            public void doClick(View p0) {
                activity.onClickBtnSort(p0);
            }
        });
        View followingQty = Utils.findRequiredView(source, R.id.following_qty, "field 'followingQty' and method 'onClickBtnSort'");
        activity.followingQty = Utils.castView(followingQty, R.id.following_qty, "field 'followingQty'", AppCompatTextView.class);
        followingQtyView = followingQty;
        followingQty.setOnClickListener(new DebouncingOnClickListener()  {
            @Override
            public void doClick(View p0) {
                activity.onClickBtnSort(p0);
            }
        });
        View grade = Utils.findRequiredView(source, R.id.grade, "field 'grade' and method 'onClickBtn'");
        activity.grade = Utils.castView(grade, R.id.grade, "field 'grade'", AppCompatTextView.class);
        gradeView = grade;
        grade.setOnClickListener(new DebouncingOnClickListener()  {
            @Override
            public void doClick(View p0) {
                activity.onClickBtn(p0);
            }
        });
        activity.userRv = Utils.findRequiredViewAsType(source, R.id.user_rv, "field 'userRv'", RecyclerView.class);
        activity.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // The filter view has no field in the activity and is used only for its click handler.
        View filter = Utils.findRequiredView(source, R.id.filter, "method 'onClickBtn'");
        filterView = filter;
        filter.setOnClickListener(new DebouncingOnClickListener()  {
        	@Override
        	public void doClick(View p0) {
        		activity.onClickBtn(p0);
        	}
        });
    }

    @Override
    public void unbind() {
        GroupBuyMemberActivity target = this.target;
        // Rejects a second unbind, since the views and target are already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.totalAmount = null;
        target.followingQty = null;
        target.grade = null;
        target.userRv = null;
        target.smartRefreshLayout = null;

        // Detaching the listeners stops the views from keeping a reference to the activity.
        totalAmountView.setOnClickListener(null);
        totalAmountView = null;
        followingQtyView.setOnClickListener(null);
        followingQtyView = null;
        gradeView.setOnClickListener(null);
        gradeView = null;
        filterView.setOnClickListener(null);
        filterView = null;
        super.unbind();
    }
}
