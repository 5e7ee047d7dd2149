/*
 * Binds the fragment's views at creation and releases them on unbind. The constructor looks up
 * each required view by id and casts it into the target's fields. It keeps the confirm button so
 * unbind can detach its listener, and sends clicks on it to onClickWriteOff. unbind nulls the
 * fields and the target, and a second call throws IllegalStateException.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.R;

public class GroupBuyWriteOffGoodsFragment_ViewBinding implements Unbinder {

    public GroupBuyWriteOffGoodsFragment target;

    public View confirmView;


    @UiThread
    public GroupBuyWriteOffGoodsFragment_ViewBinding(GroupBuyWriteOffGoodsFragment target, View content) {
        this.target = target;

        target.goodsRv = Utils.findRequiredViewAsType(content, R.id.rv_goods, "field 'goodsRv'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(content, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // The description names both the field and the method, so the error for a missing view
        // points at both.
        View view = Utils.findRequiredView(content, R.id.btn_confirm, "field 'confirmWriteOff' and method 'onClickWriteOff'");
        target.confirmWriteOff = Utils.castView(view, R.id.btn_confirm, "field 'confirmWriteOff'", AppCompatTextView.class);
        confirmView = view;
        // The debouncing listener drops taps that follow one another too quickly, which keeps the
        // confirm dialog from opening twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickWriteOff();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        GroupBuyWriteOffGoodsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A null target marks the bindings as cleared for any later unbind call.
        this.target = null;

        target.goodsRv = null;
        target.smartRefreshLayout = null;
        target.confirmWriteOff = null;

        // Removing the listener stops the button from keeping a reference to the fragment after
        // unbind.
        confirmView.setOnClickListener(null);
        confirmView = null;

    }
}
