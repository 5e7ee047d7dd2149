/*
 * Lets the user pick or type a whole-number amount to settle from a balance passed in the
 * launching intent, then submits it in two server calls. onStart loads the bank-card record and
 * preset amounts; while that record is null the settle button instead leads to account
 * registration. The text watcher, the preset list and the settle-all button all write the amount
 * field, so the watcher re-checks settleAmount and the button state after each of them. Submitting
 * runs a confirm popup, validateSettle, then submitSettle, with one more confirm when the server
 * flags the amount as over the limit; success opens the success screen and finishes this one.
 */
package com.quaranex.quaranex.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.RichCapitalModel;
import com.quaranex.quaranex.model.RichCapitalValidateModel;
import com.quaranex.quaranex.model.req.RichCapitalSettleReq;
import com.quaranex.quaranex.model.req.RichCapitalValidateReq;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.user.adapter.SettleLimitAdapter;

import callback.ResultCallback;
import callback.SingleDataCallback;
import api.response.ApiResponse;
import app.api.ApiClient;
import app.common.AppNav;
import app.common.DateUtils;
import app.common.ToastUtils2;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import ui.popup.ConfirmPopup;
import ui.popup.ConfirmPopupWindow;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @Description 结算中心
 */
public class WealthSettleActivity extends BaseActivity {

    @BindView(R.id.settle_rv)
    public RecyclerView settleRv;
    @BindView(R.id.constraint_account)
    public ConstraintLayout constraintAccount;
    @BindView(R.id.wealth_rule)
    public TextView wealthRule;
    @BindView(R.id.wealth_settle_account)
    public EditText wealthSettleAccount;
    @BindView(R.id.update_account)
    public TextView updateAccount;
    @BindView(R.id.wealth_blank)
    public TextView wealthBlank;
    @BindView(R.id.wealth_blank_num)
    public TextView wealthBlankNum;
    @BindView(R.id.wealth_name)
    public TextView wealthName;
    @BindView(R.id.wealth_account)
    public TextView wealthAccount;
    @BindView(R.id.settle_btn)
    public TextView settleBtn;
    /**
     * Shown only while the amount exceeds incomeAccount; the watcher and the preset click toggle
     * it.
     */
    @BindView(R.id.wealth_settle_account_hint)
    public TextView wealthSettleAccountHint;
    /**
     * Displays feeHtml, set once in onCreate.
     */
    @BindView(R.id.wealth_settle_hint_msg)
    public TextView wealthSettleHintMsg;

    public ApiClient requestApi;
    // 结算金额
    public double settleAmount;
    // 收益账户
    public double incomeAccount;
    /**
     * Null until onStart's reply sets it, and null again if a reply carries none; null is what
     * switches updateAccountViews and ocClickBtn to the registration path.
     */
    public RichCapitalModel.CapitalDto capital;
    /**
     * The same list object handed to settleAdapter in initSettleList; onStart clears and refills
     * it instead of reassigning it.
     */
    public List<RichCapitalModel.CapitalValuesDto> cashValues;
    public SettleLimitAdapter settleAdapter;

    /**
     * Shared by showSubmitConfirm and showMessageDialog; each of their dismiss listeners sets it
     * back to null.
     */
    public ConfirmPopupWindow popupDialog;
    /**
     * Set while the pre-validation confirm popup from ocClickBtn exists; its dismiss listener
     * clears it.
     */
    public ConfirmPopup verifyDialog;

    /**
     * Only displayed; nothing in this class computes a fee from it, and Html.fromHtml renders the
     * font tags as red spans.
     */
    public String feeHtml = "<font >结算金额不足</font><font color=\"red\">100元</font><font>，按</font><font color=\"red\">2元</font><font >收取手续费，超过</font>" +
            "<font color=\"red\">100元</font><font >按结算金额的</font>" +
            "<font color=\"red\">1%+1元</font><font>收取</font>";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestApi = new ApiClient(this);
        // The launching intent must carry this extra as a decimal string, since Double.parseDouble
        // throws on a null or non-numeric value; the balance is read once here and not reloaded by
        // onStart.
        incomeAccount = Double.parseDouble(getIntent().getStringExtra("income_account_key"));
        // The bound views are used straight after super.onCreate, so binding must be done by the
        // time it returns.
        AppNav.setSizedHint(wealthSettleAccount, MessageFormat.format("福利金余额{0}", DateUtils.formatAmount(incomeAccount)), 14);
        // Creates cashValues and settleAdapter, which onStart's reply fills, so it must run before
        // that reply can arrive.
        initSettleList();

        wealthSettleHintMsg.setText(Html.fromHtml(feeHtml));

        wealthSettleAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    // A cleared field settles nothing: the amount and the button go back to off.
                    settleAmount = 0;
                    settleBtn.setEnabled(false);
                    settleBtn.setBackgroundResource(R.drawable.widget_bg_button_disable2);
                    settleBtn.setTextColor(Color.parseColor("#ffbfbfbf"));
                    // Without a card record, updateAccountViews re-enables the button as the
                    // registration entry, undoing the disabling above.
                    if (capital == null) {
                        updateAccountViews();
                    }
                    return;
                }
                String amount = s.toString();
                // The field must hold only digits within int range; Integer.parseInt throws
                // NumberFormatException on anything else, such as "12.5".
                int am = Integer.parseInt(amount);
                // The setText calls below re-run this watcher, and on that second pass the parsed
                // value equals settleAmount, which ends the loop. Example: typing "05" parses 5,
                // stores it and rewrites the text as "5"; the re-entry parses 5 again and does
                // nothing.
                if (settleAmount != am) {
                    // 只有当数值真正发生变化，才触发选中事件
                    settleAmount = am;
                    // Any amount up to and including the balance enables the button: with
                    // incomeAccount 50.5, 50 enables it while 51 disables it and shows the hint. A
                    // typed 0 also enables it here, and ocClickBtn's 3.0 minimum then rejects it.
                    if (incomeAccount >= am) {
                        settleBtn.setEnabled(true);
                        settleBtn.setBackgroundResource(R.drawable.widget_bg_red_button);
                        settleBtn.setTextColor(Color.parseColor("#FFFFFF"));
                        wealthSettleAccountHint.setVisibility(View.GONE);
                        wealthSettleAccount.setText(String.valueOf(am));
                    } else {
                        settleBtn.setEnabled(false);
                        settleBtn.setBackgroundResource(R.drawable.widget_bg_button_disable2);
                        settleBtn.setTextColor(Color.parseColor("#ffbfbfbf"));
                        wealthSettleAccount.setText(String.valueOf(am));
                        wealthSettleAccountHint.setVisibility(View.VISIBLE);
                    }
                    // setText moves the caret, so it is put back at the end of the shown text.
                    wealthSettleAccount.setSelection(wealthSettleAccount.getText().length());
                    // Same override as in the empty case: without a card record the button stays
                    // the registration entry.
                    if (capital == null) {
                        updateAccountViews();
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wealth_settle;
    }

    @Override
    public void onStart() {
        // Runs each time the screen starts, so coming back from the registration screen reloads
        // the card record and the presets.
        super.onStart();
        // 查询可使用的额度
        requestApi.getRichCapital(new SingleDataCallback<RichCapitalModel>(RichCapitalModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // On failure capital and the presets keep their previous values; only a toast
                // appears.
                ToastUtils2.show(Application.getInstance(), e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<RichCapitalModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    // The reply's capital may be null, and updateAccountViews then shows the
                    // registration state.
                    WealthSettleActivity.this.capital = response.getData().capital;
                    updateAccountViews();
                    // A null or empty preset list leaves the presets from an earlier load in
                    // place.
                    if (response.getData().cashValues != null && !response.getData().cashValues.isEmpty()) {
                        // Cleared and refilled in place because the adapter was given this same
                        // list object.
                        cashValues.clear();
                        settleAdapter.notifyDataSetChanged();
                        cashValues.addAll(response.getData().cashValues);
                        settleAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils2.show(Application.getInstance(), response.getMessage());
                }
            }
        });
    }

    /**
     * Chooses between two states by capital. When it is null, the card details are hidden and the
     * button becomes the always-enabled registration entry. Otherwise the card fields are filled
     * in and the button is enabled only for an amount in (0, incomeAccount]. Called after each
     * load and, while capital is null, after each amount change.
     */
    public final void updateAccountViews() {

        if (this.capital == null) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) constraintAccount.getLayoutParams();
            lp.height = (int) getResources().getDimension(R.dimen.size_200);
            this.constraintAccount.setBackgroundResource(R.drawable.bg_no_registed);
            updateAccount.setVisibility(View.GONE);
            wealthBlank.setVisibility(View.GONE);
            wealthBlankNum.setVisibility(View.GONE);
            wealthName.setVisibility(View.GONE);
            wealthAccount.setVisibility(View.GONE);
            settleBtn.setEnabled(true);
            settleBtn.setText("去开通");
            settleBtn.setTextColor(Color.WHITE);
            settleBtn.setBackgroundResource(R.drawable.widget_bg_red_button);
        } else {
            this.constraintAccount.setBackgroundResource(R.drawable.bg_registed);
            updateAccount.setVisibility(View.VISIBLE);
            wealthBlank.setVisibility(View.VISIBLE);
            wealthBlankNum.setVisibility(View.VISIBLE);
            wealthName.setVisibility(View.VISIBLE);
            wealthAccount.setVisibility(View.VISIBLE);

            wealthBlank.setText(capital.bankName);
            wealthBlankNum.setText(capital.bankCardNo);
            wealthName.setText(capital.vipName);
            wealthAccount.setText(capital.idNo);

            settleBtn.setText("结算申请");
            // Example with incomeAccount 100: settleAmount 0 or 150 disables the button, while 100
            // enables it.
            settleBtn.setEnabled(settleAmount > incomeAccount || settleAmount <= 0 ? false : true);
        }
    }

    /**
     * Builds the preset list over cashValues; a tap copies the preset into the amount field, whose
     * watcher then re-checks it.
     */
    public final void initSettleList() {
        cashValues = new ArrayList<>();
        settleAdapter = new SettleLimitAdapter(R.layout.settle_limit_layout, cashValues);
        settleRv.setAdapter(settleAdapter);
        settleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Ignores a position past the end of the list.
                if (cashValues != null && cashValues.size() > position) {
                    RichCapitalModel.CapitalValuesDto value = cashValues.get(position);
                    // Unlike the watcher's check, a preset equal to the balance counts as too
                    // large here.
                    if (value.cashValue < incomeAccount) {
                        settleAmount = value.cashValue;
                        settleBtn.setEnabled(true);
                        settleBtn.setBackgroundResource(R.drawable.widget_bg_red_button);
                        settleBtn.setTextColor(Color.parseColor("#FFFFFF"));
                        wealthSettleAccountHint.setVisibility(View.GONE);
                        // setText runs the watcher, which parses the truncated whole number; when
                        // that differs from settleAmount, the watcher's own check decides.
                        // Example: preset 99.9 with balance 120 stores 99.9, the text becomes
                        // "99", and the watcher stores 99 and keeps the button enabled.
                        wealthSettleAccount.setText(String.valueOf((int) value.cashValue));
                    } else {
                        settleBtn.setEnabled(false);
                        settleBtn.setBackgroundResource(R.drawable.widget_bg_button_disable2);
                        settleBtn.setTextColor(Color.parseColor("#ffbfbfbf"));
                        // settleAmount is left unchanged here; the watcher sets it from this text.
                        wealthSettleAccount.setText(String.valueOf((int) value.cashValue));
                        wealthSettleAccountHint.setVisibility(View.VISIBLE);
                    }
                    wealthSettleAccount.setSelection(wealthSettleAccount.getText().length());
                }
            }
        });
    }

    @OnClick(R.id.wealth_rule)
    public void wealthRule() {
        // Opens WealthExplainActivity with no extras, while wealthSettleExplain opens the same
        // screen with wealthExplain set to true.
        Intent intent = new Intent();
        intent.setClass(this, WealthExplainActivity.class);
        startActivity(intent);
    }

    /**
     * The cast truncates the balance, so 88.6 becomes "88", and the watcher then stores 88 and
     * sets the button.
     */
    @OnClick(R.id.wealth_settle_account_all)
    public void wealthSettleAccountAll() {
        // 全部结算
        wealthSettleAccount.setText(String.valueOf((int) incomeAccount));
    }

    /**
     * With a card record, amounts under 3.0 are rejected before any request, including the 0 left
     * by an empty field. Otherwise a confirm popup opens, and only its positive choice leads to
     * validateSettle.
     */
    @OnClick(R.id.settle_btn)
    public void ocClickBtn() {
        // 判断是否填写银行卡信息
        if (this.capital == null) {
            // 没有银行信息，载入填写资料页面
            startActivity(new Intent(WealthSettleActivity.this, WealthAccountRegisterActivity.class));
        } else {
            // 验证账户是否可提现
            // 结算

            if (settleAmount < 3.0) {
                ToastUtils2.show(Application.getInstance(), "由于提现会收取手续费，结算金额最低不少于3元");
                return;
            }

            // 确认后请求服务器，对结算账户进行验证
            verifyDialog = ConfirmPopup.builder()
                    .setListener(new ConfirmPopup.ChoiceListener() {
                        @Override
                        public void onResult(boolean choice) {
                            // Only a positive choice validates; either choice closes the popup.
                            if (choice) {
                                validateSettle();
                            }
                            verifyDialog.dismiss();
                        }
                    }).setDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if (verifyDialog != null) {
                                verifyDialog.dismiss();
                            }
                            verifyDialog = null;
                        }
                    })
                    .build(WealthSettleActivity.this);
            verifyDialog.showAtView(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Shows a loading dialog and asks the server whether settleAmount can be settled. The dialog
     * is handed on to submitSettle when no extra confirm is needed and dismissed here on every
     * other path.
     */
    public final void validateSettle() {
        QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(WealthSettleActivity.this);
        builder.setLayout(R.layout.custom_item_dialog_loading);
        QMUIDialog dialog = builder.create();
        dialog.show();

        RichCapitalValidateReq req = new RichCapitalValidateReq();
        req.settleAmount = this.settleAmount;
        requestApi.validateRichCapital(req, new SingleDataCallback<RichCapitalValidateModel>(RichCapitalValidateModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getMessage());
                dismissDialog(dialog);
            }

            @Override
            public void onResponse(SingleDataResult<RichCapitalValidateModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    RichCapitalValidateModel model = response.getData();
                    if (model.overAmt == true) {
                        // 超额时弹出确认框
                        dismissDialog(dialog);
                        // settleAmount is read again here, so the value passed on is the field as
                        // it stands when the reply arrives.
                        showSubmitConfirm(model, settleAmount);
                    } else {
                        // The loading dialog stays up, and submitSettle dismisses it once the
                        // settle request ends.
                        submitSettle(dialog, settleAmount, model);
                    }
                } else {
                    dismissDialog(dialog);
                    showMessageDialog(response.getMessage());
                }
            }
        });
    }

    /**
     * Sends the settle request together with the validation reply's totalSettle and overAmt.
     * dialog is null when called from showSubmitConfirm, and dismissDialog accepts that.
     */
    public final void submitSettle(QMUIDialog dialog, double amount, RichCapitalValidateModel model) {
        RichCapitalSettleReq req = new RichCapitalSettleReq();
        req.settleAmount = amount;
        req.totalSettleAmount = model.totalSettle;
        req.overAmt = model.overAmt;
        requestApi.settleRichCapital(req, new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getMessage());
                dismissDialog(dialog);
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                // Dismissed before branching, so both outcomes close the loading dialog.
                dismissDialog(dialog);
                if (response.isSuccess()) {
                    // 跳转成功页
                    Intent intent = new Intent(WealthSettleActivity.this, WealthSettleSuccessActivity.class);
                    // The success screen receives overAmt and the amount that was actually sent.
                    intent.putExtra("overAmt", model.overAmt);
                    intent.putExtra("settleAmount", amount);
                    startActivity(intent);
                    // Finishing removes this screen, so going back from the success screen does
                    // not return here.
                    finish();
                } else {
                    showMessageDialog(response.message);
                    return;
                }
            }
        });
    }

    /**
     * Asks whether to submit despite the server's message. On confirm, submitSettle runs without a
     * loading dialog, using the amount and model captured from the arguments.
     */
    public final void showSubmitConfirm(RichCapitalValidateModel model, double amount) {
        String message = model.msg + "\n是否继续提交？";
        popupDialog = ConfirmPopupWindow.createBuilder()
                .setDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (popupDialog != null) {
                            popupDialog.dismiss();
                        }
                        popupDialog = null;
                    }
                })
                .setCallback(new ConfirmPopupWindow.ConfirmChoiceListener() {
                    @Override
                    public void onChoice(boolean choice) {
                        // submitSettle below uses only the captured amount and model, not
                        // popupDialog.
                        popupDialog.dismiss();
                        if (!choice) {
                            return;
                        }
                        submitSettle(null, amount, model);
                    }
                })
                .setConfirmText("提交")
                .setTitle(message)
                .create(WealthSettleActivity.this);
        popupDialog.showAtView(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Shows a server message with a single button that only closes it.
     */
    public final void showMessageDialog(String message) {
        popupDialog = ConfirmPopupWindow.createBuilder()
                .setDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (popupDialog != null) {
                            popupDialog.dismiss();
                        }
                        popupDialog = null;
                    }
                })
                .setCallback(new ConfirmPopupWindow.ConfirmChoiceListener() {
                    @Override
                    public void onChoice(boolean choice) {
                        popupDialog.dismiss();
                    }
                })
                .setSingleButton(true)
                .setTitle(message)
                .create(WealthSettleActivity.this);
        popupDialog.showAtView(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @OnClick(R.id.update_account)
    public void ocClickUpdateBtn() {
        // Reachable only while capital is non-null, since updateAccountViews hides this view
        // otherwise. It opens the registration screen with the loaded record under "capital",
        // whereas ocClickBtn opens it without one.
        Intent intent = new Intent();
        intent.putExtra("capital", capital);
        intent.setClass(WealthSettleActivity.this, WealthAccountRegisterActivity.class);
        startActivity(intent);
    }

    /**
     * Accepts null and skips a dialog that is already closed or a screen that is finishing, so
     * network callbacks can call it without checks.
     */
    public final void dismissDialog(QMUIDialog dialog) {
        if (dialog != null && dialog.isShowing() && !isFinishing()) {
            dialog.dismiss();
        }
    }

    @OnClick(R.id.wealth_settle_explain)
    public void wealthSettleExplain() {
        Intent intent = new Intent();
        // This flag is the only difference from wealthRule's launch of the same screen.
        intent.putExtra("wealthExplain", true);
        intent.setClass(WealthSettleActivity.this, WealthExplainActivity.class);
        startActivity(intent);
    }


}
