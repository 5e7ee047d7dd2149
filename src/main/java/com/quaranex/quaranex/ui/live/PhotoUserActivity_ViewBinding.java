/*
 * Connects PhotoUserActivity to its layout by finding the search box, category list and vertical
 * pager in the source view and storing them in the activity's fields. unbind clears those fields
 * once and then releases the base binding.
 */
package com.quaranex.quaranex.ui.live;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class PhotoUserActivity_ViewBinding extends BaseActivity_ViewBinding {
  public PhotoUserActivity target;

  @UiThread
  public PhotoUserActivity_ViewBinding(PhotoUserActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
    target.vvpCategory = Utils.findRequiredViewAsType(source, R.id.vvpCategory, "field 'vvpCategory'", VerticalViewPager.class);
  }

  @Override
  public void unbind() {
    PhotoUserActivity target = this.target;
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvCategory = null;
    target.vvpCategory = null;

    super.unbind();
  }
}
