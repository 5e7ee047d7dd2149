/*
 * Holds a public LinearLayoutCompat root field whose current value getRoot returns as this
 * binding's root view.
 */
package com.quaranex.quaranex.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class FragmentGroupBuyMsgBinding implements ViewBinding {
  @NonNull
  public LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
