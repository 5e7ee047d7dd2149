/*
 * Connects the image, title, price and purchase-button views of a YueShangJuGoodsListAdapter row
 * to its ViewHolder fields when ButterKnife.bind runs in the holder constructor. It sets those
 * fields back to null on unbind.
 */
package com.quaranex.quaranex.ui.jingangwei.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class YueShangJuGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public YueShangJuGoodsListAdapter.ViewHolder target;

  @UiThread
  public YueShangJuGoodsListAdapter$ViewHolder_ViewBinding(YueShangJuGoodsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.ivGoodsTitle = Utils.findRequiredViewAsType(source, R.id.iv_goods_title, "field 'ivGoodsTitle'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    // btnPurchase must be a Button in the row layout, because a view of another type under
    // btn_purchase makes this lookup throw with the field name.
    target.btnPurchase = Utils.findRequiredViewAsType(source, R.id.btn_purchase, "field 'btnPurchase'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YueShangJuGoodsListAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds, and later calls find target null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsImg = null;
    target.ivGoodsTitle = null;
    target.tvGoodsPrice = null;
    target.btnPurchase = null;
  }
}
