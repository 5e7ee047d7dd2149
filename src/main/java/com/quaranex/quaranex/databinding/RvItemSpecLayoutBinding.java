/*
 * Wraps a FrameLayout as a ViewBinding; getRoot simply returns the rootView field, which is public
 * and not final.
 */
package com.quaranex.quaranex.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RvItemSpecLayoutBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
