/*
 * Shows four commission totals fetched from the server each time the screen starts. Tapping one of
 * three amounts, or its matching menu row, opens `GroupBuyProfitListActivity` with a `profit_type`
 * extra naming that category. `onCreate` only creates the API client, and `onStart` makes the
 * request, so the figures are reloaded whenever the user comes back to this screen.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.CommissionDashboardModel;
import com.quaranex.quaranex.server.results.SingleDataResult;

import app.api.ApiClient;

import callback.SingleDataCallback;

import app.common.DateUtils;
import app.common.ToastUtils2;

import okhttp3.Call;

public class GroupBuyTypeProfitActivity extends BaseActivity {

    @BindView(R.id.my_total_profit)
    public AppCompatTextView myTotalProfit;
    /**
     * 已提现
     */
    @BindView(R.id.my_withdrawn)
    public AppCompatTextView myWithdrawn;
    /**
     * 提现审核中
     */
    @BindView(R.id.my_commission)
    public AppCompatTextView myCommission;
    /**
     * 可提现
     */
    @BindView(R.id.my_withdrawable)
    public AppCompatTextView myWithdrawable;

    public ApiClient api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No request is made here; the fetch in `onStart` also covers the first display.
        api = new ApiClient(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        api.getCommissionDashboard(new SingleDataCallback<CommissionDashboardModel>(CommissionDashboardModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<CommissionDashboardModel> result, int id) {
                super.onResponse(result, id);
                // A failed result does nothing and a null data object returns early, so the
                // previous texts remain in either case.
                if (result.isSuccess()) {
                    CommissionDashboardModel data = result.getData();
                    if (data == null) return;
                    // Each amount is formatted by `DateUtils.formatAmount`. The mapping is: total
                    // commission to total profit, withdraw to withdrawn, approving to commission,
                    // and withdrawing to withdrawable.
                    myTotalProfit.setText(DateUtils.formatAmount(data.dashboard.totalCommissionAmount));
                    myWithdrawn.setText(DateUtils.formatAmount(data.dashboard.totalWithdrawAmount));
                    myCommission.setText(DateUtils.formatAmount(data.dashboard.totalApprovingAmount));
                    myWithdrawable.setText(DateUtils.formatAmount(data.dashboard.totalWithdrawingAmount));
                }
            }
        });
    }

    /**
     * Six ids map to three categories. Each amount view and its menu row open the same list.
     */
    @OnClick({
            R.id.my_withdrawn, R.id.my_withdrawn_menu,
            R.id.my_commission, R.id.my_commission_menu,
            R.id.my_withdrawable, R.id.my_withdrawable_menu
    })
    public void onClickBtn(View v) {
        final int id = v.getId();
        Intent intent = new Intent();
        // The value and its menu row set the same `profit_type`. An id outside these pairs adds no
        // extra.
        if (R.id.my_withdrawn == id || R.id.my_withdrawn_menu == id) {
            intent.putExtra("profit_type", "withdrawn");//已提现
        } else if (R.id.my_commission == id || R.id.my_commission_menu == id) {
            intent.putExtra("profit_type", "commission");//审核中
        } else if (R.id.my_withdrawable == id || R.id.my_withdrawable_menu == id) {
            intent.putExtra("profit_type", "withdrawable");//可提现
        }
        // An explicit target class is set, so the intent opens the profit list without any intent
        // filter.
        intent.setClass(this, GroupBuyProfitListActivity.class);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.group_buy_type_profit_home_page;
    }
}
