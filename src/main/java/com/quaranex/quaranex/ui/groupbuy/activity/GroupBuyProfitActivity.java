/*
 * Shows the group-buy commission total and opens the withdrawal, asset detail and withdrawal rule
 * screens. The dashboard reloads in every onStart, so the total is fetched again when the user
 * returns from another screen. The other actions just start activities with empty intents and pass
 * no data.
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

public class GroupBuyProfitActivity extends BaseActivity {
    @BindView(R.id.total_commission_amount)
    public AppCompatTextView totalCommissionAmount;
    public ApiClient api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onStart, which runs after onCreate, uses it straight away.
        api = new ApiClient(this);
    }

    @OnClick(R.id.withdrawal)
    public void onClickWithdrawal() {
        // Opens the withdrawal screen. The total refreshes when this screen starts again.
        Intent intent = new Intent();
        intent.setClass(this, GroupBuyWithdrawalActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.back)
    public void onClickBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return 2131427425;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, not only on first creation.
        loadDashboard();
    }

    public final void loadDashboard() {
        api.getCommissionDashboard(new SingleDataCallback<CommissionDashboardModel>(CommissionDashboardModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

                // A request error shows its message; the total stays unchanged.
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<CommissionDashboardModel> result, int id) {
                super.onResponse(result, id);
                // A failed result or missing data leaves the earlier text in place.
                if (result.isSuccess()) {
                    final CommissionDashboardModel model = result.getData();
                    if (model != null) {
                        // The amount is passed through DateUtils.format before it is shown.
                        totalCommissionAmount.setText(DateUtils.format(model.dashboard.totalCommissionAmount));
                    }
                }
            }
        });
    }

    /**
     * One handler serves both buttons by view id. commission_detail_label opens asset details.
     */
    @OnClick({R.id.commission_detail_label, R.id.withdrawal_apply_detail_label})
    public void onClickBtn(View view) {
        // The id picks the target screen. Any other view id does nothing.
        int vId = view.getId();
        if (R.id.commission_detail_label == vId) {
            Intent intent = new Intent();
            intent.setClass(this, GroupBuyAssetDetailsActivity.class);
            startActivity(intent);
        } else if (R.id.withdrawal_apply_detail_label == vId) {
            Intent intent = new Intent();
            intent.setClass(this, GroupBuyWithdrawalRulesActivity.class);
            startActivity(intent);
        }
    }
}
