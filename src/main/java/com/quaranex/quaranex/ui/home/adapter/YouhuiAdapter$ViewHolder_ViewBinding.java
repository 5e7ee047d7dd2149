/*
 * Binds the thumbnail and description views of one YouhuiAdapter row onto its ViewHolder and
 * clears them on unbind. ButterKnife.bind in the holder's constructor creates this class.
 */
package com.quaranex.quaranex.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class YouhuiAdapter$ViewHolder_ViewBinding implements Unbinder {
  public YouhuiAdapter.ViewHolder target;

  @UiThread
  public YouhuiAdapter$ViewHolder_ViewBinding(YouhuiAdapter.ViewHolder target, View source) {
    this.target = target;

    // Either lookup throws if the row layout lacks the id or holds another view type.
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouhuiAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.tvDesc = null;
  }
}
