/*
 * Connects NickSetActivity's et_nick field and routes debounced clicks on save_nick to saveNick().
 * unbind clears the field and the click listener, then calls the base binding's unbind; a second
 * call throws IllegalStateException.
 */
package com.quaranex.quaranex.ui.setting;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class NickSetActivity_ViewBinding extends BaseActivity_ViewBinding {
  public NickSetActivity target;

  public View saveNickView;

  @UiThread
  public NickSetActivity_ViewBinding(final NickSetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_nick, "method 'saveNick'");
    saveNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveNick();
      }
    });
  }

  @Override
  public void unbind() {
    NickSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNick = null;

    // Removing the listener also drops the anonymous handler's captured reference to target.
    saveNickView.setOnClickListener(null);
    saveNickView = null;

    super.unbind();
  }
}
