/*
 * Binds mZXingView after the base class binding has run. unbind clears the field and then calls
 * the base unbind, so the activity's own bindings are released before the inherited ones. A second
 * unbind throws because target is already null.
 */
package com.quaranex.quaranex.ui.card;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class CardScanActivity_ViewBinding extends BaseActivity_ViewBinding {
  public CardScanActivity target;

  @UiThread
  public CardScanActivity_ViewBinding(CardScanActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.mZXingView, "field 'mZXingView'", ZXingView.class);
  }

  @Override
  public void unbind() {
    CardScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZXingView = null;

    super.unbind();
  }
}
