/*
 * Binds a list of string pairs to buttons, showing only each pair's second element as the button
 * text.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;

import java.util.List;

public class GroupBuyOperationAdapter  extends BaseQuickAdapter<Pair<String,String>, BaseViewHolder> {
    public GroupBuyOperationAdapter(int res, @Nullable List<Pair<String, String>> objects) {
        super(res,objects);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Pair<String, String> stringStringPair) {
        // The pair's first element is not bound here; only second reaches the view.
        holder.setText(R.id.opt_btn,stringStringPair.second);
    }
}
