/*
 * Handles a row's default radio button. When it becomes checked, it asks the server to make that
 * row's address the default, identified by seqId, and hands the reply to
 * SetDefaultResponseCallback. Unchecking sends nothing.
 */
package com.quaranex.quaranex.ui.common.adapter;

import android.widget.CompoundButton;

import com.quaranex.quaranex.model.AddressModel;

public class DefaultCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The callback reads both fields through this listener.
     */
    public final AddressListAdapter adapter;
    public final AddressModel model;

    public DefaultCheckedListener(AddressListAdapter adapter, AddressModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            AddressListAdapter.getApi(adapter).setDefaultAddress(model.seqId, new SetDefaultResponseCallback(this));
        }
    }
}
