/*
 * Shows the after-sales choice screen for one order item, filling it from the launching intent and
 * then forwarding that same intent to the refund form with the chosen request type. Once the view
 * fields are bound, onCreate calls initData, which reads the order, item and optional group-buy
 * extras and writes them into the views. Tapping one of two options sets requestType, starts
 * ApplyRefundActivity and closes this screen. When a group-buy record id was supplied, tapping the
 * group name opens that group's detail page.
 */
package com.quaranex.quaranex.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.ObdOrderDetailModel;
import com.quaranex.quaranex.ui.groupbuy.activity.HomeGroupDetailActivity;

import java.text.MessageFormat;
import java.util.Date;

import app.common.DateUtils;

public class RefundExchangeActivity extends BaseActivity {
    /**
     * Sent to the next screen as the "requestType" extra: "1" when the constraint option is
     * tapped, "2" for the other option.
     */
    public String requestType = "1";
    public String obdNo;
    public long obdDetailId;
    /**
     * Read from the "AfterSale" extra; when it is absent, the item views keep whatever the layout
     * defines.
     */
    public ObdOrderDetailModel.ObdDTO.ObdItemsDTO afterSaleItem;

    @BindView(R.id.img_view)
    public ImageView imgView;
    @BindView(R.id.refund_sku_desc)
    public TextView refundSkuDesc;

    @BindView(R.id.refund_specs_desc)
    public TextView refundSpecsDesc;

    @BindView(R.id.refund_price_qty)
    public TextView refundPriceQty;

    @BindView(R.id.refund_pay)
    public TextView refundPay;

    @BindView(R.id.refund_tx)
    public TextView refundTx;

    @BindView(R.id.group_buy_info)
    public ConstraintLayout groupBuyInfo;

    @BindView(R.id.follow_group_no)
    public AppCompatTextView followGroupNo;

    @BindView(R.id.follow_group_time)
    public AppCompatTextView followGroupTime;

    @BindView(R.id.follow_group_sts)
    public AppCompatTextView followGroupSts;

    @BindView(R.id.avatar_img)
    public ShapeableImageView avatarImg;

    @BindView(R.id.group_buy_header)
    public AppCompatTextView groupBuyHeader;

    @BindView(R.id.group_buy_name)
    public AppCompatTextView groupBuyName;

    public long groupBuyRecordId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_exchange;
    }

    /**
     * Writes to the bound view fields, so it must run only after they have been assigned; onCreate
     * calls it after super.onCreate.
     */
    public final void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            obdNo = intent.getStringExtra("obdNo");
            // The key is spelled "obdDetailid"; a missing extra leaves -1.
            obdDetailId = intent.getLongExtra("obdDetailid", -1);
            afterSaleItem = (ObdOrderDetailModel.ObdDTO.ObdItemsDTO) intent.getSerializableExtra("AfterSale");


            boolean groupBuy = intent.getBooleanExtra("groupBuy",false);
            String no = intent.getStringExtra("followGroupno");
            String status = intent.getStringExtra("status");
            Long seconds = intent.getLongExtra("obdTime",0L);
            String groupHeader = intent.getStringExtra("groupHeader");
            String groupbuyName = intent.getStringExtra("groupbuyName");
            // Defaults to 0 when absent, which onClickBtn treats as no record to open.
            groupBuyRecordId = intent.getLongExtra("groupbuyRecordid",0L);
            String avatarUrl = intent.getStringExtra("avatarUrl");

            // Without the groupBuy flag, groupBuyInfo keeps its layout visibility and the other
            // group extras are read but unused.
            if(groupBuy){
                groupBuyInfo.setVisibility(View.VISIBLE);
                followGroupNo.setText( no);
                followGroupSts.setText(status);
                // The long is handed to java.util.Date, which takes milliseconds since the epoch.
                followGroupTime.setText(DateUtils.format(new Date(seconds),"yyyy-MM-dd HH:mm"));
                groupBuyHeader.setText(groupHeader);
                groupBuyName.setText(groupbuyName);
                Glide.with(Application.getInstance()).load(avatarUrl).into(avatarImg);
            }
        }

        if (afterSaleItem != null) {
            //加载图片
            Glide.with(Application.getInstance()).load(afterSaleItem.resourceUrl == null ? "" : afterSaleItem.resourceUrl.displayUrl).into(imgView);
            refundSkuDesc.setText(afterSaleItem.itemSkuDesc);
            refundSpecsDesc.setText(afterSaleItem.specsDesc);
            refundPriceQty.setText(MessageFormat.format("¥{0} x{1}", DateUtils.formatPrice(afterSaleItem.itemPrice), afterSaleItem.obdQty));
            refundPay.setText(MessageFormat.format("实付款¥{0}", DateUtils.formatPrice(afterSaleItem.itemSubTotal)));

            // A tax of zero or less hides the line with INVISIBLE, which keeps its space in the
            // layout, unlike GONE.
            if (afterSaleItem.itemTaxAmount > 0)
                refundTx.setText(MessageFormat.format("跨境综合税：¥{0}", DateUtils.formatPrice(afterSaleItem.itemTaxAmount)));
            else {
                refundTx.setVisibility(View.INVISIBLE);
            }

        }
    }

    @OnClick({R.id.constraint,R.id.specs_refund})
    public void onClickRefund(View view) {
        if(view.getId() == R.id.constraint)	// 仅退款
            requestType = "1";
        else
            requestType = "2";

        // The incoming intent is reused, so every extra it carries (obdNo, AfterSale, group-buy
        // data) reaches ApplyRefundActivity along with requestType.
        Intent intent = getIntent();
        intent.putExtra("requestType", requestType);
        intent.setClass(RefundExchangeActivity.this, ApplyRefundActivity.class);
        startActivity(intent);
        // Finishing removes this screen, so pressing Back on the refund form skips it.
        finish();
    }


    @OnClick({R.id.group_buy_name})
    public void onClickBtn() {

        // Only a positive id opens the detail page; the default of 0 means the tap does nothing.
        if (groupBuyRecordId > 0) {
            //跳转拼团详情页
            Intent intent = new Intent();
            intent.setClass(this, HomeGroupDetailActivity.class);
            intent.putExtra("seqId", groupBuyRecordId);
            startActivity(intent);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
    }
}
