/*
 * Form for creating an invoice or, when started with a seqId extra above -1, editing one. onCreate
 * picks the mode from the intent, and in edit mode loadDetail fetches the record and fillForm
 * copies it into the fields and radio buttons. The two radio handlers keep titleType and
 * invoiceContent in step with the checked buttons and show or hide the enterprise-only fields.
 * addSubmit validates the form, builds an InvoiceAddReq and sends it to updateInvoice or
 * saveInvoice, finishing the screen on success.
 */
package com.quaranex.quaranex.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.InvoiceDetailModel;
import com.quaranex.quaranex.model.req.InvoiceAddReq;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.widget.LastInputEditText;

import app.api.ApiClient;

import api.response.ApiResponse;

import app.common.ToastUtils2;

import callback.ResultCallback;
import callback.SingleDataCallback;

import okhttp3.Call;

public class InvoiceAddActivity extends BaseActivity {

    @BindView(R.id.invoiceTitle)
    public TextView invoiceTitle;

    @BindView(R.id.etRise)
    public LastInputEditText etRise;
    @BindView(R.id.etDuty)
    public LastInputEditText etDuty;
    @BindView(R.id.etEnterpriseMobile)
    public LastInputEditText etEnterpriseMobile;
    @BindView(R.id.etEnterpriseAddress)
    public LastInputEditText etEnterpriseAddress;
    @BindView(R.id.etEnterpriseBank)
    public LastInputEditText etEnterpriseBank;
    @BindView(R.id.etEnterpriseAccount)
    public LastInputEditText etEnterpriseAccount;
    @BindView(R.id.etPerson)
    public LastInputEditText etPerson;
    @BindView(R.id.etMobile)
    public LastInputEditText etMobile;
    @BindView(R.id.etAddress)
    public LastInputEditText etAddress;
    @BindView(R.id.etEmail)
    public LastInputEditText etEmail;
    @BindView(R.id.cbDef)
    public CheckBox cbDef;

    @BindView(R.id.enterpriseRootView)
    public ConstraintLayout enterpriseRootView;
    @BindView(R.id.star4)
    public TextView star4;
    @BindView(R.id.invoiceDuty)
    public TextView invoiceDuty;

    @BindView(R.id.rbCategory)
    public RadioButton rbCategory;
    @BindView(R.id.rbDetail)
    public RadioButton rbDetail;

    @BindView(R.id.rbEnterprise)
    public RadioButton rbEnterprise;

    @BindView(R.id.rbPerson)
    public RadioButton rbPerson;

    /**
     * Set from the seqId extra in onCreate, with -1 when the extra is absent; addSubmit treats
     * values above -1 as edit mode.
     */
    public Long editSeqId;
    /**
     * Sent with the request: "p" unless the enterprise button is checked, in which case
     * onRadioRiseTypeCheck sets "B" and addSubmit then requires a tax number.
     */
    public String titleType = "p";
    /**
     * Stays null until a content radio button is checked, and addSubmit refuses to submit while it
     * is empty; the handler sets "CT" or "DT".
     */
    public String invoiceContent;

