/*
 * Shows the goods lines of one order as RecyclerView rows with image, description, spec, price,
 * quantity, optional tax and one after-sale action button. The order-level obdNo and orderStatus
 * are set through setters and shared by all rows. They decide each row's button label in
 * onBindViewHolder and the screen that onAfterSaleClick opens. Item data is read from the list
 * passed to the constructor and is never changed here.
 */
package com.quaranex.quaranex.ui.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.ObdOrderDetailModel;
import com.quaranex.quaranex.ui.order.ApplyRefundActivity;
import com.quaranex.quaranex.ui.order.CommentActivity;
import com.quaranex.quaranex.ui.order.RefundDetailActivity;
import com.quaranex.quaranex.ui.order.RefundExchangeActivity;

import java.text.MessageFormat;
import java.util.List;

import app.common.DateUtils;

public class ObdOrderGoodsAdapter extends RecyclerView.Adapter<ObdOrderGoodsAdapter.ViewHolder> {
    public final Context context;

    /**
     * Order number sent as an extra when opening the refund or exchange screens. It stays null
     * until setObdNo is called.
     */
    public String obdNo;

    /**
     * Order status code compared against "10", "20" and "40" for labels and click routing. A null
     * value matches none of them.
     */
    public String orderStatus;

    /**
     * Backing list whose size gives getItemCount. It is indexed directly by adapter position.
     */
    public List<ObdOrderDetailModel.ObdDTO.ObdItemsDTO> items;

    public final LayoutInflater inflater;

