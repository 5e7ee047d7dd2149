/*
 * Binds the activity's views and click handlers by id, the way ButterKnife's generated binders do,
 * and undoes both in unbind. The constructor looks up each required view, casts it to its field's
 * type, and for four clickable views installs a DebouncingOnClickListener that forwards to the
 * matching activity method. It keeps those four views in its own fields so that unbind can detach
 * their listeners after it clears the activity's view references.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.widget.LastInputEditText;

public class WealthAccountRegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held so unbind can clear the activity's fields; setting it to null there marks the binding
     * as already cleared.
     */
    public WealthAccountRegisterActivity target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    public View viewTvSend;

    public View viewAccountReg;

    public View viewSendPolicy;

    public View viewWealthRule;

    @UiThread
    public WealthAccountRegisterActivity_ViewBinding(final WealthAccountRegisterActivity target, View source) {
        super(target, source);

        this.target = target;

        // Reused for each view that has a click method; findRequiredView throws with the quoted
        // description if the id is missing from the layout.
        View view;
        target.wealthTitle = Utils.findRequiredViewAsType(source, R.id.wealth_title, "field 'wealthTitle'", TextView.class);
        target.accountName = Utils.findRequiredViewAsType(source, R.id.accountName, "field 'accountName'", LastInputEditText.class);
        target.idCard = Utils.findRequiredViewAsType(source, R.id.idCard, "field 'idCard'", LastInputEditText.class);
        target.accountMobile = Utils.findRequiredViewAsType(source, R.id.accountMobile, "field 'accountMobile'", LastInputEditText.class);
        target.accountCode = Utils.findRequiredViewAsType(source, R.id.accountCode, "field 'accountCode'", LastInputEditText.class);
        target.accountBlank = Utils.findRequiredViewAsType(source, R.id.accountBlank, "field 'accountBlank'", LastInputEditText.class);
        target.accountBlankNum = Utils.findRequiredViewAsType(source, R.id.accountBlankNum, "field 'accountBlankNum'", LastInputEditText.class);
        view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'getCode'");
        target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
        viewTvSend = view;
        // The debouncing wrapper ignores further taps until it is re-enabled on the main thread,
        // so a quick double tap calls getCode once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCode();
            }
        });
        target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", TextView.class);
        target.tvAccountCode = Utils.findRequiredViewAsType(source, R.id.tvAccountCode, "field 'tvAccountCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.account_reg, "field 'accountReg' and method 'accountRegBtn'");
        target.accountReg = Utils.castView(view, R.id.account_reg, "field 'accountReg'", TextView.class);
        viewAccountReg = view;
        // Together with the activity disabling the button on submit, this keeps rapid taps from
        // starting two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accountRegBtn();
            }
        });
        target.rbPolicy = Utils.findRequiredViewAsType(source, R.id.rb_policy, "field 'rbPolicy'", CheckBox.class);
        target.linearPolicy = Utils.findRequiredViewAsType(source, R.id.linear_policy, "field 'linearPolicy'", LinearLayoutCompat.class);
        // sendPolicy and wealthRule have no matching field in the activity, so only the view is
        // kept, for listener removal.
        view = Utils.findRequiredView(source, R.id.sendPolicy, "method 'sendPolicy'");
        viewSendPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendPolicy();
            }
        });
        view = Utils.findRequiredView(source, R.id.wealthRule, "method 'wealthRule'");
        viewWealthRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wealthRule();
            }
        });
    }

    @Override
    public void unbind() {
        WealthAccountRegisterActivity target = this.target;
        // A second unbind call fails here rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wealthTitle = null;
        target.accountName = null;
        target.idCard = null;
        target.accountMobile = null;
        target.accountCode = null;
        target.accountBlank = null;
        target.accountBlankNum = null;
        target.tvSend = null;
        target.star4 = null;
        target.tvAccountCode = null;
        target.accountReg = null;
        target.rbPolicy = null;
        target.linearPolicy = null;

        // Detaching listeners stops views that outlive the binding from calling into the cleared
        // activity.
        viewTvSend.setOnClickListener(null);
        viewTvSend = null;
        viewAccountReg.setOnClickListener(null);
        viewAccountReg = null;
        viewSendPolicy.setOnClickListener(null);
        viewSendPolicy = null;
        viewWealthRule.setOnClickListener(null);
        viewWealthRule = null;

        // The base binding clears its own bindings last.
        super.unbind();
    }
}
