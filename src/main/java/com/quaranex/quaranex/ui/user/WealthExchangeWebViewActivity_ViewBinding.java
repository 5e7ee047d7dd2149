/*
 * Looks up the title TextView and the WebView in the given layout and stores them in the exchange
 * activity's fields, then clears both references on unbind.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class WealthExchangeWebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  public WealthExchangeWebViewActivity target;

  @UiThread
  public WealthExchangeWebViewActivity_ViewBinding(WealthExchangeWebViewActivity target,
      View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks that id or the view there has
    // another type.
    target.exchangeTitle = Utils.findRequiredViewAsType(source, R.id.exchange_title, "field 'exchangeTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WealthExchangeWebViewActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a second unbind call fail fast. The parent binding is released
    // only after this class's own fields.
    this.target = null;

    target.exchangeTitle = null;
    target.webView = null;

    super.unbind();
  }
}
