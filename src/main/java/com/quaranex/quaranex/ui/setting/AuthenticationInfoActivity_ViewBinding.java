/*
 * Connects AuthenticationInfoActivity to its layout. The constructor looks up the two text views
 * and the delete view in source and assigns them to the activity's fields. It routes delete clicks
 * through a debouncing listener to delete(). unbind reverses this once, clearing the fields and
 * the listener before the base binding releases its own views.
 */
package com.quaranex.quaranex.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class AuthenticationInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  public AuthenticationInfoActivity target;

  public View viewDelete;

  @UiThread
  public AuthenticationInfoActivity_ViewBinding(final AuthenticationInfoActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.idCard = Utils.findRequiredViewAsType(source, R.id.idCard, "field 'idCard'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationInfoActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.idCard = null;

    viewDelete.setOnClickListener(null);
    viewDelete = null;

    super.unbind();
  }
}
