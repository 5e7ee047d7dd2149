/*
 * Butter Knife binding that finds the RecyclerView and the title view in source, stores them in
 * the activity's fields, and nulls them again on unbind.
 */
package com.quaranex.quaranex.ui.healthy;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class HealthVideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  public HealthVideoActivity target;

  @UiThread
  public HealthVideoActivity_ViewBinding(HealthVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so the
    // layout must contain both views.
    target.videoRv = Utils.findRequiredViewAsType(source, R.id.video_rv, "field 'videoRv'", RecyclerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    HealthVideoActivity target = this.target;
    // A second unbind fails here, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoRv = null;
    target.name = null;

    super.unbind();
  }
}
