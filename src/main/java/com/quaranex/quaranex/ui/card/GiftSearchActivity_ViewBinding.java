/*
 * Adds GiftSearchActivity's three @BindView fields on top of the binding done by
 * BaseActivity_ViewBinding. Views are found by id in the source view and must exist with the
 * expected type. unbind clears this class's own target and fields first, and then hands off to the
 * base class.
 */
package com.quaranex.quaranex.ui.card;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GiftSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GiftSearchActivity target;

  @UiThread
  public GiftSearchActivity_ViewBinding(GiftSearchActivity target, View source) {
    // The base binding runs first, so its fields are set before this class's own lookups.
    super(target, source);
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.giftRv = Utils.findRequiredViewAsType(source, R.id.gift_rv, "field 'giftRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GiftSearchActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.giftRv = null;
    target.smartRefreshLayout = null;

    // The base class clears its own bindings last, after this class's fields are nulled.
    super.unbind();
  }
}
