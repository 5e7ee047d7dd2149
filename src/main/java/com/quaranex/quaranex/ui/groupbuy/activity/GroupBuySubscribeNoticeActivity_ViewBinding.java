/*
 * Attaches the preference list to `personalizeRv` on the activity, and `unbind` clears it again; a
 * second `unbind` throws.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuySubscribeNoticeActivity_ViewBinding extends BaseActivity_ViewBinding {
    public GroupBuySubscribeNoticeActivity target;

    @UiThread
    public GroupBuySubscribeNoticeActivity_ViewBinding(GroupBuySubscribeNoticeActivity target,
                                                       View source) {
        super(target, source);

        this.target = target;

        target.personalizeRv = Utils.findRequiredViewAsType(source, R.id.rv_personalize, "field 'personalizeRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GroupBuySubscribeNoticeActivity target = this.target;
        // `target` is nulled on the first `unbind`, so a repeated call fails here rather than
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.personalizeRv = null;

        super.unbind();
    }
}
