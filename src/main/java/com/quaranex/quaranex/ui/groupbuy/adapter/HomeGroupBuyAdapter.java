/*
 * Binds each group-buy card on the home list: an optional label chosen by labelType, a cover
 * image, view and buyer counts, a price or price range, and the title. Product thumbnails and
 * recent buyers come through nested HomeGroupBuyGoodsAdapter and HomeGroupBuyPersonAdapter,
 * followed by a status line and an action button. compactMode and labelType are fixed per adapter
 * and change every row the same way. Clicks on the action button reach the base adapter's
 * child-click listener, and so do clicks on the label when labelType is given.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.HomeGroupBuyModel;

import java.util.List;

import app.common.DateUtils;

/**
 * 团购-首页
 */
public class HomeGroupBuyAdapter extends BaseQuickAdapter<HomeGroupBuyModel, BaseViewHolder> {

    /**
     * When true, the action button always shows the more icon instead of depending on the QR code.
     */
    public boolean compactMode;

    /**
     * One of the TYPE_ constants; null hides the label on every row.
     */
    public Integer labelType;

    /**
     * Label styles are compared with equals, so values match by number rather than by object
     * identity.
     */
    public static Integer TYPE_ICON_TOP = 1;

    public static Integer TYPE_STATUS_TEXT = 2;

    public static Integer TYPE_ICON_END = 3;

    /**
     * @param compactMode 简洁模式
     */
    public HomeGroupBuyAdapter(int layoutResId, @Nullable List<HomeGroupBuyModel> data, boolean compactMode) {
        super(layoutResId, data);
        this.compactMode = compactMode;
        addChildClickViewIds(R.id.tv_handle_status);
    }

