/*
 * Attaches the village-setting screen's list and two text views to the activity's fields, and
 * sends clicks from three views to the activity's two handlers through ButterKnife's debouncing
 * listener. The constructor runs once against the inflated layout (`source`). `unbind` undoes
 * every field and listener, and it may be called only once.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuySettingVillageActivity_ViewBinding extends BaseActivity_ViewBinding {
    public GroupBuySettingVillageActivity target;

    /**
     * Keeps the village-count view so that `unbind` can detach its click listener later.
     */
    public View view2131231525;

    public View view2131231530;

    public View view2131231483;

    @UiThread
    public GroupBuySettingVillageActivity_ViewBinding(final GroupBuySettingVillageActivity target,
                                                      View source) {
        super(target, source);

        this.target = target;

        View view;
        target.rvVillage = Utils.findRequiredViewAsType(source, R.id.rv_village, "field 'rvVillage'", RecyclerView.class);
        // `findRequiredView` throws if the id is missing from `source`. The description string
        // names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.village_count, "field 'villageCount' and method 'onClickBtn'");
        target.villageCount = Utils.castView(view, R.id.village_count, "field 'villageCount'", AppCompatTextView.class);
        // The view is stored before its listener is set, because `unbind` clears listeners through
        // these fields and not through `target`.
        view2131231525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClickBtnConfirm'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", AppCompatTextView.class);
        view2131231530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtnConfirm(p0);
            }
        });
        // This view gets no field of its own. Its clicks go to the same `onClickBtn` as
        // `village_count`, and the handler receives the clicked view, so it can tell the two apart
        // by id.
        view = Utils.findRequiredView(source, R.id.layer_village_count, "method 'onClickBtn'");
        view2131231483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtn(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GroupBuySettingVillageActivity target = this.target;
        // A second `unbind` throws here, because `target` was nulled by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvVillage = null;
        target.villageCount = null;
        target.confirm = null;

        // Listeners are removed before `super.unbind()` so that no view keeps a reference to the
        // anonymous listeners, which hold `target`.
        view2131231525.setOnClickListener(null);
        view2131231525 = null;
        view2131231530.setOnClickListener(null);
        view2131231530 = null;
        view2131231483.setOnClickListener(null);
        view2131231483 = null;

        super.unbind();
    }
}
