/*
 * Binds message rows with title, content, formatted send time and an unread marker. It then parses
 * the JSON in msgExtra to decide whether to show an action icon.
 */
package com.quaranex.quaranex.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyMessagesModel;
import com.quaranex.quaranex.model.groupbuy.MessageExtraModel;

import java.util.Date;
import java.util.List;

import com.google.gson.Gson;

import app.common.DateUtils;

public class MessagesAdapter extends BaseQuickAdapter<GroupBuyMessagesModel, BaseViewHolder> {

    public MessagesAdapter(int layoutResId, @Nullable List<GroupBuyMessagesModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupBuyMessagesModel item) {
        holder.setText(R.id.title, item.msgTitle);
        holder.setText(R.id.content, item.msgContent);
        // sendTime is treated as epoch milliseconds, the unit the Date(long) constructor expects.
        holder.setText(R.id.tv_time, DateUtils.formatDate(new Date(item.sendTime)));

        View tv_unread = holder.itemView.findViewById(R.id.tv_unread);
        tv_unread.setVisibility(item.readed ? View.GONE : View.VISIBLE);

        AppCompatImageView aiv = holder.itemView.findViewById(R.id.aiv_action);
        // Hidden first so a recycled row does not keep the icon from a previous item.
        aiv.setVisibility(View.GONE);
        MessageExtraModel messageExtra = new Gson().fromJson(item.msgExtra, MessageExtraModel.class);
        if (messageExtra != null) {
            // Shown only for actionCode SEND_LVE with an actionValue that splits on ":" into at
            // least two parts. For example, "a:b" shows the icon, while "a" or "a:" keeps it
            // hidden, because split drops the trailing empty part.
            if ("SEND_LVE".equals(messageExtra.actionCode) && messageExtra.actionValue.split(":").length > 1) {
                aiv.setVisibility(View.VISIBLE);
            }
        }
    }

}
