/*
 * ButterKnife binder for BaseActivity. The constructor fills the two optional view fields from the
 * inflated layout, and unbind clears them once.
 */
package com.quaranex.quaranex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseActivity_ViewBinding implements Unbinder {
    public BaseActivity target;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        // Optional lookups return null instead of failing when the layout has no such view.
        target.ivBack = Utils.findOptionalViewAsType(source, R.id.ivBack, "field 'ivBack'",
                ImageView.class);
        target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tvTitle, "field 'tvTitle'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
    }
}
