/*
 * Connects GroupBuyKaiTuanFragment to its inflated layout. The constructor finds each required
 * view in source, assigns groupNot, attaches debouncing click listeners that call the fragment's
 * handlers, and loads msg from resources. Each clickable view is kept in a field so that unbind
 * can detach its listener.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class GroupBuyKaiTuanFragment_ViewBinding implements Unbinder {
    public GroupBuyKaiTuanFragment target;
    public View view2131231509;
    public View view2131231492;
    public View view2131231491;
    public View view2131231497;
    public View view2131231898;

    @UiThread
    public GroupBuyKaiTuanFragment_ViewBinding(final GroupBuyKaiTuanFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, using the description string in the
        // message. This one view serves both as the groupNot field and as the onClickRegister
        // target.
        view = Utils.findRequiredView(source, R.id.tv_register_group, "field 'groupNot' and method 'onClickRegister'");
        target.groupNot = Utils.castView(view, R.id.tv_register_group, "field 'groupNot'", AppCompatTextView.class);
        view2131231509 = view;
        // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread has
        // processed the current one, which guards against double navigation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRegister(p0);
            }
        });
        // All three option views call the same onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_group_object, "method 'onClick'");
        view2131231491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_group_expire, "method 'onClick'");
        view2131231497 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_option, "method 'onClick'");
        view2131231492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        view2131231898 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);
            }
        });

        // Resolved through source's context at bind time, before onViewCreated reads it in
        // showGroupHint.
        target.msg = source.getContext().getResources().getString(R.string.group_not_register);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupBuyKaiTuanFragment target = this.target;
        // A second call throws IllegalStateException, because target was set to null by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only groupNot is nulled; msg keeps its string, and the listeners are removed below.
        target.groupNot=null;
        view2131231509.setOnClickListener(null);
        view2131231509=null;
        view2131231491.setOnClickListener(null);
        view2131231491=null;
        view2131231497.setOnClickListener(null);
        view2131231497=null;
        view2131231492.setOnClickListener(null);
        view2131231492=null;
        view2131231898.setOnClickListener(null);
        view2131231898=null;
    }

}
