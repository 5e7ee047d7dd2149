/*
 * Shows the member's balance with its redeemable and recyclable parts, fetched through
 * getRichBalance each time the screen starts. The last successful result is kept in balanceModel,
 * and the three click handlers read it for the amounts they send or pass on; until a load has
 * succeeded it is null and they use 0. Exchange asks the server through preExchange and opens the
 * URL it returns in a web view. The two list rows open WealthExchangeListActivity with a status
 * code and an amount. Each request error is shown as a toast.
 */
package com.quaranex.quaranex.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.RichCapitalBalanceModel;
import com.quaranex.quaranex.model.RichPreExchangeModel;
import com.quaranex.quaranex.model.req.RichPreExchangeReq;
import com.quaranex.quaranex.server.results.SingleDataResult;

import app.api.ApiClient;

import callback.SingleDataCallback;

import app.common.DateUtils;
import app.common.ToastUtils2;

import okhttp3.Call;

/**
 * 福利账户: the account balance with its redeemable and recyclable parts. Exchange opens the
 * exchange page the server prepares for the redeemable amount; the two lists show the redeemed
 * ("20") and recycled ("100") rights.
 */
public class WealthAccountInfoActivity extends BaseActivity {

    @BindView(R.id.account_balance)
    public TextView accountBalance;
    @BindView(R.id.account_redeem)
    public TextView accountRedeem;
    @BindView(R.id.account_recycle)
    public TextView accountRecycle;

    /**
     * Created in onCreate, and both requests go through it, so none may be sent before onCreate
     * has run.
     */
    public ApiClient api;
    /**
     * Set from each successful balance response, even to null when that response has no data; a
     * failed response keeps the previous value.
     */
    public RichCapitalBalanceModel balanceModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Lets the window draw the status bar background; without this flag the colour set on the
        // next line would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.purple_theme));
        api = new ApiClient(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 每次显示时刷新账户余额
        loadCapitalBalance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wealth_account_info;
    }

    public final void loadCapitalBalance() {
        api.getRichBalance(new SingleDataCallback<RichCapitalBalanceModel>(RichCapitalBalanceModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<RichCapitalBalanceModel> response, int id) {
                super.onResponse(response, id);
                // On failure the old balanceModel and texts stay as they were; on success with no
                // data, balanceModel becomes null while the texts keep their old values.
                if (response.isSuccess()) {
                    balanceModel = response.getData();
                    if (balanceModel != null) {
                        // A null balance is shown as the formatted 0.
                        accountBalance.setText(DateUtils.formatAmount(balanceModel.balance == null ? 0D : balanceModel.balance));
                        accountRedeem.setText(DateUtils.formatAmount(balanceModel.redeem));
                        accountRecycle.setText(DateUtils.formatAmount(balanceModel.recycle));
                    }
                } else {
                    ToastUtils2.showToast(Application.getInstance(), response.getMessage());
                }
            }
        });
    }

    /**
     * 权益兑换
     */
    @OnClick(R.id.wealth_exchange)
    public void exchange() {
        RichPreExchangeReq req = new RichPreExchangeReq();
        // 兑换全部可兑换金额
        req.exchangeAmt = balanceModel == null ? 0D : balanceModel.redeem;
        // The request is sent even when nothing has loaded yet, in which case the amount is 0.
        api.preExchange(req, new SingleDataCallback<RichPreExchangeModel>(RichPreExchangeModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<RichPreExchangeModel> response, int id) {
                super.onResponse(response, id);
                RichPreExchangeModel model = response.getData();
                // The page opens only when the call succeeded and returned a non-empty
                // exchangeUrl; in every other case the server message is shown as a toast, or 兑换失败
                // when that message is empty.
                if (response.isSuccess() && model != null && !TextUtils.isEmpty(model.exchangeUrl)) {
                    Intent intent = new Intent();
                    intent.setClass(WealthAccountInfoActivity.this, WealthExchangeWebViewActivity.class);
                    // 标题类型，1为权益兑换
                    intent.putExtra("titleType", "1");
                    intent.putExtra("url", model.exchangeUrl);
                    startActivity(intent);
                } else {
                    ToastUtils2.showToast(Application.getInstance(), TextUtils.isEmpty(response.getMessage()) ? "兑换失败" : response.getMessage());
                }
            }
        });
    }

    /**
     * 已兑换权益
     */
    @OnClick(R.id.redeemed_list)
    public void showRedeemed() {
        Intent intent = new Intent();
        intent.setClass(this, WealthExchangeListActivity.class);
        // The list screen receives this status code together with the redeemable amount from the
        // last load, or 0 if nothing has loaded.
        intent.putExtra("exchangeStatus", "20");
        intent.putExtra("amount", balanceModel == null ? 0D : balanceModel.redeem);
        startActivity(intent);
    }

    /**
     * 已回收权益
     */
    @OnClick(R.id.recycled_list)
    public void showRecycled() {
        Intent intent = new Intent();
        intent.setClass(this, WealthExchangeListActivity.class);
        // Opens the same list screen as showRedeemed; only the status code differs, and the
        // recyclable amount is passed instead.
        intent.putExtra("exchangeStatus", "100");
        intent.putExtra("amount", balanceModel == null ? 0D : balanceModel.recycle);
        startActivity(intent);
    }
}
