/*
 * Implements ViewBinding by returning the LinearLayout kept in rootView; no other views or state
 * are held by this class.
 */
package com.quaranex.quaranex.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TabItemRadiusBgTitleBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
