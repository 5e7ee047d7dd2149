/*
 * Fills invoice-title rows from InvoiceListItemModel items, with BaseQuickAdapter calling convert
 * for each bound item. titleType picks the row's type label and whether the tax number shows, and
 * defaulted controls a default tag. Taps on the edit and action views go to the adapter's
 * child-click listener.
 */
package com.quaranex.quaranex.ui.user.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.InvoiceListItemModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InvoiceAdapter extends BaseQuickAdapter<InvoiceListItemModel, BaseViewHolder> {

    public InvoiceAdapter(int layoutResId, @Nullable List<InvoiceListItemModel> data) {
        super(layoutResId, data);
        // Registering these ids sends taps on those two views to the child-click listener instead
        // of the item-click listener.
        addChildClickViewIds(R.id.invoiceEdit, R.id.item_invoice_action);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, InvoiceListItemModel yesterdayModel) {
        TextView tvTaxNumber = baseViewHolder.itemView.findViewById(R.id.item_tax_number);
        TextView tvDefaultTag = baseViewHolder.itemView.findViewById(R.id.item_default_tag);

        String invoiceTypeText;
        // Only titleType "B" takes the business branch and shows the tax number. Any other value,
        // including null, takes the personal branch with the tax number hidden. Putting the
        // literal first keeps a null titleType from throwing.
        if ("B".equals(yesterdayModel.titleType)) {
            tvTaxNumber.setVisibility(View.VISIBLE);
            tvTaxNumber.setText(yesterdayModel.taxNumber);
            invoiceTypeText = "普通发票抬头 — 企业";
        } else {
            tvTaxNumber.setVisibility(View.GONE);
            invoiceTypeText = "普通发票抬头 — 个人";
        }

        // Both branches set the visibility because rows are recycled and would otherwise keep the
        // previous item's tag state.
        if (yesterdayModel.defaulted) {
            tvDefaultTag.setVisibility(View.VISIBLE);
        } else {
            tvDefaultTag.setVisibility(View.GONE);
        }

        baseViewHolder.setText(R.id.item_invoice_title, invoiceTypeText);
        baseViewHolder.setText(R.id.item_invoice_content, yesterdayModel.invoiceTitle);
    }

}
