/*
 * Binds one cart line inside a store section: description, spec text, product image, price,
 * quantity and an optional board-tax panel. OrderPreviewAdapter creates one instance per store and
 * feeds it that store's cartItems.
 */
package com.quaranex.quaranex.ui.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.ShoppingCarListModel;

import java.text.MessageFormat;
import java.util.List;

import app.common.DateUtils;

public class OrderSectionAdapter extends BaseQuickAdapter<ShoppingCarListModel.ShoppingCarGoods, BaseViewHolder> {

    public OrderSectionAdapter(int layoutResId, @Nullable List<ShoppingCarListModel.ShoppingCarGoods> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ShoppingCarListModel.ShoppingCarGoods item) {
        helper.setText(R.id.tvDesc, item.styleDesc);
        helper.setText(R.id.tvCategory, item.specsDesc);

        ShapeableImageView ivGoods = helper.itemView.findViewById(R.id.ivGoods);
        // With a null or empty styleImage, no load is started and ivGoods is cleared.
        if(!TextUtils.isEmpty(item.styleImage)) {
            Glide.with(Application.getInstance()).load(item.styleImage).into(ivGoods);
        } else {
            // Clearing first cancels any request still pending on this recycled view, so an
            // earlier row's image can't arrive later and overwrite the blank.
            Glide.with(Application.getInstance()).clear(ivGoods);
            ivGoods.setImageDrawable(null);
        }
        // The price is the dollar_sign resource followed by DateUtils.formatPrice of itemTxprice,
        // joined with no space.
        helper.setText(R.id.tvPrice, MessageFormat.format("{0}{1}",getContext().getResources().getString(R.string.dollar_sign),DateUtils.formatPrice(item.itemTxprice)));
        // String.valueOf keeps the count out of MessageFormat's own number formatting, so a
        // quantity of 1000 shows as "x1000" and not with a grouping separator.
        helper.setText(R.id.tvNumber, MessageFormat.format("{0}{1}","x",String.valueOf(item.itemQty)));

        TextView board_tax_amount = helper.itemView.findViewById(R.id.board_tax_amount);
        TextView board_hide = helper.itemView.findViewById(R.id.board_hide);
        LinearLayout board_tax_pannel = helper.itemView.findViewById(R.id.board_tax_pannel);

        // The tax panel appears only when styleType equals "CS" ignoring case and the amount is
        // above zero; "cs" with 2.5 shows it, "CS" with 0 hides it. Both branches set both views
        // because rows are recycled and must not keep an earlier row's state.
        if("CS".equalsIgnoreCase(item.styleType) && item.itemBoardTaxAmount>0){
            board_tax_pannel.setVisibility(View.VISIBLE);
            board_hide.setVisibility(View.GONE);
            board_tax_amount.setText(MessageFormat.format("{0}{1}",getContext().getResources().getText(R.string.dollar_sign),DateUtils.formatPrice(item.itemBoardTaxAmount)));
        }else {
            board_tax_pannel.setVisibility(View.GONE);
            board_hide.setVisibility(View.VISIBLE);
        }
    }
}
