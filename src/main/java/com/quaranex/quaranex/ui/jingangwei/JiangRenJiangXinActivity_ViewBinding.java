/*
 * Wires JiangRenJiangXinActivity to its layout by filling its three view fields and attaching
 * click listeners. btn_more is forwarded to more(), and both cdx and ww are forwarded to
 * jiangrenDetail. The clicked views are kept in fields so unbind can detach their listeners;
 * unbind also nulls the activity fields and refuses to run twice.
 */
package com.quaranex.quaranex.ui.jingangwei;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class JiangRenJiangXinActivity_ViewBinding extends BaseActivity_ViewBinding {
  public JiangRenJiangXinActivity target;

  /**
   * Kept only so unbind can remove the listener set in the constructor.
   */
  public View moreView;

  public View cdxView;

  public View wwView;

  @UiThread
  public JiangRenJiangXinActivity_ViewBinding(final JiangRenJiangXinActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.tingzhong = Utils.findRequiredViewAsType(source, R.id.tingzhong, "field 'tingzhong'", ImageView.class);
    target.jiajuWw = Utils.findRequiredViewAsType(source, R.id.jiaju_ww, "field 'jiajuWw'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'more'");
    moreView = view;
    // The debouncing listener drops clicks that arrive before clicks have been re-enabled after
    // the previous one, so a fast double tap does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.more();
      }
    });
    view = Utils.findRequiredView(source, R.id.cdx, "method 'jiangrenDetail'");
    cdxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so jiangrenDetail can tell cdx from ww by its ID.
        target.jiangrenDetail(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww, "method 'jiangrenDetail'");
    wwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.jiangrenDetail(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    JiangRenJiangXinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoodsList = null;
    target.tingzhong = null;
    target.jiajuWw = null;

    // Listeners are detached before the references are dropped, so these views stop calling into
    // the released activity.
    moreView.setOnClickListener(null);
    moreView = null;
    cdxView.setOnClickListener(null);
    cdxView = null;
    wwView.setOnClickListener(null);
    wwView = null;

    super.unbind();
  }
}
