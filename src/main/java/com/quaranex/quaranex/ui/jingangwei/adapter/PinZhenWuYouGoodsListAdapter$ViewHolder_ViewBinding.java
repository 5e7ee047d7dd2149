/*
 * Connects the image, title, price and market-price views of a PinZhenWuYouGoodsListAdapter row to
 * its ViewHolder fields when ButterKnife.bind runs in the holder constructor. It clears those
 * fields again on unbind.
 */
package com.quaranex.quaranex.ui.jingangwei.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class PinZhenWuYouGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PinZhenWuYouGoodsListAdapter.ViewHolder target;

  @UiThread
  public PinZhenWuYouGoodsListAdapter$ViewHolder_ViewBinding(
      PinZhenWuYouGoodsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the row layout is missing the id or
    // the id belongs to a view of a different type.
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.ivGoodsTitle = Utils.findRequiredViewAsType(source, R.id.iv_goods_title, "field 'ivGoodsTitle'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_market_price, "field 'tvGoodsMarketPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinZhenWuYouGoodsListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsImg = null;
    target.ivGoodsTitle = null;
    target.tvGoodsPrice = null;
    target.tvGoodsMarketPrice = null;
  }
}
