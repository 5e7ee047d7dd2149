/*
 * Shows saved addresses as rows that switch between a selection mode with checkboxes and an edit
 * mode with edit links. setEditing flips the mode for all rows and rebinds them. Each row shows
 * the contact's first character, the name, the mobile number and the full address, with building
 * and room added when both are present.
 */
package com.quaranex.quaranex.ui.order.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.AddressModel;
import com.quaranex.quaranex.widget.NotTouchCheckBox;

import java.util.List;

public class OrderAddressAdapter extends BaseQuickAdapter<AddressModel, BaseViewHolder> {

    /**
     * Shared by all rows and read in convert, so changing it directly without a notify call leaves
     * bound rows stale.
     */
    public boolean editing;

    public OrderAddressAdapter(int layoutResId, @Nullable List<AddressModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AddressModel model) {
        NotTouchCheckBox checkBox = holder.itemView.findViewById(R.id.checkbox);
        AppCompatTextView tvEdit = holder.itemView.findViewById(R.id.tv_edit);
        // The checked state is applied only outside edit mode. In edit mode the checkbox is hidden
        // and keeps whatever state it had.
        if (editing) {
            checkBox.setVisibility(View.GONE);
            tvEdit.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.GONE);
            checkBox.setChecked(model.isCheck);
        }
        // A null or empty contact name shows "?"; "Li" shows "L".
        holder.setText(R.id.tv_first_letter, TextUtils.isEmpty(model.contacts) ? "?" : model.contacts.charAt(0) + "");
        holder.setText(R.id.tv_contacts, model.contacts);
        holder.setText(R.id.tv_mobile, model.mobile);
        String fullAddress = model.getFullAddress();
        // Building and room are formatted in only when both are non-empty. If either is missing,
        // only the full address is shown.
        String address = TextUtils.isEmpty(model.buildingno) || TextUtils.isEmpty(model.roomno)
                ? fullAddress : getContext().getString(2131821023,
                fullAddress, model.buildingno, model.roomno);
        holder.setText(R.id.tv_full_address, address);
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        // Every row is rebound so all checkboxes and edit links switch together.
        notifyDataSetChanged();
    }
}
