/*
 * Lets the user withdraw group-buy commission. On each start it fetches the commission dashboard
 * to learn the withdrawable amount and shows it in the amount field's hint. An input filter and a
 * text watcher keep the amount field to a number of at least 1, with up to 8 integer digits and 2
 * decimals. The "all" button fills in the full withdrawable amount. The withdrawal button checks
 * the amount against 1 and the fetched maximum, shows a loading dialog and posts the withdrawal
 * with the user id and real name. On success a popup appears, and closing it opens the profit
 * screen.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.CommissionDashboardModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.widget.LastInputEditText;

import app.api.ApiClient;
import api.response.ApiResponse;

import app.common.AppNav;
import app.common.DateUtils;
import app.common.ToastUtils2;

import callback.ResultCallback;
import callback.SingleDataCallback;

import widget.CustomPopupWindow;

import okhttp3.Call;

import user.UserManager;

public class GroupBuyWithdrawalActivity extends BaseActivity {

    @BindView(R.id.ed_real_name)
    public LastInputEditText edRealName;

    @BindView(R.id.ed_amount)
    public LastInputEditText edAmount;

    @BindView(R.id.withdrawable_amount_hint)
    public AppCompatTextView withdrawableAmountHint;

    /**
     * Client used for both the dashboard request and the withdrawal request.
     */
    public ApiClient withdrawalApi;

    /**
     * The maximum the user may withdraw. It stays 0.0 until the dashboard response arrives, so
     * before that any amount of 1 or more fails the upper-bound check in onClickWithdrawal.
     */
    public double withdrawableAmount;

    public String userId;

    /**
     * Non-null and showing while a withdrawal request is in flight; onClickWithdrawal checks it to
     * block a second submission.
     */
    public QMUITipDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_withdrawal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        withdrawalApi = new ApiClient(this);

        // Read once at creation, so the id sent with the withdrawal is the one current when the
        // screen opened.
        userId = UserManager.getUserId();

        withdrawableAmountHint.setText(Html.fromHtml(getString(R.string.hint_withdrawable_amount)));

        // Clears a lone dot or an amount below 1
        edAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String amount = s.toString();
                // setText("") below re-enters this watcher with an empty string, and this early
                // return ends that second pass.
                if (TextUtils.isEmpty(amount)) return;

                // Example: deleting the 1 from "1.5" leaves ".5", which parses to 0.5 and is
                // cleared. A lone "." is caught first, before it would reach parseDouble.
                if (".".equals(amount) || Double.parseDouble(amount) < 1d) {
                    edAmount.setText("");
                }
            }
        });

        // Blocks a leading 0 or dot and keeps at most 8 integer digits and 2 decimals
        edAmount.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Returning "" rejects the inserted text and null accepts it unchanged;
                        // dstart..dend is the range of the current text being replaced.
                        String dValue = dest.toString();
                        // A "0" or "." typed at the very start is refused, so the amount cannot
                        // begin with either.
                        if (("0".equals(source.toString()) || ".".equals(source.toString()))
                                && (dstart == 0)) return "";

                        if (dValue.contains(".")) {
                            int dotIndex = dValue.indexOf(".");

                            // With 8 integer digits already before the dot, any insertion before
                            // the dot is refused; for example, "12345678.5" accepts no new digit
                            // ahead of the dot.
                            if (dend < dotIndex && dotIndex >= 8) {
                                return "";
                            }

                            // Allows at most two digits after the dot. In "12.34" the dot is at
                            // index 2, and the next insertion at index 5 gives 5 - 2 = 3, so it is
                            // refused.
                            if ((dend - dotIndex) >= 3) return "";
                        } else {
                            // Without a dot, a ninth digit is refused but a dot is still accepted,
                            // so "12345678" can become "12345678.".
                            if (!source.toString().equals(".")
                                    && (dValue.length() >= 8)) {
                                return "";
                            }
                        }

                        // Caps the whole text at 11 characters, the length of "12345678.99".
                        if (dValue.length() >= 11) return "";

                        return null;
                    }
                }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Loaded in onStart rather than onCreate, so the maximum is refreshed each time the screen
        // becomes visible again.
        loadDashboard();
    }

    public final void loadDashboard() {
        withdrawalApi.getCommissionDashboard(new SingleDataCallback<CommissionDashboardModel>(CommissionDashboardModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(),e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<CommissionDashboardModel> response, int id) {
                super.onResponse(response, id);
                // On a failed or empty response, the previous withdrawableAmount and hint are
                // kept.
                if (!response.isSuccess()) return;

                CommissionDashboardModel data = response.getData();
                if (data == null) return;

                withdrawableAmount = data.dashboard.totalWithdrawingAmount;

                AppNav.setSizedHint(edAmount, getString(R.string.hint_input_withdrawable_amount
                        , withdrawableAmount), 14);
            }
        });
    }

    @OnClick(R.id.all_button)
    public void onClickAll() {
        // Fills the field with the formatted full amount; that text still passes through the input
        // filter and the watcher.
        edAmount.setText(DateUtils.formatAmount(withdrawableAmount));
    }

    @OnClick(R.id.withdrawal_button)
    public void onClickWithdrawal() {
        String amount = edAmount.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils2.showToast(Application.getInstance(), R.string.hint_empty_withdrawal_amount);
            return;
        }

        double mountValue = Double.parseDouble(amount);
        // Amounts above the fetched maximum get their own message, separate from the below-1 case
        // checked next.
        if (mountValue > withdrawableAmount) {
            ToastUtils2.showToast(Application.getInstance(), R.string.hint_input_correct_amount);
            return;
        }

        if (mountValue < 1) {
            ToastUtils2.showToast(Application.getInstance(), R.string.hint_input_correct_amount2);
            return;
        }

        String realName = edRealName.getText().toString();
        // Ignores taps while a previous request's dialog is still showing, so a double tap does
        // not submit twice.
        if (loadingDialog != null && loadingDialog.isShowing()) return;

        loadingDialog = AppNav.showTipDialog(this, "正在处理中");

        withdrawalApi.withdrawGroupBuy(mountValue, userId, realName, new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getLocalizedMessage());
                // The dialog is dismissed on both error and response, which lets the guard above
                // allow a retry.
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    showPopup();
                } else {
                    ToastUtils2.showToast(Application.getInstance(),
                            TextUtils.isEmpty(response.message) ? "提现失败" : response.message);
                }
                loadingDialog.dismiss();
            }
        });
    }

    public final void showPopup() {
        // The popup is as wide as the dp300 dimension and as tall as its content.
        CustomPopupWindow window = new CustomPopupWindow(this, (int) getResources().getDimension(R.dimen.dp300), ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_withdrawal_success, null);
        window.setContentView(contentView);

        // Dims the activity window behind the popup; jumpToProfit restores full opacity.
        AppNav.setWindowAlpha(this, 0.4f);

        window.show(getWindow().getDecorView());

        // The close icon dismisses the window, and this listener then restores the window and
        // opens the profit screen.
        window.setOnDismissListener(() -> jumpToProfit(this));

        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            window.dismiss();
        });
    }

    private void jumpToProfit(Activity ctx) {
        // Opacity is restored before leaving. This activity is not finished, so it stays on the
        // back stack beneath the profit screen.
        AppNav.setWindowAlpha(ctx, 1.0f);
        Intent intent = new Intent();
        intent.setClass(ctx, GroupBuyTypeProfitActivity.class);
        startActivity(intent);
    }
}