    public ApiClient invoiceService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_add;
    }

    @OnClick(R.id.addSubmit)
    public void addSubmit() {
        // Checks run in order and stop at the first failure, each with its own toast: title, then
        // content, then, for "B" only, the tax number.
        String title = etRise.getText().toString();
        if(TextUtils.isEmpty(title)) {
            ToastUtils2.showToast(Application.getInstance(), "请输入发票抬头");
            return;
        }
        if(TextUtils.isEmpty(invoiceContent)) {
            ToastUtils2.showToast(Application.getInstance(), "请选择发票内容");
            return;
        }

        InvoiceAddReq req = new InvoiceAddReq();
        req.titleType =  titleType;
        req.invoiceTitle = title;
        req.invoiceContent = invoiceContent;
        // Enterprise inputs are read only for "B"; for "p" they are not copied into the request
        // even if the hidden inputs still hold text.
        if("B".equals(titleType)) {
            String tax = etDuty.getText().toString();
            if(TextUtils.isEmpty(tax)) {
                ToastUtils2.showToast(Application.getInstance(), "请输入企业税号");
                return;
            }
            req.taxNumber = tax;
            req.registeredTelephone = etEnterpriseMobile.getText().toString();
            req.registeredAddress = etEnterpriseAddress.getText().toString();
            req.bankName = etEnterpriseBank.getText().toString();
            req.bankNumber = etEnterpriseAccount.getText().toString();
        }

        // Receiver, contact, email and default flag are sent as typed with no checks, so empty
        // inputs go out as empty strings.
        req.invoiceReceiver = etPerson.getText().toString();
        req.receiverMobile = etMobile.getText().toString();
        req.address = etAddress.getText().toString();
        req.email = etEmail.getText().toString();
        req.defaulted = cbDef.isChecked();

        // seqId is copied into the request only for updates, so a save never carries an id.
        if(editSeqId > -1L) {
            req.seqId = editSeqId;
            invoiceService.updateInvoice(req, new ResultCallback() {
                @Override
                public void onError(Call call, Exception e, int id)
                {
                    super.onError(call, e, id);
                    ToastUtils2.showToast(InvoiceAddActivity.this, e.getMessage());
                }

                @Override
                public void onResponse(ApiResponse response, int id)
                {
                    super.onResponse(response, id);

                    if(response.isSuccess()) {
                        ToastUtils2.showToast(InvoiceAddActivity.this, "修改发票成功");
                        // When opened from InvoiceActivity, finishing returns there and its
                        // onStart reloads the list from page 1.
                        finish();
                    } else {
                        // On failure the screen stays open with the typed values so the submit can
                        // be retried.
                        ToastUtils2.showToast(InvoiceAddActivity.this, "修改发票失败");
                    }
                }
            });
        } else {
            invoiceService.saveInvoice(req, new ResultCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils2.showToast(InvoiceAddActivity.this, e.getMessage());
                }

                @Override
                public void onResponse(ApiResponse response, int id) {
                    super.onResponse(response, id);

                    if(response.isSuccess()) {
                        ToastUtils2.showToast(InvoiceAddActivity.this, "新增发票成功");
                        finish();
                    } else {
                        ToastUtils2.showToast(InvoiceAddActivity.this, "新增发票失败");
                    }
                }
            });
        }
    }

    @OnClick(R.id.invoiceTypeRoot)
    public void invoiceTypeSelect() {
        // The invoice type row cannot be changed here; tapping it only shows a long toast.
        ToastUtils2.showToastWithDuration(
                Application.getInstance(),
                "发票类型默认为普通发票，不允许修改，要开专票线下联系客服",
                Toast.LENGTH_LONG);
    }

    @OnCheckedChanged({R.id.rbPerson, R.id.rbEnterprise})
    public void onRadioRiseTypeCheck(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button acts; the call for the button being unchecked is ignored,
        // so each switch runs exactly one branch.
        if(isChecked) {
            if(buttonView.getId() == R.id.rbPerson) {
                titleType = "p";
                // Person mode hides the enterprise block, the star4 marker, the tax-number label
                // and its input.
                enterpriseRootView.setVisibility(View.GONE);
                star4.setVisibility(View.GONE);
                invoiceDuty.setVisibility(View.GONE);
                etDuty.setVisibility(View.GONE);
            } else if(buttonView.getId() == R.id.rbEnterprise) {
                titleType = "B";
                enterpriseRootView.setVisibility(View.VISIBLE);
                star4.setVisibility(View.VISIBLE);
                invoiceDuty.setVisibility(View.VISIBLE);
                etDuty.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnCheckedChanged({R.id.rbCategory, R.id.rbDetail})
    public void onRadioInvoiceContentCheck(CompoundButton buttonView, boolean isChecked) {
        // Unchecked events are ignored, so invoiceContent holds the value of the button checked
        // last.
        if(isChecked) {
            if(buttonView.getId() == R.id.rbCategory) {
                invoiceContent = "CT";
            } else if(buttonView.getId() ==  R.id.rbDetail) {
                invoiceContent = "DT";
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        invoiceService = new ApiClient(this);

        // A missing intent, or a seqId extra of -1 or less, gives add mode.
        Intent intent = getIntent();
        if(intent == null) {
            invoiceTitle.setText("新增发票");
        } else {
            editSeqId = intent.getLongExtra("seqId", -1L);
            if(editSeqId > -1L) {
                invoiceTitle.setText("修改发票");
                loadDetail(editSeqId);
            } else {
                 invoiceTitle.setText("新增发票");
            }
        }

        // Both focus listeners move the cursor to the end of the existing text when the field
        // gains focus.
        etRise.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(hasFocus) {
                    etRise.setSelection(etRise.getText().length());
                }
            }
        });

        etDuty.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(hasFocus) {
                    etDuty.setSelection(etDuty.getText().length());
                }
            }
        });
    }

    /**
     * This callback handles only a successful response; in any other case fillForm is not called
     * and the form stays as it is.
     */
    public final void loadDetail(Long seqId) {
        invoiceService.getInvoice(seqId, new SingleDataCallback<InvoiceDetailModel>(InvoiceDetailModel.class)
        {
            @Override
            public void onResponse(SingleDataResult<InvoiceDetailModel> response, int id)
            {
                super.onResponse(response, id);
                if(response.isSuccess()) {
                    InvoiceDetailModel model = response.getData();
                    fillForm(model);
                }
            }
        });
    }


    /**
     * A null model or missing vipInvoice leaves the form untouched. The title-type buttons are
     * disabled, so the type loaded here cannot be switched. titleType and invoiceContent are not
     * assigned directly; they follow the radio buttons through the checked-change handlers.
     */
    public final void fillForm(InvoiceDetailModel model) {
        if(model == null) {
            return;
        }

        InvoiceDetailModel.VipInvoiceDTO dto =  model.vipInvoice;
        if(dto != null) {
            rbPerson.setEnabled(false);
            rbEnterprise.setEnabled(false);

            // Any title type other than "B", including null, checks rbPerson.
            if("B".equals(dto.titleType)) {
                rbEnterprise.setChecked(true);
                enterpriseRootView.setVisibility(View.VISIBLE);
            } else {
                rbPerson.setChecked(true);
                enterpriseRootView.setVisibility(View.GONE);
            }

            // Any content value other than "CT", including null, checks rbDetail.
            if("CT".equals(dto.invoiceContent)) {
                rbCategory.setChecked(true);
            } else {
                rbDetail.setChecked(true);
            }

            // Text fields are filled for both types; enterprise values land in inputs that stay
            // hidden for person invoices.
            etRise.setText(dto.invoiceTitle);
            etDuty.setText(dto.taxNumber);
            etEnterpriseMobile.setText(dto.registeredTelephone);
            etEnterpriseAddress.setText(dto.registeredAddress);
            etEnterpriseBank.setText(dto.bankName);
            etEnterpriseAccount.setText(dto.bankNumber);

            etPerson.setText(dto.invoiceReceiver);
            etMobile.setText(dto.receiverMobile);
            etAddress.setText(dto.address);
            etEmail.setText(dto.email);
            cbDef.setChecked(dto.defaulted);
        }

    }
}
