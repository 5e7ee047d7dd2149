/*
 * Holds a plain View root in a public field and returns it as the binding root from getRoot.
 */
package com.quaranex.quaranex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeCardBindBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
