/*
 * Stores a LinearLayout root reference in a public field and returns it as the ViewBinding root.
 */
package com.quaranex.quaranex.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentYueShangJuGoodsBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