    /**
     * Unlike the three-argument constructor, this one also registers the label for child clicks.
     */
    public HomeGroupBuyAdapter(int layoutResId, @Nullable List<HomeGroupBuyModel> data, boolean compactMode, Integer labelType) {
        super(layoutResId, data);
        this.compactMode = compactMode;
        this.labelType = labelType;
        addChildClickViewIds(R.id.tv_handle_status, R.id.tv_group_label);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, HomeGroupBuyModel model) {
        AppCompatTextView tvLabel = baseViewHolder.itemView.findViewById(R.id.tv_group_label);
        if (null == labelType) {
            tvLabel.setVisibility(View.GONE);
        } else {
            tvLabel.setVisibility(View.VISIBLE);
            if (TYPE_STATUS_TEXT.equals(labelType)) {
                // Statuses "0" and "2" both show a fixed closed text in gray; other statuses use
                // the helper's text in the status colour.
                if ("0".equals(model.groupbuyStatus) || "2".equals(model.groupbuyStatus)) {
                    tvLabel.setText("关闭");
                    tvLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
                } else {
                    tvLabel.setText(GroupBuyStatusHelper.getInstance().getStatusText(model.groupbuyStatus));
                    tvLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.text_status));
                }
            } else if (TYPE_ICON_END.equals(labelType)) {
                int resId = "SLP".equals(model.groupbuyType) ? R.drawable.ic_group_slp : R.drawable.ic_group_delivery;
                Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
                // setCompoundDrawables draws with the bounds already on the drawable, so they are
                // set first: 150 by 48 pixels for the end icon.
                drawable.setBounds(0, 0, 150, 48);
                tvLabel.setCompoundDrawables(null, null, drawable, null);
            } else if (TYPE_ICON_TOP.equals(labelType)) {
                tvLabel.setText(R.string.label_group_order_top);
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_group_label_top);
                // The top icon is 66 by 66 pixels and sits above the label text.
                drawable.setBounds(0, 0, 66, 66);
                tvLabel.setCompoundDrawables(null, drawable, null, null);
            }
        }

        ShapeableImageView imageView = baseViewHolder.itemView.findViewById(R.id.iv_user_avatar);
        Glide.with(Application.getInstance()).load(model.groupbuyAvatarUrl == null ? "" : model.groupbuyAvatarUrl.thumbnailUrl)
                .placeholder(R.drawable.image_group_buy_default)
                .into(imageView);

        //团购浏览量
        TextView tvViewInfo = baseViewHolder.itemView.findViewById(R.id.tv_view_info);
        AppCompatTextView tvTaskGetWays = baseViewHolder.itemView.findViewById(R.id.tv_task_ways);
        TextView tvCurrentStatus = baseViewHolder.itemView.findViewById(R.id.tv_current_status);
        AppCompatTextView tvHandleStatus = baseViewHolder.itemView.findViewById(R.id.tv_handle_status);
        View tvCrossBorder = baseViewHolder.itemView.findViewById(R.id.tv_cross_border);
        tvViewInfo.setText(getContext().getString(R.string.label_group_order_browser_info, model.groupbuyBrowserqty, model.groupbuyerQty, model.publishTimeDesc));
        tvCrossBorder.setVisibility(model.crossBorder ? View.VISIBLE : View.GONE);

        //商品价格
        String minPrice = DateUtils.formatPrice(model.minGroupPrice);
        // A range is shown only when maxGroupPrice is positive and above minGroupPrice. For
        // example, min 10 and max 25 give formatPrice(10) + " - " + formatPrice(25), while a max
        // of 0 or a max equal to the min gives the single price.
        if (model.maxGroupPrice > 0 && model.maxGroupPrice > model.minGroupPrice) {
            minPrice = minPrice + " - " + DateUtils.formatPrice(model.maxGroupPrice);
        }
        tvTaskGetWays.setText(getContext().getString(R.string.lable_group_buy_unit_price, minPrice));

        //团购名称
        baseViewHolder.setText(R.id.tv_group_name, TextUtils.isEmpty(model.groupHeader) ? model.groupbuyTitle : model.groupHeader);
        baseViewHolder.setText(R.id.tv_group_tags, model.groupbuyName);
        RecyclerView goodsRecyclerView = baseViewHolder.itemView.findViewById(R.id.rv_group_goods);
        RecyclerView personRecyclerView = baseViewHolder.itemView.findViewById(R.id.rv_person);
        if (model.resourceUrls != null && !model.resourceUrls.isEmpty()) {
            goodsRecyclerView.setVisibility(View.VISIBLE);
            goodsRecyclerView.setAdapter(new HomeGroupBuyGoodsAdapter(R.layout.item_group_buy_goods_list, model.resourceUrls));
        } else {
            goodsRecyclerView.setVisibility(View.INVISIBLE);
        }

        if (model.groupbuyOrders != null && !model.groupbuyOrders.isEmpty()) {
            personRecyclerView.setVisibility(View.VISIBLE);
            personRecyclerView.setAdapter(new HomeGroupBuyPersonAdapter(R.layout.item_group_buy_person_list, model.groupbuyOrders));
        } else {
            personRecyclerView.setVisibility(View.GONE);
        }

        // The owner sees the promoter count; others see the buyer count, or a share prompt when
        // that count is zero.
        if (model.owner)
            tvCurrentStatus.setText(getContext().getString(R.string.label_group_buy_task_promoter, model.grouperQty));
        else {
            if (model.groupbuyerQty > 0)
                tvCurrentStatus.setText(getContext().getString(R.string.label_group_buy_order_number, model.groupbuyerQty));
            else
                tvCurrentStatus.setText(R.string.lable_group_share_to_friends);
        }

        // Compact mode only swaps the background. In full mode, a QR code URL shows the close
        // icon, and a null URL hides the button while keeping its space.
        if (this.compactMode) {
            tvHandleStatus.setBackgroundResource(R.drawable.ic_group_buy_more);
        } else if (model.groupbuyQrcodeUrl != null) {
            tvHandleStatus.setVisibility(View.VISIBLE);
            tvHandleStatus.setBackgroundResource(R.drawable.ic_group_task_close);
        } else {
            tvHandleStatus.setVisibility(View.INVISIBLE);
        }
    }
}
