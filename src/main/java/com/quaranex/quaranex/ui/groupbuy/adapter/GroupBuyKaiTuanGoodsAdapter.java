/*
 * Binds style rows for opening a group buy. Each row shows a cover, name, style code, stock with
 * unit, a price or price range, a minimum order quantity, commission text and three action labels.
 * The labels tvDetail, AreplaceFirst and AsetDel are registered as child-click views, so the
 * caller handles their taps through the child-click listener. AsetDel is visible only when
 * showAction is true.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyKaiTuanDetailModel;

import java.util.List;

public class GroupBuyKaiTuanGoodsAdapter extends BaseQuickAdapter<GroupBuyKaiTuanDetailModel.GroupBuyRuleDTO.GroupBuyStylesDTO, BaseViewHolder> {
    /**
     * Read on each bind, so a later change needs a rebind before rows reflect it.
     */
    public boolean showAction;

    public GroupBuyKaiTuanGoodsAdapter(int layoutResId, @Nullable List<GroupBuyKaiTuanDetailModel.GroupBuyRuleDTO.GroupBuyStylesDTO> data, boolean showAction) {
        super(layoutResId, data);
        this.showAction = showAction;

        addChildClickViewIds(R.id.tvDetail, R.id.AreplaceFirst, R.id.AsetDel);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupBuyKaiTuanDetailModel.GroupBuyRuleDTO.GroupBuyStylesDTO item) {
        ShapeableImageView aivCover = holder.itemView.findViewById(R.id.aiv_kai_tuan_cover);
        // A null styleResource loads an empty string. holder_rect shows until the image arrives.
        Glide.with(Application.getInstance())
                .load(item.styleResource == null ? "" : item.styleResource.thumbnailUrl)
                .placeholder(R.drawable.holder_rect)
                .into(aivCover);

        holder.setText(R.id.tv_kai_tuan_name, item.styleShortDesc);
        holder.setText(R.id.tv_id, item.styleCode);
        // The three action labels are literal strings set on every bind rather than read from
        // resources.
        holder.setText(R.id.tvDetail, "查看规格").setText(R.id.AreplaceFirst, "移到首位").setText(R.id.AsetDel, "移除");
        // A null or empty salesUnit is passed as an empty string, so the stock text shows just
        // groupbuyInvQty within the format.
        holder.setText(R.id.tv_stock, getContext().getString(R.string.group_buy_stock_format, item.groupbuyInvQty, TextUtils.isEmpty(item.salesUnit) ? "" : item.salesUnit));

        AppCompatTextView tvPrice = holder.itemView.findViewById(R.id.tv_kai_tuan_price);
        String priceStr = getContext().getString(R.string.common_price, item.minGroupPrice);

        // A max of 0 or below never adds a range. For example, min 10 and max 15 show both prices
        // joined by " - ", while max 0 shows only the minimum.
        if (item.maxGroupPrice > 0 && item.maxGroupPrice > item.minGroupPrice) {
            priceStr += (" - " + getContext().getString(R.string.common_price, item.maxGroupPrice));
        }

        tvPrice.setText(getContext().getString(R.string.detail_goods_group_price_format, priceStr));

        AppCompatTextView tvMoq = holder.itemView.findViewById(R.id.tv_moq);
        AppCompatTextView tvAction = holder.itemView.findViewById(R.id.AsetDel);
        tvAction.setVisibility(showAction ? View.VISIBLE : View.GONE);

        // A purchaseMoq of 0 or less shows the group_buy_none text instead of a quantity.
        if (item.purchaseMoq > 0) {
            tvMoq.setText(getContext().getString(R.string.group_buy_kai_tuan_moq, item.purchaseMoq));
        } else {
            tvMoq.setText(getContext().getString(R.string.group_buy_none));
        }

        AppCompatTextView tvCommissionRate = holder.itemView.findViewById(R.id.tv_commission_rate);

        // Commission shows only when both rate and price are positive. The rate is multiplied by
        // 100 before formatting, so 0.5 is passed as 50.0, followed by the "%/" literal and
        // commissionPrice. Otherwise the group_buy_none text is shown.
        if (item.commissionRate > 0 && item.commissionPrice > 0) {
            tvCommissionRate.setText(getContext().getString(R.string.group_buy_commission_rate_format, item.salesUnit, item.commissionRate * 100, "%/", item.commissionPrice));
        } else {
            tvCommissionRate.setText(getContext().getString(R.string.group_buy_none));
        }
    }
}
