/*
 * Fills one row of the after-sales request list from an AfterSalesListModel: type, item text,
 * store, status label, refund amount, a time or success line, and a thumbnail. Status codes become
 * labels through a static lookup table. The constructor registers refund_list_btn as a child click
 * view, so taps on that button reach the host through the adapter's child-click callback.
 */
package com.quaranex.quaranex.ui.order.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.AfterSalesListModel;

import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ApplyRefundListAdapter extends BaseQuickAdapter<AfterSalesListModel, BaseViewHolder> {

    public ApplyRefundListAdapter(int layoutResId, @Nullable List<AfterSalesListModel> data) {
        super(layoutResId, data);

        addChildClickViewIds(R.id.refund_list_btn);
    }

    /**
     * Maps status code strings to display labels: closed, awaiting platform handling, rejected,
     * approved and refund successful. Any other code returns null.
     */
    public static Map<String, String> statusTexts;

    static {
        statusTexts = new HashMap<>();
        statusTexts.put("0", "关闭");
        statusTexts.put("10", "待平台处理");
        statusTexts.put("30", "驳回");
        statusTexts.put("40", "审核通过");
        statusTexts.put("100", "退款成功");
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, AfterSalesListModel afterSalesListModel) {
        // A null model leaves the row unchanged, so a recycled holder still shows its previous
        // content.
        if (afterSalesListModel == null)
            return;

        ImageView imageView = baseViewHolder.itemView.findViewById(R.id.img_view);
        // "1" is labelled as a refund and any other value as a return with refund; requestType
        // must be non-null for equals to run.
        baseViewHolder.setText(R.id.refund_type, afterSalesListModel.requestType.equals("1") ? "退款" : "退货退款");
        baseViewHolder.setText(R.id.refund_sku_desc, afterSalesListModel.itemSkuDesc);
        baseViewHolder.setText(R.id.storeName, afterSalesListModel.storeName);
        baseViewHolder.setText(R.id.refund_specs_desc, afterSalesListModel.specsDesc);
        baseViewHolder.setText(R.id.refund_status, ApplyRefundListAdapter.statusTexts.get(afterSalesListModel.status));
        baseViewHolder.setText(R.id.refund_pay, MessageFormat.format("退款：¥{0}", DateUtils.formatPrice(afterSalesListModel.refundAmt)));
        // A status of "100" replaces the request-time line with the refunded amount; every other
        // status shows the application time.
        if ("100".equals(afterSalesListModel.status)) {
            baseViewHolder.setText(R.id.after_sales_time, MessageFormat.format("退款成功：¥{0}", DateUtils.formatPrice(afterSalesListModel.refundAmt)));
        } else {
            baseViewHolder.setText(R.id.after_sales_time, MessageFormat.format("申请时间：{0}", DateUtils.formatDate(new Date(afterSalesListModel.requestTime))));
        }

        // With no itemRes, an empty string is loaded and the placeholder drawable is shown in its
        // place.
        Glide.with(Application.getInstance()).load(afterSalesListModel.itemRes == null ? "" : afterSalesListModel.itemRes.thumbnailUrl)
                .placeholder(R.drawable.ic_placeholder).into(imageView);
    }
}
