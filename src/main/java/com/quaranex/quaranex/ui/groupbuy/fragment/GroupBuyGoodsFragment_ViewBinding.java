/*
 * Looks up the two views of GroupBuyGoodsFragment by id in the inflated layout and assigns them to
 * its fields, then sets them back to null on unbind. Utils.findRequiredViewAsType fails when a
 * view is missing or has the wrong type. Unbind clears the fragment reference first, so a second
 * call throws IllegalStateException.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.R;

public class GroupBuyGoodsFragment_ViewBinding implements Unbinder {
    private GroupBuyGoodsFragment target;

    @UiThread
    public GroupBuyGoodsFragment_ViewBinding(GroupBuyGoodsFragment target, View source) {
        this.target = target;

        target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goodsRv, "field 'goodsRv'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupBuyGoodsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsRv = null;
        target.smartRefreshLayout = null;
    }
}
