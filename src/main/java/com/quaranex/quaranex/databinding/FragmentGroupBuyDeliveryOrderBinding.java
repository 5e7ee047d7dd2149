/*
 * Holds a public LinearLayoutCompat root field whose current value getRoot returns as the root
 * view of this binding.
 */
package com.quaranex.quaranex.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class FragmentGroupBuyDeliveryOrderBinding implements ViewBinding {
  @NonNull
  public LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
