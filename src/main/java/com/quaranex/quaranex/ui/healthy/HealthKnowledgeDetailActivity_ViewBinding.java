/*
 * Binds the knowledge detail screen's title TextView, content WebView and goods RecyclerView to
 * its fields and clears them in unbind. Each lookup throws at bind time if its id is missing or
 * the view has another type. The target reference also marks whether unbind has run, so calling
 * unbind twice throws.
 */
package com.quaranex.quaranex.ui.healthy;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class HealthKnowledgeDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  public HealthKnowledgeDetailActivity target;

  @UiThread
  public HealthKnowledgeDetailActivity_ViewBinding(HealthKnowledgeDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.knowledgeTitle = Utils.findRequiredViewAsType(source, R.id.knowledge_title, "field 'knowledgeTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HealthKnowledgeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above fails on any later call.
    this.target = null;

    target.knowledgeTitle = null;
    target.webView = null;
    target.rvGoods = null;

    super.unbind();
  }
}
