/*
 * Wires the four views of one Shanyeaizi row onto ShanyeaiziAdatapter.ViewHolder and clears them
 * again. ButterKnife.bind in the holder's constructor finds this class by the holder's binary name
 * plus "_ViewBinding" and calls its constructor. unbind nulls target before the fields, so a
 * second call fails fast.
 */
package com.quaranex.quaranex.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class ShanyeaiziAdatapter$ViewHolder_ViewBinding implements Unbinder {
  public ShanyeaiziAdatapter.ViewHolder target;

  @UiThread
  public ShanyeaiziAdatapter$ViewHolder_ViewBinding(ShanyeaiziAdatapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id or holds a different
    // view type, so a layout change shows up as soon as a holder is built.
    target.llShanyeaizi = Utils.findRequiredViewAsType(source, R.id.ll_shanyeaizi, "field 'llShanyeaizi'", LinearLayout.class);
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_good_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShanyeaiziAdatapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShanyeaizi = null;
    target.ivGoodsImg = null;
    target.tvGoodsTitle = null;
    target.tvGoodsPrice = null;
  }
}
