/*
 * Holds a LinearLayoutCompat root in a public field and returns it as the binding root through
 * ViewBinding.getRoot.
 */
package com.quaranex.quaranex.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class FragmentGroupBuyWriteOffOrderBinding implements ViewBinding {
  @NonNull
  public LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
