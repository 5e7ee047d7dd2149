/*
 * Loads the member's cash balance once in onCreate and writes the balance field from the response
 * into the text view. A failed request only shows a toast. The go-shopping action opens
 * HomeActivity and closes this screen, but only when checkLogin(true) succeeds.
 */
package com.quaranex.quaranex.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.RichAmountModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.HomeActivity;

import app.api.ApiClient;

import callback.SingleDataCallback;

import okhttp3.Call;

/**
 * 现金余额: shows the member's cash balance and leads back to shopping.
 */
public class CashBalanceActivity extends BaseActivity {

    @BindView(R.id.tv_cash_balance)
    public TextView cashBalance;

    public ApiClient api;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_balance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = new ApiClient(this);
        loadBalance();
    }

    /**
     * 加载现金余额
     */
    public final void loadBalance() {
        api.getRichAmount(new SingleDataCallback<RichAmountModel>(RichAmountModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // On failure the exception message is shown, and the balance view keeps whatever
                // text the layout gave it.
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<RichAmountModel> response, int id) {
                super.onResponse(response, id);
                // Requires both a success flag and a data object; otherwise the view is left
                // unchanged, and no message is shown.
                if (response.isSuccess() && response.getData() != null) {
                    cashBalance.setText(response.getData().balance);
                }
            }
        });
    }

    /**
     * 去购物
     */
    @OnClick(R.id.tv_go_shopping)
    public void goShopping() {
        // When checkLogin(true) returns false, this method does nothing further.
        if (checkLogin(true)) {
            Intent intent = new Intent();
            intent.setClass(this, HomeActivity.class);
            startActivity(intent);
            // Finishing here keeps this screen from reappearing when the user presses back from
            // the home screen.
            finish();
        }
    }
}
