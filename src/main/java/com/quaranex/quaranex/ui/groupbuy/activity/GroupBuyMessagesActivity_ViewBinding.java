/*
 * Connects the three views that GroupBuyMessagesActivity marks with @BindView to its layout, and
 * clears them again on unbind.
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

public class GroupBuyMessagesActivity_ViewBinding extends BaseActivity_ViewBinding {
    public GroupBuyMessagesActivity target;

    @UiThread
    public GroupBuyMessagesActivity_ViewBinding(GroupBuyMessagesActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required: a missing id or a wrong view type makes the constructor throw,
        // naming the field in the message.
        target.msgTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'msgTitle'", AppCompatTextView.class);
        target.msgRv = Utils.findRequiredViewAsType(source, R.id.msg_rv, "field 'msgRv'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GroupBuyMessagesActivity target = this.target;
        // A second unbind throws because the first one nulls target; the fields are cleared before
        // super.unbind() runs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msgTitle = null;
        target.msgRv = null;
        target.smartRefreshLayout = null;

        super.unbind();
    }
}
