/*
 * Lists orders as rows showing the shop, up to three product images, the number, time, count,
 * total and a status line, plus buttons chosen by status. Each row's buttons lead to the address
 * update, logistics and order detail screens through AppNav. Receipt confirmation is handed to the
 * OnReceiveListener supplied by the caller. Touches on the nested image list are forwarded to the
 * row so tapping images opens the detail.
 */
package com.quaranex.quaranex.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.ObdOrderListModel;
import com.quaranex.quaranex.ui.category.adapter.ObdOrderImgAdapter;

import java.util.Date;
import java.util.List;

import app.common.AppNav;
import app.common.DateUtils;

public class ObdOrderListAdapter extends RecyclerView.Adapter<ObdOrderListAdapter.ViewHolder> {
    public Context context;
    /**
     * Held as Object, but onBindViewHolder casts every entry to ObdOrderListItem, so any other
     * type fails with ClassCastException at bind time.
     */
    public List<Object> items;
    public LayoutInflater inflater;
    /**
     * May be null, and then the receive button does nothing.
     */
    public OnReceiveListener listener;


    /**
     * Receipt confirmation is the only row action left to the caller. Every other button navigates
     * directly.
     */
    public interface OnReceiveListener {
        void onReceive(ObdOrderListModel.ObdOrderListItem obdOrderListItem);
    }

    public ObdOrderListAdapter(Context context, List<Object> items,OnReceiveListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(2131427901, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ObdOrderListModel.ObdOrderListItem item = (ObdOrderListModel.ObdOrderListItem) items.get(position);

        // The item's own list is replaced by a view of its first three entries, so five URLs
        // become indices 0 to 2, and later binds see the trimmed list.
        if (item.resourceUrls != null && item.resourceUrls.size() > 3) {
            item.resourceUrls = item.resourceUrls.subList(0, 3);
        }


        //se le nombre de produits> 3，only 3 take out
        String storeName = item.storeName;
        String obdNo = item.obdNo;
        holder.tvShopName.setText(storeName);
        // A fresh image adapter is created on each bind, so a recycled row never shows another
        // order's images.
        ObdOrderImgAdapter listAdapter = new ObdOrderImgAdapter(2131427900, item.resourceUrls);
        holder.rvImg.setAdapter(listAdapter);
        holder.obdNo.setText(obdNo);
        // obdTime is passed to the Date constructor, so it is read as epoch milliseconds.
        holder.tvTime.setText(DateUtils.formatDate(new Date(item.obdTime)));
        // The count and total strings below are format resources that take one argument each.
        holder.tvCount.setText(this.context.getString(2131820705, item.totalObdqty));
        holder.obdTotalAmount.setText(this.context.getString(2131820704, DateUtils.formatPrice(item.totalAmount)));

        //image click事件
        holder.rvImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP
                        && holder.rvImg.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    holder.itemView.performClick();
                }
                return false;
            }
        });

        // Only status "20" shows the receive and logistics buttons and hides the address button.
        // Any other status, including null, shows the second label.
        if ("20".equals(item.status)) {//看物流
            //增加确认收货 按钮
            holder.btnReceiving.setVisibility(View.VISIBLE);
            holder.btnLogistics.setVisibility(View.VISIBLE);
            holder.btnUpdateAddress.setVisibility(View.GONE);
            holder.tvSts.setText("\u7b49\u5f85\u4e70\u5bb6\u6536\u8d27");

        } else {//不是已发货的
            holder.btnReceiving.setVisibility(View.GONE);
            holder.btnLogistics.setVisibility(View.GONE);
            holder.tvSts.setText("\u7b49\u5f85\u5546\u5bb6\u53d1\u8d27");

            // Cross-border orders never offer an address change.
            if (item.crossBorder) {
                holder.btnUpdateAddress.setVisibility(View.GONE);
            } else {
                holder.btnUpdateAddress.setVisibility(View.VISIBLE);
                holder.btnUpdateAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onUpdateAddressClick(item,v);
                    }
                });
            }

        }

        // These listeners are set on every bind, but they can only fire while the buttons are
        // visible, which happens only for status "20".
        holder.btnReceiving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReceivingClick(item,v);
            }
        });
        holder.btnLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLogisticsClick(item,v);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item,v);
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_receiving)
        public Button btnReceiving;
        @BindView(R.id.btn_logistics)
        public Button btnLogistics;
        @BindView(R.id.btn_update_address)
        public Button btnUpdateAddress;
        @BindView(R.id.rv_img)
        public RecyclerView rvImg;
        @BindView(R.id.obd_count)
        public TextView tvCount;
        @BindView(R.id.obd_no)
        public TextView obdNo;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.obd_total_amount)
        public TextView obdTotalAmount;
        @BindView(R.id.tv_shop_name)
        public TextView tvShopName;
        @BindView(R.id.tv_sts)
        public TextView tvSts;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
    /**
     * Passes the stored delivery fields as they are, so the update screen starts from the current
     * address.
     */
    private void onUpdateAddressClick(ObdOrderListModel.ObdOrderListItem obdOrderListItem, View v) {
        AppNav.openOrderAddressUpdate(context,
                obdOrderListItem.orderNo,
                obdOrderListItem.address,
                obdOrderListItem.consignee,
                obdOrderListItem.mobile,
                obdOrderListItem.buildingno,
                obdOrderListItem.roomno
        );
    }

    //目前就出店stat是20的时候会出operation，确认收货
    private void onReceivingClick(ObdOrderListModel.ObdOrderListItem obdOrderListItem, View v){
        // With no listener the tap is ignored, so the caller must handle the status change and any
        // refresh itself.
        if(listener != null){
            listener.onReceive(obdOrderListItem);
        }

    }

    private void onLogisticsClick(ObdOrderListModel.ObdOrderListItem obdOrderListItem, View view) {
        // Logistics is opened by seqId together with the express number and carrier of the order.
        AppNav.openExpressDefault(context,obdOrderListItem.seqId,obdOrderListItem.expressNo,obdOrderListItem.logsttsCompany);
    }

    private void onItemClick(ObdOrderListModel.ObdOrderListItem item, View v) {
        // The detail screen is keyed by obdNo only.
        AppNav.openObdOrderDetail(context,item.obdNo);
    }
}
