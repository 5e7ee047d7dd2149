/*
 * Binds the knowledge list screen's RecyclerView and SmartRefreshLayout to its fields and nulls
 * them on unbind. A missing or mistyped view fails at bind time. Since the first unbind clears
 * target, a second call throws.
 */
package com.quaranex.quaranex.ui.healthy;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class HealthKnowledgeActivity_ViewBinding extends BaseActivity_ViewBinding {
  public HealthKnowledgeActivity target;

  @UiThread
  public HealthKnowledgeActivity_ViewBinding(HealthKnowledgeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvKnowledge = Utils.findRequiredViewAsType(source, R.id.rv_knowledge, "field 'rvKnowledge'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HealthKnowledgeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvKnowledge = null;
    target.smartRefreshLayout = null;

    super.unbind();
  }
}
