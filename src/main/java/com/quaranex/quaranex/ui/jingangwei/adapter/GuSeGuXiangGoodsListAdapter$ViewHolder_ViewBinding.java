/*
 * Wires the four views of a GuSeGuXiangGoodsListAdapter row into its ViewHolder fields and later
 * nulls them again. ButterKnife.bind in the holder constructor creates this class, which looks up
 * each view by id in the inflated row. unbind reverses that, and may run only once.
 */
package com.quaranex.quaranex.ui.jingangwei.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class GuSeGuXiangGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GuSeGuXiangGoodsListAdapter.ViewHolder target;

  @UiThread
  public GuSeGuXiangGoodsListAdapter$ViewHolder_ViewBinding(
      GuSeGuXiangGoodsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time with an error naming the quoted field if the layout lacks
    // that id or holds another view type, so the layout and the holder must stay in step.
    target.rvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'rvLayout'", RelativeLayout.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuSeGuXiangGoodsListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLayout = null;
    target.ivThumbnail = null;
    target.tvDesc = null;
    target.tvPrice = null;
  }
}
