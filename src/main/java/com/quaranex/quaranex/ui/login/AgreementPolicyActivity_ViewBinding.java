/*
 * Connects AgreementPolicyActivity to its layout. The constructor looks up the required tv_text
 * view in the source and stores it in the activity's field. unbind clears that field and the
 * stored target before the base binding unbinds.
 */
package com.quaranex.quaranex.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class AgreementPolicyActivity_ViewBinding extends BaseActivity_ViewBinding {
  public AgreementPolicyActivity target;

  @UiThread
  public AgreementPolicyActivity_ViewBinding(AgreementPolicyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    AgreementPolicyActivity target = this.target;
    // A second call to unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;

    super.unbind();
  }
}
