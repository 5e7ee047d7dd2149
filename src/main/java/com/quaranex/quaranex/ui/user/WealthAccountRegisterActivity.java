/*
 * A single form screen that either opens a welfare capital account or changes the bank card on an
 * existing one. The mode is chosen by whether a "capital" serializable extra arrives in the
 * launching intent. onCreate fills and locks the identity fields in modify mode, while onResume
 * locks name and ID from the vip record when opening a new account. getCode requests an SMS code
 * and stores its serial number, which accountRegBtn later sends with the register request.
 * accountRegBtn validates the form, guards the submit button, and then takes either a
 * confirm-then-register path or a direct bank-modify call, ending in a success popup, an error
 * popup or finish.
 */
package com.quaranex.quaranex.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.MemberModel;
import com.quaranex.quaranex.model.RichCapitalModel;
import com.quaranex.quaranex.model.RichCapitalRegisterModel;
import com.quaranex.quaranex.model.RichCapitalSmsModel;
import com.quaranex.quaranex.model.req.RichCapitalModifyBankReq;
import com.quaranex.quaranex.model.req.RichCapitalRegisterReq;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.login.AgreementPolicyActivity;
import com.quaranex.quaranex.widget.LastInputEditText;

import ui.popup.ConfirmPopupWindow;
import ui.popup.ActionPopup;
import app.api.ApiClient;
import api.response.ApiResponse;
import app.common.PhoneValidator;
import app.common.SmsCodeTimer;
import app.common.ToastUtils2;

import callback.ResultCallback;
import callback.SingleDataCallback;

import okhttp3.Call;

public class WealthAccountRegisterActivity extends BaseActivity {
    /**
     * Created in onCreate; the SMS, register and modify-bank calls all go through it.
     */
    public ApiClient wealthApi;

    @BindView(R.id.account_reg)
    public TextView accountReg;
    @BindView(R.id.wealth_title)
    public TextView wealthTitle;

    @BindView(R.id.star4)
    public TextView star4;
    @BindView(R.id.tvAccountCode)
    public TextView tvAccountCode;
    @BindView(R.id.tvSend)
    public TextView tvSend;

    @BindView(R.id.accountCode)
    public LastInputEditText accountCode;
    @BindView(R.id.accountBlankNum)
    public LastInputEditText accountBlankNum;

    @BindView(R.id.accountName)
    public LastInputEditText accountName;
    @BindView(R.id.accountMobile)
    public LastInputEditText accountMobile;
    @BindView(R.id.accountBlank)
    public LastInputEditText accountBlank;
    @BindView(R.id.linear_policy)
    public LinearLayoutCompat linearPolicy;

    @BindView(R.id.rb_policy)
    public CheckBox rbPolicy;

    @BindView(R.id.idCard)
    public LastInputEditText idCard;

    /**
     * Reused both for the pre-register warning and for server error messages. Each showing
     * replaces the reference, and the popup's dismiss listener sets it back to null.
     */
    public ConfirmPopupWindow confirmDialog;// 确认及错误提示弹窗

    public ActionPopup successDialog;// 成功弹窗

