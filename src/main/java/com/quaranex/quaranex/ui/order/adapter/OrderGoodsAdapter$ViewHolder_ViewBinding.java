/*
 * Fills each view field of an order goods row holder by finding its child view by id in the row
 * and casting it to the declared widget type, and sets those fields back to null on unbind. The
 * constructor runs once per holder, and unbind may follow at most once.
 */
package com.quaranex.quaranex.ui.order.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.R;

public class OrderGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the holder's fields; null once unbind has run, which marks the
   * bindings as cleared.
   */
  public OrderGoodsAdapter.ViewHolder target;

  @UiThread
  public OrderGoodsAdapter$ViewHolder_ViewBinding(OrderGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the row or the view is of another type; the quoted text
    // names the field in that error, so a layout change that drops any of these ten views fails
    // here.
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ShapeableImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tvTax, "field 'tvTax'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tvReturn, "field 'tvReturn'", TextView.class);
    target.llTax = Utils.findRequiredViewAsType(source, R.id.llTax, "field 'llTax'", LinearLayout.class);
    target.afterSale = Utils.findRequiredViewAsType(source, R.id.afterSale, "field 'afterSale'", TextView.class);
    target.goodsComment = Utils.findRequiredViewAsType(source, R.id.goodsComment, "field 'goodsComment'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than doing nothing, so double release shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.ivThumbnail = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvTax = null;
    target.tvCategory = null;
    target.tvReturn = null;
    target.llTax = null;
    target.afterSale = null;
    target.goodsComment = null;
  }
}
