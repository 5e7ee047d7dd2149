/*
 * Wires three SearchActivity views and three click handlers after the base binding, and undoes all
 * of it in unbind. Each clickable view is kept in a field so unbind can detach its listener later.
 * The listeners are DebouncingOnClickListener instances that forward to cancel, clearHistory and
 * searchChange, skipping rapid repeat clicks.
 */
package com.quaranex.quaranex.ui.common;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public SearchActivity target;

    public View viewCancel;

    public View viewClear;

    public View viewSearchChange;

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the field in the message.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.qmuiflHistory = Utils.findRequiredViewAsType(source, R.id.qmfl_history, "field 'qmuiflHistory'", QMUIFloatLayout.class);
        target.hotRv = Utils.findRequiredViewAsType(source, 2131231749, "field 'hotRv'", RecyclerView.class);
        // The quoted text names the handler method in the error if the view is absent.
        viewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        viewClear = Utils.findRequiredView(source, 2131231901, "method 'clearHistory'");
        viewClear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearHistory();
            }
        });
        viewSearchChange = Utils.findRequiredView(source, 2131232791, "method 'searchChange'");
        viewSearchChange.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchChange();
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.qmuiflHistory = null;
        target.hotRv = null;

        // Listeners are detached before the references are dropped, so these views no longer call
        // into the released activity.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewSearchChange.setOnClickListener(null);
        viewSearchChange = null;

        // The base bindings are released last, after this class's own bindings.
        super.unbind();
    }
}
