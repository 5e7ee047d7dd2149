/*
 * Binds the per-goods lines of group-buy statistics: name, specs, commission and a shelf count
 * whose number is enlarged and coloured with spans.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyOrderRecordModel;

import java.util.List;

public class GroupBuyStatisticsGoodsAdapter extends BaseQuickAdapter<GroupBuyOrderRecordModel.OrderItemsDTO, BaseViewHolder> {
    public GroupBuyStatisticsGoodsAdapter(int layoutResId, @Nullable List<GroupBuyOrderRecordModel.OrderItemsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GroupBuyOrderRecordModel.OrderItemsDTO item) {
        helper.setText(R.id.tv_item_name,item.itemskuDesc);
        helper.setText(R.id.tv_specs,item.specsDesc);//商品规格
        helper.setText(R.id.tv_commission,getContext().getString(R.string.commission_price,item.commissionAmt));
        AppCompatTextView tv_num = helper.itemView.findViewById(R.id.tv_num);
        String str = getContext().getString(R.string.shelf_number, item.itemQty);

        SpannableString spanString = new SpannableString(str);
        // 设置字体颜色
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#9B6EC8"));
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.3f);//1.3倍大小
        // The spans cover characters 1 through strLength, which matches the digits only if the
        // formatted shelf_number text places the count at index 1. For example, itemQty 12 has
        // length 2, so the span is [1, 3).
        int strLength = String.valueOf(item.itemQty).length();
        // The inclusive start lets text inserted at index 1 inherit the 1.3x size, while the
        // colour span is exclusive at both ends.
        spanString.setSpan(relativeSizeSpan, 1, strLength + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(span, 1, strLength + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_num.setText(spanString);
    }
}
