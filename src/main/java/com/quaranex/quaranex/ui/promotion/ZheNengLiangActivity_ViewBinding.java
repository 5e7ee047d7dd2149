/*
 * Fills the activity's banner ImageView and goods RecyclerView fields from the inflated layout
 * after the base binding runs. unbind nulls both fields before handing off to the base unbind.
 */
package com.quaranex.quaranex.ui.promotion;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class ZheNengLiangActivity_ViewBinding extends BaseActivity_ViewBinding {
    public ZheNengLiangActivity target;

    @UiThread
    public ZheNengLiangActivity_ViewBinding(ZheNengLiangActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not the requested type;
        // the quoted field name appears in that error.
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ZheNengLiangActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBanner = null;
        target.rvGoods = null;

        super.unbind();
    }
}
