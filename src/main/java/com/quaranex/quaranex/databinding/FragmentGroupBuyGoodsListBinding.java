/*
 * Holds a SmartRefreshLayout root in a public field and returns it as the binding root through
 * ViewBinding.getRoot.
 */
package com.quaranex.quaranex.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentGroupBuyGoodsListBinding implements ViewBinding {
  @NonNull
  public SmartRefreshLayout rootView;

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }
}
