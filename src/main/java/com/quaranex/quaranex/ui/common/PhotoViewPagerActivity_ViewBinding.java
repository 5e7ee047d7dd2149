/*
 * Binds the two views of PhotoViewPagerActivity after the base class binding, and releases them
 * again on unbind. The constructor stores the target and fills tvCount and save from the source
 * view. unbind clears both fields before calling the base unbind. A second unbind throws, because
 * the target is already null by then.
 */
package com.quaranex.quaranex.ui.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class PhotoViewPagerActivity_ViewBinding extends BaseActivity_ViewBinding {
    public PhotoViewPagerActivity target;

    @UiThread
    public PhotoViewPagerActivity_ViewBinding(PhotoViewPagerActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PhotoViewPagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCount = null;
        target.save = null;

        super.unbind();
    }
}
