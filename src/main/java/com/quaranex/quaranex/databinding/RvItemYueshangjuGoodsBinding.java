/*
 * Exposes a RelativeLayout through ViewBinding; getRoot returns the rootView field, narrowing the
 * interface's return type to RelativeLayout.
 */
package com.quaranex.quaranex.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RvItemYueshangjuGoodsBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
