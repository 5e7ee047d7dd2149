/*
 * Binds the list activity's RecyclerView and refresh layout from the inflated view into its public
 * fields, and clears them again on unbind, on top of the bindings made by the base activity
 * binding.
 */
package com.quaranex.quaranex.ui.healthy;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class HealthCoursesActivity_ViewBinding extends BaseActivity_ViewBinding {
    public HealthCoursesActivity target;

    @UiThread
    public HealthCoursesActivity_ViewBinding(HealthCoursesActivity target, View source) {
        super(target, source);

        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has a
        // different type, so a layout mismatch fails here at bind time.
        target.rvCourses = Utils.findRequiredViewAsType(source, R.id.rv_courses, "field 'rvCourses'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HealthCoursesActivity target = this.target;
        // A second call to unbind throws, because the target reference was already dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCourses = null;
        target.smartRefreshLayout = null;

        super.unbind();
    }
}