    public ObdOrderGoodsAdapter(Context context, List<ObdOrderDetailModel.ObdDTO.ObdItemsDTO>  items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against parent for layout params without attaching, because RecyclerView
        // attaches the row itself.
        View view = inflater.inflate(2131427902,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ObdOrderDetailModel.ObdDTO.ObdItemsDTO obs = items.get(position);

        holder.tvDesc.setText(obs.styleDesc);
        holder.tvCategory.setText(obs.specsDesc);
        // No image request is made when resourceUrl is null; the thumbnail is cleared instead.
        if (obs.resourceUrl != null) {
            Glide.with(Application.getInstance()).load(obs.resourceUrl.thumbnailUrl)
                    .into(holder.ivThumbnail);
        } else {
            Glide.with(Application.getInstance()).clear(holder.ivThumbnail);
        }
        // MessageFormat with "{0}{1}" joins the prefix string resource and DateUtils.formatPrice
        // output with no separator between them.
        holder.tvPrice.setText(MessageFormat.format("{0}{1}", context.getResources().getString(2131821228),
                DateUtils.formatPrice(obs.itemPrice)));
        // Quantity is prefixed with "x", so an orderQty of 3 shows as "x3".
        holder.tvCount.setText("x"+obs.orderQty);

        // The tax row appears only for a positive tax amount. Zero or negative amounts hide the
        // whole row, not just the text.
        if (obs.itemTaxAmount > 0) {
            holder.llTax.setVisibility(View.VISIBLE);
            holder.tvTax.setText(MessageFormat.format("{0}{1}", context.getResources().getText(2131821228),
                    DateUtils.formatPrice(obs.itemTaxAmount)));
        } else {
            holder.llTax.setVisibility(View.GONE);
        }

        // Visibility is reset to VISIBLE first because holders are recycled. The branches below
        // hide the button only where needed.
        holder.odbAfterSale.setVisibility(View.VISIBLE);
        // An exchanged item keeps a button only when the order status is "40" and its comment
        // status is not "40". Every other exchanged case hides it.
        if (obs.exchanged) {
            if ("40".equals(orderStatus)) {
                if ("40".equals(obs.commentStatus)) {
                    holder.odbAfterSale.setVisibility(View.GONE);
                } else {
                    holder.odbAfterSale.setText("\u8bc4\u4ef7");
                }
            } else {
                holder.odbAfterSale.setVisibility(View.GONE);
            }
        } else {
            // With returnFlag the label depends only on whether orderStatus is "20". Without it,
            // statuses "20", "10" and "40" each pick a label, and any other status uses the
            // same label as "10", matching its refund application routing.
            if (obs.returnFlag) {
                if ("20".equals(orderStatus)) {
                    holder.odbAfterSale.setText("\u552e\u540e\u8be6\u60c5");
                } else {
                    holder.odbAfterSale.setText("\u9000\u6b3e\u8be6\u60c5");
                }
            } else if ("20".equals(orderStatus)) {
                holder.odbAfterSale.setText("\u7533\u8bf7\u552e\u540e");
            } else if ("10".equals(orderStatus)) {
                holder.odbAfterSale.setText("\u9000\u6b3e");
            } else if ("40".equals(orderStatus)) {
                if ("40".equals(obs.commentStatus)) {
                    holder.odbAfterSale.setVisibility(View.GONE);
                } else {
                    holder.odbAfterSale.setText("\u8bc4\u4ef7");
                }
            } else {
                holder.odbAfterSale.setText("\u9000\u6b3e");
            }
        }

        // The click handler is attached for every item so a recycled holder never keeps another
        // row's handler.
        holder.odbAfterSale.setOnClickListener(
                view -> onAfterSaleClick(obs, view)
        );
    }

    /**
     * The row's views are injected by ButterKnife in the constructor through the generated
     * ViewHolder_ViewBinding, so the fields are set before onBindViewHolder runs.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumbnail)
        public SimpleDraweeView ivThumbnail;

        @BindView(R.id.tv_desc)
        public TextView tvDesc;

        @BindView(R.id.tv_category)
        public TextView tvCategory;

        @BindView(R.id.tv_price)
        public TextView tvPrice;

        @BindView(R.id.tv_count)
        public TextView tvCount;

        @BindView(R.id.tv_tax)
        public TextView tvTax;

        @BindView(R.id.ll_tax)
        public LinearLayout llTax;

        @BindView(R.id.odb_after_sale)
        public TextView  odbAfterSale;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * No notify call is made, so setting this after rows are bound leaves them unchanged until
     * they rebind.
     */
    public void setObdNo(String obdNo) {
        this.obdNo = obdNo;
    }

    /**
     * Like setObdNo, this does not refresh bound rows. Call it before the list is shown or notify
     * afterwards.
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The routing follows the label choice in onBindViewHolder. returnFlag opens refund details by
     * returnOrdid. Status "40" opens the comment screen unless commentStatus is also "40", in
     * which case the tap does nothing. Any other status opens the exchange screen for "20" and the
     * refund application otherwise.
     */
    private void onAfterSaleClick(ObdOrderDetailModel.ObdDTO.ObdItemsDTO obs, View v) {
        if (obs.returnFlag){
            Intent i = new Intent();
            i.putExtra("seqId",obs.returnOrdid);
            i.setClass(context, RefundDetailActivity.class);
            context.startActivity(i);
        }else{


            if ("40".equals(orderStatus)) {
                if (!"40".equals(obs.commentStatus)) {
                    Intent i = new Intent();
                    i.putExtra("suborderId", obs.orderItemid);
                    // A null resourceUrl sends a null image URL instead of dereferencing it.
                    i.putExtra("imgUrl", obs.resourceUrl != null ? obs.resourceUrl.displayUrl : null);
                    i.putExtra("desc", obs.itemSkuDesc);
                    i.putExtra("itemSku", obs.itemSku);
                    i.putExtra("specsDesc", obs.specsDesc);
                    i.setClass(context, CommentActivity.class);
                    context.startActivity(i);
                }
            } else {
                Intent i = new Intent();
                i.putExtra("obdDetailid", obs.seqId);
                i.putExtra("obdNo", obdNo);
                // The whole goods item is handed over under "AfterSale" for the receiving screen
                // to show.
                i.putExtra("AfterSale", obs);
                if ("20".equals(orderStatus)) {
                    i.setClass(context, RefundExchangeActivity.class);
                } else {
                    i.setClass(context, ApplyRefundActivity.class);
                }

                context.startActivity(i);
            }
        }

    }
}
