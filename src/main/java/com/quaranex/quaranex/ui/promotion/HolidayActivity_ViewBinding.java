/*
 * Binds rvHoliday and ivBanner from source into HolidayActivity after the base binding, and unbind
 * nulls them before releasing the base binding.
 */
package com.quaranex.quaranex.ui.promotion;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class HolidayActivity_ViewBinding extends BaseActivity_ViewBinding {
  public HolidayActivity target;

  @UiThread
  public HolidayActivity_ViewBinding(HolidayActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing from source.
    target.rvHoliday = Utils.findRequiredViewAsType(source, R.id.rvHoliday, "field 'rvHoliday'", RecyclerView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
  }

  @Override
  public void unbind() {
    HolidayActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHoliday = null;
    target.ivBanner = null;

    super.unbind();
  }
}
