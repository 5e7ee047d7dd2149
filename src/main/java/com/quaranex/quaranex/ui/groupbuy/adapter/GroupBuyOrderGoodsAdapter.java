/*
 * Binds the goods lines of one order, each a ShoppingCarListModel.ShoppingCarGoods, with name,
 * specs, price, quantity, a refund label, an optional tax line and two action buttons. Button
 * visibility depends both on the item and on state shared by the whole adapter: orderStatus,
 * editMode and groupbuyStatus. That shared state is set through setDisplayState and read in
 * convert. It must therefore be set before rows are bound, and a change only shows once rows are
 * bound again.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.text.Html;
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
import com.quaranex.quaranex.model.ShoppingCarListModel;
import com.quaranex.quaranex.ui.order.adapter.OrderListAdapter;

import java.util.List;

public class GroupBuyOrderGoodsAdapter extends BaseQuickAdapter<ShoppingCarListModel.ShoppingCarGoods, BaseViewHolder> {

    /**
     * When false, the refund-action button is always hidden, and so is the edit button.
     */
    public boolean editMode;

    /**
     * Compared against the codes "20", "30", "40" and "100" to choose button labels.
     */
    public String orderStatus;

    /**
     * Only the value "100" is checked: it hides the refund-action button for items that have not
     * been returned.
     */
    public String groupbuyStatus;


    public GroupBuyOrderGoodsAdapter(int layoutResId, @Nullable List<ShoppingCarListModel.ShoppingCarGoods> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.refund_edit, R.id.refund_apply_btn);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ShoppingCarListModel.ShoppingCarGoods item) {

        holder.setText(R.id.goods_name, item.styleDesc);
        holder.setText(R.id.goods_specs, item.specsDesc);
        holder.setText(R.id.goods_price, getContext().getString(R.string.goods_price, item.itemTxprice));
        AppCompatTextView refundStatus = holder.itemView.findViewById(R.id.refund_status_lable);
        // A positive returned value shows the refund-status text keyed by it. From 2 upward the
        // quantity uses the HTML refunded_qty_info format, and 1 keeps the plain quantity format.
        if (item.returned > 0) {
            refundStatus.setText(OrderListAdapter.refundStatusTexts.get(item.returned));

            if (item.returned >= 2) {
                holder.setText(R.id.goods_qty, Html.fromHtml(getContext().getString(R.string.refunded_qty_info, item.itemQty)));
            } else {
                holder.setText(R.id.goods_qty, getContext().getString(R.string.goods_qty_info, item.itemQty));
            }

        } else {
            holder.setText(R.id.goods_qty, getContext().getString(R.string.goods_qty_info, item.itemQty));
            refundStatus.setText("");
        }
        ShapeableImageView image = holder.itemView.findViewById(R.id.goods_image);
        // No placeholder is set for this image, unlike the other adapters.
        Glide.with(Application.getInstance()).load(item.styleImage).into(image);

        AppCompatTextView boardTaxgroupAmount = holder.itemView.findViewById(R.id.boardtax_goods_totalamt);
        AppCompatTextView feedbackSubmit = holder.itemView.findViewById(R.id.refund_edit);
        AppCompatTextView buyAgain = holder.itemView.findViewById(R.id.refund_apply_btn);
        // The tax-inclusive line appears only for a positive board tax price; zero or negative
        // hides it.
        if (item.itemBoardtaxprice > 0) {
            boardTaxgroupAmount.setVisibility(View.VISIBLE);
            boardTaxgroupAmount.setText(getContext().getString(R.string.include_tax, item.itemBoardtaxprice));
        } else {
            boardTaxgroupAmount.setVisibility(View.GONE);
        }

        // All four conditions must hold: order status "40", item not returned, commentStatus "10"
        // and edit mode on.
        if ("40".equals(orderStatus) && item.returned == 0 && "10".equals(item.commentStatus) && editMode) {
            feedbackSubmit.setVisibility(View.VISIBLE);
        } else {
            feedbackSubmit.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the button's space so rows stay aligned. Example:
        // editMode true, clearItem false, orderStatus "20", returned 0 gives lable_reject; the
        // same item with returned 1 gives lable_redy_return.
        if (!editMode || item.clearItem || ("100".equals(groupbuyStatus) && item.returned <= 0)) {
            buyAgain.setVisibility(View.INVISIBLE);
        } else {

            // Status "20" offers reject or ready-return. Statuses "30", "40" and "100" offer
            // protect or refund-pending. Any other orderStatus hides the button but keeps its
            // space in the layout.
            if ("20".equals(orderStatus)) {
                if (item.returned == 0) {
                    buyAgain.setText(R.string.lable_reject);
                } else {
                    buyAgain.setText(R.string.lable_redy_return);
                }
                buyAgain.setVisibility(View.VISIBLE);
            } else if ("30".equals(orderStatus) || "40".equals(orderStatus) || "100".equals(orderStatus)) {
                if (item.returned == 0) {
                    buyAgain.setText(R.string.lable_protect);
                } else {
                    buyAgain.setText(R.string.lable_refunded_pending);
                }
                buyAgain.setVisibility(View.VISIBLE);
            } else {
                buyAgain.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Only stores the three values; the caller must trigger a rebind for existing rows to reflect
     * them.
     */
    public void setDisplayState(String orderStatus, boolean editMode, String groupbuyStatus) {
        this.orderStatus = orderStatus;
        this.editMode = editMode;
        this.groupbuyStatus = groupbuyStatus;
    }

}
