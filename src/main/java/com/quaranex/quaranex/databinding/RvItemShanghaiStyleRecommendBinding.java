/*
 * Implements ViewBinding by returning from getRoot whatever ConstraintLayout is currently stored
 * in the public, reassignable rootView field.
 */
package com.quaranex.quaranex.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RvItemShanghaiStyleRecommendBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
