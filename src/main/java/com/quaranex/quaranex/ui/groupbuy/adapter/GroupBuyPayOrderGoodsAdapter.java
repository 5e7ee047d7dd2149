/*
 * Binds each cart line on the group-buy payment screen: image, title, specs, count and unit price,
 * plus a carton price for one style type. The item's status string decides whether the plus and
 * minus controls are enabled and whether a status overlay image covers the goods image. The two
 * controls are registered as child clicks so the host can change the quantity and rebind.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyCarGoodsModel;

import java.util.List;

public class GroupBuyPayOrderGoodsAdapter extends BaseQuickAdapter<GroupBuyCarGoodsModel.CartItemsDTO, BaseViewHolder> {
	public GroupBuyPayOrderGoodsAdapter(int layoutResId, @Nullable List<GroupBuyCarGoodsModel.CartItemsDTO> data) {
		super(layoutResId, data);
		// Clicks come only from enabled views, so the enabled state set in convert decides which
		// of these controls can fire.
		addChildClickViewIds(R.id.v_plus, R.id.v_minus);
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, GroupBuyCarGoodsModel.CartItemsDTO item) {
		ShapeableImageView shapeableImageView = helper.itemView.findViewById(R.id.iv_image);
		Glide.with(Application.getInstance())
				.load(item.styleImage)
				.into(shapeableImageView);
		helper.setText(R.id.tv_title, item.styleDesc);
		helper.setText(R.id.tvSpecsDesc, item.specsDesc);
		helper.setText(R.id.tvCount, String.valueOf(item.itemQty));
		AppCompatTextView tv_price = helper.itemView.findViewById(R.id.tv_item_price);
		tv_price.setText(getContext().getString(R.string.goods_price, item.itemTxprice));
		// Only styleType "CS" shows the carton price, built from itemBoardTaxAmount; every other
		// type hides the view.
		AppCompatTextView carton_price = helper.itemView.findViewById(R.id.carton_price);
		//判断是否展示出箱价
		if ("CS".equals(item.styleType)) {
			carton_price.setVisibility(View.VISIBLE);
			carton_price.setText(getContext().getString(R.string.carton_price, item.itemBoardTaxAmount));
		} else {
			carton_price.setVisibility(View.GONE);
		}
		final ShapeableImageView ivBackOrder = helper.itemView.findViewById(R.id.iv_back_order);
		final AppCompatImageView vPlus = helper.itemView.findViewById(R.id.v_plus);
		final AppCompatImageView vMinus = helper.itemView.findViewById(R.id.v_minus);
		// Status "40" is the only state where the quantity is editable. The overlay is hidden,
		// plus is on, and minus is off at itemQty <= 1 so the count cannot drop below 1, e.g.
		// count 1 disables minus and count 2 enables it.
		if ("40".equals(item.status)) {
			ivBackOrder.setVisibility(View.GONE);
			vPlus.setEnabled(true);
			//判断是否是最后一本
			if (item.itemQty <= 1) {
				vMinus.setEnabled(false);
			} else {
				vMinus.setEnabled(true);
			}
		} else {
			// For any other status both controls are disabled and an overlay is shown: "20" uses
			// the pin icon, while "0" and every unrecognised status use the sold-out icon.
			ivBackOrder.setVisibility(View.VISIBLE);
			vMinus.setEnabled(false);
			vPlus.setEnabled(false);
			int resid;
			if ("0".equals(item.status)) {
				resid = R.mipmap.main_icon_soldout;
			} else if ("20".equals(item.status)) {
				resid = R.mipmap.main_icon_pin;
			} else {
				resid = R.mipmap.main_icon_soldout;
			}
			Glide.with(Application.getInstance())
					.load(resid)
					.into(ivBackOrder);
		}
	}
}
