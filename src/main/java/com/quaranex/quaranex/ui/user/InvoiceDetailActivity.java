/*
 * Shows one invoice's details, read-only. onCreate reads the seqId extra from the launching intent
 * and, when it is 0 or more, asks the ApiClient for that invoice. A successful response reaches
 * fillViews through the static populateDetail, which writes the invoice fields into the text views
 * and hides the enterprise-only labels for personal invoices. A failed response, or one with no
 * data, leaves the layout's own text in place.
 */
package com.quaranex.quaranex.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.InvoiceDetailModel;
import com.quaranex.quaranex.server.results.SingleDataResult;

import app.api.ApiClient;
import app.common.DateUtils;

import callback.SingleDataCallback;

import java.util.Date;

public class InvoiceDetailActivity extends BaseActivity {
    @BindView(R.id.createTime)
    public TextView createTime;
    @BindView(R.id.riseValue)
    public TextView riseValue;
    @BindView(R.id.titleValue)
    public TextView titleValue;
    @BindView(R.id.contentValue)
    public TextView contentValue;
    /**
     * Label of the tax-number row; its id is invoiceDuty, while the field is named duty.
     */
    @BindView(R.id.invoiceDuty)
    public TextView duty;
    @BindView(R.id.dutyValue)
    public TextView dutyValue;
    @BindView(R.id.personValue)
    public TextView personValue;
    @BindView(R.id.mobileValue)
    public TextView mobileValue;
    @BindView(R.id.addressValue)
    public TextView addressValue;
    @BindView(R.id.emailValue)
    public TextView emailValue;
    @BindView(R.id.enterpriseMobileValue)
    public TextView enterpriseMobileValue;
    @BindView(R.id.enterpriseAddressValue)
    public TextView enterpriseAddressValue;
    @BindView(R.id.enterpriseBankValue)
    public TextView enterpriseBankValue;
    @BindView(R.id.enterpriseAccountValue)
    public TextView enterpriseAccountValue;
    /**
     * These four are row labels that are hidden for personal invoices; the matching ...Value
     * fields hold the texts.
     */
    @BindView(R.id.enterpriseMobile)
    public TextView enterpriseMobile;
    @BindView(R.id.enterpriseAddress)
    public TextView enterpriseAddress;
    @BindView(R.id.enterpriseBank)
    public TextView enterpriseBank;
    @BindView(R.id.enterpriseAccount)
    public TextView enterpriseAccount;
    @BindView(R.id.defValue)
    public TextView defValue;

    /**
     * Created in onCreate and used by loadDetail, so loadDetail must not run before onCreate.
     */
    public ApiClient detailLoader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailLoader = new ApiClient(this);
        Intent intent = getIntent();
        if (intent != null) {
            // getLongExtra returns -1 when the extra is absent. The primitive result is boxed into
            // a Long here and unboxed again for the comparison.
            Long seqId = intent.getLongExtra("seqId", -1);
            // Any id of 0 or more is requested. For example, a missing extra gives -1, nothing is
            // loaded, and the screen keeps its layout text.
            if (seqId > -1) {
                loadDetail(seqId);
            }
        }
    }

    public final void loadDetail(Long seqId) {
        // The callback gets the model class so it can build an InvoiceDetailModel from the
        // response.
        detailLoader.getInvoice(seqId, new SingleDataCallback<InvoiceDetailModel>(InvoiceDetailModel.class) {
            @Override
            public void onResponse(SingleDataResult<InvoiceDetailModel> response, int id) {
                // The base callback handles the response first; the views are filled only when the
                // result reports success.
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    InvoiceDetailModel data = response.getData();
                    populateDetail(InvoiceDetailActivity.this, data);
                }
            }
        });
    }

    public final void fillViews(InvoiceDetailModel data) {
        // Either the model or its vipInvoice may be missing; in both cases no view is touched.
        if (data == null) {
            return;
        }
        InvoiceDetailModel.VipInvoiceDTO invoice = data.vipInvoice;
        if (invoice == null) {
            return;
        }
        // createTime is passed to Date as milliseconds since the epoch and shown with the date
        // pattern only, without a time.
        createTime.setText(DateUtils.format(new Date(invoice.createTime), "yyyy-MM-dd"));
        // Only titleType "B" is shown as an enterprise (企业) with tax and bank rows. Any other
        // value, null included, goes to the personal (个人) branch, and this branch changes no
        // visibility.
        if ("B".equals(invoice.titleType)) {//企业
            riseValue.setText("企业");
            dutyValue.setText(invoice.taxNumber);
            enterpriseMobileValue.setText(invoice.registeredTelephone);
            enterpriseAddressValue.setText(invoice.registeredAddress);
            enterpriseBankValue.setText(invoice.bankName);
            enterpriseAccountValue.setText(invoice.bankNumber);
        } else {
            riseValue.setText("个人");
            // Only the labels are hidden here; the matching value views keep whatever text the
            // layout gives them.
            enterpriseMobile.setVisibility(View.GONE);
            enterpriseAddress.setVisibility(View.GONE);
            enterpriseBank.setVisibility(View.GONE);
            enterpriseAccount.setVisibility(View.GONE);
            duty.setVisibility(View.GONE);
        }
        titleValue.setText(invoice.invoiceTitle);
        // Content code "CT" shows 类别 (category); every other code, null included, shows 明细
        // (detail).
        contentValue.setText("CT".equals(invoice.invoiceContent) ? "类别" : "明细");
        personValue.setText(invoice.invoiceReceiver);
        mobileValue.setText(invoice.receiverMobile);
        addressValue.setText(invoice.address);
        emailValue.setText(invoice.email);
        // The default flag is shown as 是 (yes) or 否 (no).
        defValue.setText(invoice.defaulted ? "是" : "否");
    }

    /**
     * Called from loadDetail's callback, which passes InvoiceDetailActivity.this because inside
     * the anonymous class plain this is the callback.
     */
    public static void populateDetail(InvoiceDetailActivity page, InvoiceDetailModel data) {
        page.fillViews(data);
    }
}
