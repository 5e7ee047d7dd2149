/*
 * Looks up the artisan name text, the goods list and the refresh layout in source and assigns them
 * to IchArtisanDetailActivity, throwing if any is absent. unbind nulls them again and throws if
 * called a second time.
 */
package com.quaranex.quaranex.ui.ich;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class IchArtisanDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    public IchArtisanDetailActivity target;

    @UiThread
    public IchArtisanDetailActivity_ViewBinding(IchArtisanDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.artisanName = Utils.findRequiredViewAsType(source, R.id.artisan_name, "field 'artisanName'", AppCompatTextView.class);
        target.rvArtisan = Utils.findRequiredViewAsType(source, R.id.rv_artisan, "field 'rvArtisan'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        IchArtisanDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;

        target.artisanName = null;
        target.rvArtisan = null;
        target.smartRefreshLayout = null;

        // The parent's bindings are released after this class's own fields.
        super.unbind();
    }
}
