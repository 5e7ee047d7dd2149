/*
 * Binds one cart goods row inside a store: title, specs, image, price, an optional tax line, a
 * quantity stepper, an availability badge and a selection checkbox. Status "40" is the only status
 * that enables the stepper and allows selection; every other status shows a badge and disables the
 * quantity controls. Quantity and selection changes modify the ShoppingCarGoods item in place and
 * then notify the fragment through updateSelection, and quantity changes also go through
 * updateCartItem. Tapping the row opens GoodsDetailActivity, while clicks on cl_first are
 * registered here and handled by CarStoreAdapter.
 */
package com.quaranex.quaranex.ui.shopcar.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;
import com.quaranex.quaranex.ui.shopcar.CarFragment;
import com.quaranex.quaranex.widget.SlideLayout;

import java.text.MessageFormat;
import java.util.List;

import app.common.DateUtils;
import app.common.ToastUtils2;

public class CarNewGoodsAdapter extends BaseQuickAdapter<ShoppingCarListModel.ShoppingCarGoods, BaseViewHolder> {

    public CarFragment fragment;
    public boolean isCs;

    public CarNewGoodsAdapter(int layoutResId, @Nullable List<ShoppingCarListModel.ShoppingCarGoods> data, CarFragment fragment, boolean isCs) {
        super(layoutResId, data);
        this.fragment = fragment;
        this.isCs = isCs;
        // Registering cl_first lets the item-child click listener that CarStoreAdapter sets on
        // this adapter receive taps on that view.
        addChildClickViewIds(R.id.cl_first);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ShoppingCarListModel.ShoppingCarGoods item) {

        SlideLayout slideLayout = holder.itemView.findViewById(R.id.sl_layout);
        slideLayout.put();
        holder.setText(R.id.tv_title, item.styleDesc);
        holder.setText(R.id.tv_model, item.specsDesc);
        ShapeableImageView sivImg = holder.itemView.findViewById(R.id.siv_image);
        // With no image URL, the pending load is cleared and the drawable removed so that a
        // recycled row does not keep showing the previous item's picture.
        if (!TextUtils.isEmpty(item.styleImage)) {
            Glide.with(Application.getInstance()).load(item.styleImage).into(sivImg);
        } else {
            Glide.with(Application.getInstance()).clear(sivImg);
            sivImg.setImageDrawable(null);
        }
        holder.setText(R.id.tv_price, getContext().getString(R.string.rmb_format, DateUtils.format(item.itemTxprice)));

        ImageView ivIcon = holder.itemView.findViewById(R.id.iv_icon);
        TextView tvTax = holder.itemView.findViewById(R.id.tv_tax);

        // isCs chooses the row icon and whether the tax line appears; INVISIBLE rather than GONE
        // keeps the tax line's space in the layout.
        if (isCs){
            Glide.with(Application.getInstance()).load(R.drawable.cs_img).into(ivIcon);
            tvTax.setVisibility(View.VISIBLE);
            tvTax.setText(MessageFormat.format("{0}{1}",getContext().getResources().getText(R.string.tax),DateUtils.format(item.itemBoardTaxAmount)));
        }else {
            Glide.with(Application.getInstance()).load(R.drawable.normal_img).into(ivIcon);
            tvTax.setVisibility(View.INVISIBLE);
        }

        TextView tvCount = holder.itemView.findViewById(R.id.tv_count);
        tvCount.setText(String.valueOf(item.itemQty));
        CheckBox ckBox = holder.itemView.findViewById(R.id.ck_count);
        TextView tvCountSub = holder.itemView.findViewById(R.id.tv_count_sub);
        TextView tvCountAdd = holder.itemView.findViewById(R.id.tv_count_add);
        ShapeableImageView sivShelves = holder.itemView.findViewById(R.id.siv_shelves);
        if ("40".equals(item.status)) {
            sivShelves.setVisibility(View.GONE);
            tvCountAdd.setEnabled(true);
            tvCount.setEnabled(true);
            // The minus control is disabled at quantity 1 or below, so a quantity of 1 shows it
            // disabled and a quantity of 2 shows it enabled.
            if (item.itemQty <= 1)
                tvCountSub.setEnabled(false);
            else
                tvCountSub.setEnabled(true);
        }else{
            sivShelves.setVisibility(View.VISIBLE);
            tvCountSub.setEnabled(false);
            tvCountAdd.setEnabled(false);
            tvCount.setEnabled(false);
            // The badge defaults to sb_shelves, and only status "20" switches it to no_state; for
            // example "0", "10" or null all keep sb_shelves.
            int img = R.drawable.sb_shelves;
            if (!"0".equals(item.status)){
                if ("20".equals(item.status)){
                    img = R.drawable.no_state;
                }
            }
            Glide.with(Application.getInstance()).load(img).into(sivShelves);
        }

        // Listeners are reassigned on every bind so that they act on the item and count view of
        // the current binding, not of an earlier item that used this recycled row.
        tvCountSub.setOnClickListener(v -> {
            changeQuantity(false,tvCount,item);
        });

        tvCountAdd.setOnClickListener(v -> {
            changeQuantity(true,tvCount,item);
        });

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
            // The detail screen receives the style id under "id" and the link uid under
            // "share_link_key".
            intent.putExtra("id", item.styleId);
            intent.putExtra("share_link_key", item.linkUid);
            getContext().startActivity(intent);
        });
        ckBox.setOnClickListener(v -> {
            // only goods with status "40" can be selected
            if (!"40".equals(item.status)){
                // The click has already toggled the box on screen, so it is reset to the model's
                // value before the toast explains why selection is refused.
                ckBox.setChecked(item.isChecked);
                ToastUtils2.show(Application.getInstance(), R.string.goods_sb);
                return;
            }
            // The model flag is flipped first, then the fragment is told which goods item changed,
            // with a null store.
            item.isChecked = !item.isChecked;
            fragment.updateSelection(null,isCs,item);
        });
        // Runs on every bind so a recycled row shows this item's stored selection; setChecked does
        // not fire the click listener above.
        ckBox.setChecked(item.isChecked);

    }

    /**
     * Changes the item's quantity in place and shows the new value. Add always increments.
     * Subtract decrements only above 1, so 3 becomes 2, while at 1 the count stays 1 and a delete
     * dialog is offered for the SKU. The two fragment calls below run in all three cases,
     * including the one where the quantity did not change.
     */
    public final void changeQuantity(boolean isAdd, TextView tvCount, ShoppingCarListModel.ShoppingCarGoods goods) {
        if (isAdd)
            tvCount.setText(String.valueOf(++goods.itemQty));
        else {
            if (goods.itemQty > 1)
                tvCount.setText(String.valueOf(--goods.itemQty));
            else {
                // a single piece is not reduced further; offer to remove it instead
                fragment.showDeleteDialog(goods.itemSku);
            }
        }
        // Called with no store or goods argument, after the quantity on the item has already
        // changed; the same item is then handed to updateCartItem.
        fragment.updateSelection(null,isCs,null);
        fragment.updateCartItem(goods);
    }
}
