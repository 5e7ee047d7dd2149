/*
 * Connects WealthSettleActivity to its layout. The constructor looks up each view by id in source,
 * casts it and stores it in the activity's fields, then wires five views to the activity's click
 * handlers. unbind nulls those fields and removes the click listeners, and it can run only once
 * because it clears target first.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class WealthSettleActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Non-null from construction until unbind, which checks it to refuse a second call.
     */
    public WealthSettleActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    public View wealthRuleView;
    public View updateAccountView;
    public View settleBtnView;
    public View wealthSettleAccountAllView;
    public View wealthSettleExplainView;

    @UiThread
    public WealthSettleActivity_ViewBinding(WealthSettleActivity target, View source) {
        // The base binding runs first; the fields below are then set on the same target.
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException quoting the description string when
        // the id is missing or the view has another type.
        target.settleRv = Utils.findRequiredViewAsType(source, R.id.settle_rv, "field 'settleRv'", RecyclerView.class);
        target.constraintAccount = Utils.findRequiredViewAsType(source, R.id.constraint_account, "field 'constraintAccount'", ConstraintLayout.class);

        // Looked up as a plain View first, so the same object serves as the typed field and as the
        // click target.
        View wealthRuleView = Utils.findRequiredView(source, R.id.wealth_rule, "field 'wealthRule' and method 'wealthRule'");
        target.wealthRule = Utils.castView(wealthRuleView, R.id.wealth_rule, "field 'wealthRule'", TextView.class);
        this.wealthRuleView = wealthRuleView;
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap calls wealthRule once.
        wealthRuleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.wealthRule();
            }
        });

        target.wealthSettleAccount = Utils.findRequiredViewAsType(source, R.id.wealth_settle_account, "field 'wealthSettleAccount'", EditText.class);

        View updateAccountView = Utils.findRequiredView(source, R.id.update_account, "field 'updateAccount' and method 'ocClickUpdateBtn'");
        target.updateAccount = Utils.castView(updateAccountView, R.id.update_account, "field 'updateAccount'", TextView.class);
        this.updateAccountView = updateAccountView;
        updateAccountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ocClickUpdateBtn();
            }
        });

        target.wealthBlank = Utils.findRequiredViewAsType(source, R.id.wealth_blank, "field 'wealthBlank'", TextView.class);
        target.wealthBlankNum = Utils.findRequiredViewAsType(source, R.id.wealth_blank_num, "field 'wealthBlankNum'", TextView.class);
        target.wealthName = Utils.findRequiredViewAsType(source, R.id.wealth_name, "field 'wealthName'", TextView.class);
        target.wealthAccount = Utils.findRequiredViewAsType(source, R.id.wealth_account, "field 'wealthAccount'", TextView.class);

        View settleBtnView = Utils.findRequiredView(source, R.id.settle_btn, "field 'settleBtn' and method 'ocClickBtn'");
        target.settleBtn = Utils.castView(settleBtnView, R.id.settle_btn, "field 'settleBtn'", TextView.class);
        this.settleBtnView = settleBtnView;
        // Debounced like the others, so a quick double tap reaches ocClickBtn once.
        settleBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ocClickBtn();
            }
        });

        target.wealthSettleAccountHint = Utils.findRequiredViewAsType(source, R.id.wealth_settle_account_hint, "field 'wealthSettleAccountHint'", TextView.class);
        target.wealthSettleHintMsg = Utils.findRequiredViewAsType(source, R.id.wealth_settle_hint_msg, "field 'wealthSettleHintMsg'", TextView.class);

        // This view has no field in the activity; it is looked up only to wire the settle-all
        // click.
        View wealthSettleAccountAllView = Utils.findRequiredView(source, R.id.wealth_settle_account_all, "method 'wealthSettleAccountAll'");
        this.wealthSettleAccountAllView = wealthSettleAccountAllView;
        wealthSettleAccountAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.wealthSettleAccountAll();
            }
        });

        // Bound only for its click, like the settle-all view.
        View wealthSettleExplainView = Utils.findRequiredView(source, R.id.wealth_settle_explain, "method 'wealthSettleExplain'");
        this.wealthSettleExplainView = wealthSettleExplainView;
        wealthSettleExplainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.wealthSettleExplain();
            }
        });

    }

    @Override
    public void unbind() {
        // Reading target into a local lets the field be cleared before the views are.
        WealthSettleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's view fields drops its references to the layout's views.
        target.settleRv = null;
        target.constraintAccount = null;
        target.wealthRule = null;
        target.wealthSettleAccount = null;
        target.updateAccount = null;
        target.wealthBlank = null;
        target.wealthBlankNum = null;
        target.wealthName = null;
        target.wealthAccount = null;
        target.settleBtn = null;
        target.wealthSettleAccountHint = null;
        target.wealthSettleHintMsg = null;

        // Removing the listeners stops the debounced handlers from calling the activity after
        // unbind.
        wealthRuleView.setOnClickListener(null);
        wealthRuleView = null;

        updateAccountView.setOnClickListener(null);
        updateAccountView = null;

        settleBtnView.setOnClickListener(null);
        settleBtnView = null;

        wealthSettleAccountAllView.setOnClickListener(null);
        wealthSettleAccountAllView = null;

        wealthSettleExplainView.setOnClickListener(null);
        wealthSettleExplainView = null;

        // The base binding is cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