    /**
     * Serial number returned by the SMS request and sent with the register request alongside the
     * typed code. Stays null if no code request has succeeded.
     */
    public String smsSerialNo;
    /**
     * Set only in getCode from the mobile field, so registration sends the number captured at the
     * last code request, even if the field was edited afterwards.
     */
    public String mobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wealth_account_require;
    }


    // 非空时为修改已开通的福利账户
    public RichCapitalModel.CapitalDto capital;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wealthApi = new ApiClient(this);

        // This extra fixes the mode for the life of the screen: non-null means modify the bank
        // card, null means open a new account.
        capital = (RichCapitalModel.CapitalDto) getIntent().getSerializableExtra("capital");
        if (capital != null) {
            accountName.setText(capital.vipName);
            idCard.setText(capital.idNo);
            accountMobile.setText(capital.mobile);

            // Identity fields are locked in modify mode because modifyBank sends only the bank
            // name and card number.
            accountName.setEnabled(false);
            idCard.setEnabled(false);
            accountMobile.setEnabled(false);

            // Hides the whole SMS code row (star, label, send button, input), since modify mode
            // needs no code; accountRegBtn likewise skips the code check when capital is non-null.
            star4.setVisibility(View.GONE);
            tvAccountCode.setVisibility(View.GONE);
            tvSend.setVisibility(View.GONE);
            accountCode.setVisibility(View.GONE);

            wealthTitle.setText("福利账户修改");
            accountReg.setText("确认修改");
        } else {
            // The policy row is shown only when opening an account, and accountRegBtn requires its
            // checkbox to be ticked in that mode.
            linearPolicy.setVisibility(View.VISIBLE);
            wealthTitle.setText("福利账户开通");
            accountReg.setText("立即开通");
        }

        accountBlankNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, after onCreate, so in open mode a real-named vip's name and ID
        // overwrite whatever was typed and become read-only. Boolean.TRUE.equals treats a null
        // realNamed as false.
        if (capital == null && vip!=null && Boolean.TRUE.equals(vip.realNamed)) {
            accountName.setText(vip.vipName);
            idCard.setText(vip.idNumber);

            accountName.setEnabled(false);
            idCard.setEnabled(false);
        }
    }

    @OnClick({R.id.tvSend})
    public void getCode() {
        mobile = accountMobile.getText().toString().trim();
        // An invalid number stops here with a toast, but mobile has already been set to the
        // rejected text.
        if (!PhoneValidator.isValidPhone(mobile)) {
            ToastUtils2.showToast(this, "请输入正确的手机号码");
            return;
        }
        wealthApi.getRichCapitalSms(mobile, new SingleDataCallback<RichCapitalSmsModel>(RichCapitalSmsModel.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<RichCapitalSmsModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    smsSerialNo = response.getData().smsSerialNo;
                    ToastUtils2.showToast(Application.getInstance(), "手机验证码发送成功");
                    // Counts down 60 000 ms in 1 000 ms steps on the send button, i.e. 60
                    // one-second ticks; it starts only after a successful send.
                    new SmsCodeTimer(tvSend, 60 * 1000, 1 * 1000).start();
                } else {
                    ToastUtils2.showToast(Application.getInstance(), response.getMessage());
                }
            }
        });
    }

    @OnClick({R.id.account_reg})
    public void accountRegBtn() {
        // Checks run in form order and stop at the first empty field with a toast: name, ID, code
        // (open mode only), bank name, then card number. Values are trimmed, so a field holding
        // only spaces counts as empty.
        String name = accountName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.showToast(Application.getInstance(), "请填写开户人姓名");
            return;
        }
        String idNo = idCard.getText().toString().trim();
        if (TextUtils.isEmpty(idNo)) {
            ToastUtils2.showToast(Application.getInstance(), "请填写开户人身份证");
            return;
        }
        if (capital == null) {
            if (TextUtils.isEmpty(accountCode.getText().toString().trim())) {
                ToastUtils2.showToast(Application.getInstance(), "请输入验证码");
                return;
            }
        }
        final String bankName = accountBlank.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils2.showToast(Application.getInstance(), "请填写开户人开户银行");
            return;
        }

        final String bankCardNo = accountBlankNum.getText().toString().trim();
        if (TextUtils.isEmpty(bankCardNo)) {
            ToastUtils2.showToast(Application.getInstance(), "请填写开户银行卡号");
            return;
        }

        // Disabled to block a second submit while a request or dialog is pending. Every later exit
        // that does not finish the screen re-enables it: the unchecked policy, a declined or closed
        // confirmation, network errors, and showConfirmDialog.
        accountReg.setEnabled(false);
        if (capital == null) {
            if (!rbPolicy.isChecked()) {
                ToastUtils2.showToast(this, "请先勾选优享购福利账户服务协议");
                accountReg.setEnabled(true);
                return;
            }

            // The warning says real-name details cannot change after opening; registration starts
            // only after the user confirms.
            confirmDialog = ConfirmPopupWindow.createBuilder().setTitle("开通福利账号后不允许再修改实名认证").setDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Fires on every dismissal, including the one onChoice triggers, so the button
                    // is re-enabled here first; a confirming choice then disables it again before
                    // sending.
                    accountReg.setEnabled(true);
                    if (confirmDialog != null) {
                        confirmDialog.dismiss();
                    }
                    confirmDialog = null;
                }
            }).setCallback(new ConfirmPopupWindow.ConfirmChoiceListener() {
                @Override
                public void onChoice(boolean b) {
                    // Dismissing first runs the dismiss listener, which re-enables the button and
                    // clears confirmDialog; the branch below does not touch confirmDialog again.
                    confirmDialog.dismiss();
                    if (b) {
                        accountReg.setEnabled(false);
                        RichCapitalRegisterReq req = new RichCapitalRegisterReq();
                        req.vipName = name;
                        req.idNo = idNo;
                        req.mobile = mobile;
                        // The code is read when the user confirms, not when the button was first
                        // pressed.
                        req.smsCode = accountCode.getText().toString().trim();
                        req.smsSerialNo = smsSerialNo;
                        req.bankName = bankName;
                        req.bankCardNo = bankCardNo;

                        wealthApi.registerRichCapital(req, new SingleDataCallback<RichCapitalRegisterModel>(RichCapitalRegisterModel.class) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);
                                ToastUtils2.showToast(Application.getInstance(), e.getMessage());
                                accountReg.setEnabled(true);
                            }

                            @Override
                            public void onResponse(SingleDataResult<RichCapitalRegisterModel> response, int id) {
                                super.onResponse(response, id);
                                if (response.isSuccess()) {
                                    showSuccessDialog();
                                } else {
                                    // A rejection goes to showConfirmDialog, which re-enables the
                                    // button. On success the button stays disabled, and only the
                                    // success popup's action finishes the screen.
                                    showConfirmDialog(response.getMessage());
                                }
                            }
                        });
                    }
                }
            }).create(WealthAccountRegisterActivity.this);

            confirmDialog.showAtView(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else {
            // Modify mode sends only the bank name and card number, with no confirmation popup and
            // no SMS code.
            RichCapitalModifyBankReq req = new RichCapitalModifyBankReq();
            req.bankCardNo = bankCardNo;
            req.bankName = bankName;
            wealthApi.modifyBank(req, new ResultCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils2.showToast(Application.getInstance(), e.getMessage());
                    accountReg.setEnabled(true);
                }

                @Override
                public void onResponse(ApiResponse response, int id) {
                    super.onResponse(response, id);
                    if (response.isSuccess()) {
                        ToastUtils2.showToast(Application.getInstance(), "福利账号修改成功");
                        // Success closes the screen directly, without a popup.
                        WealthAccountRegisterActivity.this.finish();
                    } else {
                        showConfirmDialog(response.message);
                    }
                }
            });
        }
    }

    @OnClick({R.id.wealthRule})
    public void wealthRule() {
        Intent intent = new Intent();
        intent.setClass(this, WealthExplainActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.sendPolicy})
    public void sendPolicy() {
        Intent intent = new Intent();
        // Passes the asset path of the agreement text and its title under these extra keys.
        intent.putExtra("txt_path_key", "txt/send_policy.txt");
        intent.putExtra("TITLE_KEY", getString(R.string.wealth_send_policy));
        intent.setClass(this, AgreementPolicyActivity.class);
        startActivity(intent);
    }

    /**
     * Shared by the register and modify paths for server rejections, and it re-enables submit
     * first. A null or empty message falls back to a fixed default text about the binding between
     * bank card and phone.
     */
    public final void showConfirmDialog(String msg) {
        accountReg.setEnabled(true);
        if (TextUtils.isEmpty(msg)) {
            msg = "银行卡与手机绑定关系不正确";
        }
        confirmDialog = ConfirmPopupWindow.createBuilder().setDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
                confirmDialog = null;
            }
        }).setCallback(new ConfirmPopupWindow.ConfirmChoiceListener() {
            @Override
            public void onChoice(boolean b) {
                // Either choice only closes the popup; the dismiss listener then clears the
                // reference.
                confirmDialog.dismiss();
            }
        }).setTitle(msg).create(this);
        confirmDialog.showAtView(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Shown only after a successful registration. Its action finishes the screen, while dismissing
     * it without the action leaves the screen open with submit still disabled.
     */
    public final void showSuccessDialog() {
        successDialog = ActionPopup.builder().setDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (successDialog != null) {
                    successDialog.dismiss();
                    successDialog = null;
                }
            }
        }).setListener(new ActionPopup.ActionListener() {
            @Override
            public void onAction() {
                WealthAccountRegisterActivity.this.finish();
            }
        }).build(WealthAccountRegisterActivity.this);
        successDialog.showAtView(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

}
