/*
 * Binds each unread-category row: a title from actionBiztypeDesc, a numeric badge on that title
 * when unreadQty is positive, and an icon chosen by actionBiztype. The badge is stored on
 * MessageCategoriesViewHolder rather than on the item. A recycled row therefore reuses the badge
 * it already has instead of stacking a new one on the same text view.
 */
package com.quaranex.quaranex.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.MessageCategoriesModel;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class MessageCategoriesAdapter extends BaseQuickAdapter<MessageCategoriesModel.UnreadsDTO, MessageCategoriesAdapter.MessageCategoriesViewHolder> {

    public MessageCategoriesAdapter(int layoutResId, @Nullable List<MessageCategoriesModel.UnreadsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull MessageCategoriesViewHolder holder, MessageCategoriesModel.UnreadsDTO item) {
        AppCompatTextView tv = holder.itemView.findViewById(R.id.tv_category);
        tv.setText(item.actionBiztypeDesc);

        // A zero or negative count takes the else branch and hides an existing badge. A holder
        // that has never shown unreads never creates one.
        if (item.unreadQty > 0) {
            // The first positive count bound to this holder creates and attaches the badge once;
            // later bindings only change its number.
            if (holder.qBadgeView == null) {
                holder.qBadgeView = new QBadgeView(getContext());
                holder.qBadgeView.bindTarget(tv)
                        .setBadgeNumber(item.unreadQty)
                        .setBadgeTextColor(Color.WHITE)
                        .setBadgeGravity(Gravity.TOP | Gravity.END)
                        .setExactMode(false)
                        .setGravityOffset(10, 0, true)
                        .setShowShadow(true)
                        .setOnDragStateChangedListener((dragState, badge, targetView) -> {

                        });
            } else {
                holder.qBadgeView.setBadgeNumber(item.unreadQty);
            }
        } else {
            if (holder.qBadgeView != null) {
                holder.qBadgeView.hide(false);
            }
        }

        AppCompatImageView aiv = holder.itemView.findViewById(R.id.aiv_icon);
        // Only the exact string "BDM" gets message_icon; any other value, including null, gets
        // order_message_icon.
        int iconResId = "BDM".equals(item.actionBiztype) ? R.drawable.message_icon : R.drawable.order_message_icon;
        Glide.with(Application.getInstance()).load(iconResId).into(aiv);
    }

    public static class MessageCategoriesViewHolder extends BaseViewHolder {

        /**
         * Null until this holder first binds an item with unreads, then kept across rebinding.
         */
        public QBadgeView qBadgeView;

        public MessageCategoriesViewHolder(@NonNull View view) {
            super(view);
        }

    }

}
