/*
 * Binds a personalization row: the label from biztypeDesc and a checkbox whose checked state
 * mirrors bizstatus.
 */
package com.quaranex.quaranex.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyPersonalizeModel;
import com.quaranex.quaranex.widget.NotTouchCheckBox;

import java.util.List;

public class PersonalizeAdapter extends BaseQuickAdapter<GroupBuyPersonalizeModel.PersonalizeDTO, BaseViewHolder> {

    public PersonalizeAdapter(int layoutResId, @Nullable List<GroupBuyPersonalizeModel.PersonalizeDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupBuyPersonalizeModel.PersonalizeDTO item) {
        // biztypeDesc is shown as given, and this adapter only writes the checkbox state, never
        // reads it back.
        holder.setText(R.id.tv, item.biztypeDesc);
        NotTouchCheckBox ntcb = holder.itemView.findViewById(R.id.ntcb);
        // Set on every binding so a recycled row never keeps the previous item's checked state.
        ntcb.setChecked(item.bizstatus);
    }

}
