/*
 * Binds the eight view fields of an ObdOrderGoodsAdapter.ViewHolder to views under a source view,
 * and clears them on unbind. The constructor fills every field by resource id and expected type.
 * unbind nulls the same fields and can succeed only once per binding object.
 */
package com.quaranex.quaranex.ui.order.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaranex.quaranex.R;

/**
 * Holds the bound holder until unbind. A null value means the bindings have already been cleared.
 */
public class ObdOrderGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ObdOrderGoodsAdapter.ViewHolder target;

  @UiThread
  public ObdOrderGoodsAdapter$ViewHolder_ViewBinding(ObdOrderGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent or the view has another
    // type, and the quoted field name goes into that error.
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", SimpleDraweeView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", TextView.class);
    target.llTax = Utils.findRequiredViewAsType(source, R.id.ll_tax, "field 'llTax'", LinearLayout.class);
    target.odbAfterSale = Utils.findRequiredViewAsType(source, R.id.odb_after_sale, "field 'odbAfterSale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObdOrderGoodsAdapter.ViewHolder target = this.target;
    // A second unbind call finds target null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are nulled through the local copy, so the check above
    // trips on any later call.
    this.target = null;

    target.ivThumbnail = null;
    target.tvDesc = null;
    target.tvCategory = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvTax = null;
    target.llTax = null;
    target.odbAfterSale = null;
  }
}
