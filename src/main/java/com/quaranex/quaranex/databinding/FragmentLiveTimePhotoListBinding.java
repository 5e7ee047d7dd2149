/*
 * Keeps a FrameLayout root in a public field and returns it as the binding root from getRoot.
 */
package com.quaranex.quaranex.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentLiveTimePhotoListBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
