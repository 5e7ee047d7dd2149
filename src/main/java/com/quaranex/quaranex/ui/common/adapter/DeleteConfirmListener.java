/*
 * Holds the address picked for deletion in a dialog. On confirm it sends a delete request for the
 * model's seqId and passes itself to DeleteResponseCallback, which reads the adapter and model
 * from these fields. Cancelling does nothing.
 */
package com.quaranex.quaranex.ui.common.adapter;

import com.quaranex.quaranex.model.AddressModel;
import com.quaranex.quaranex.widget.dialog.BaseDialog;

public class DeleteConfirmListener implements BaseDialog.ActionListener {
    public final AddressListAdapter adapter;

    public final AddressModel model;
    public final int position;

    public DeleteConfirmListener(AddressListAdapter adapter, AddressModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        AddressListAdapter.getApi(adapter).deleteDeliveryAddress(model.seqId, new DeleteResponseCallback(this));
    }

    @Override
    public void cancel() {

    }
}
