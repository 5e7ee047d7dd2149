/*
 * Shows one of three commission figures, chosen by the "profit_type" extra, next to the overall
 * commission total, and hosts the matching list fragment. onCreate builds the API client, reads
 * the extra and takes the fragment manager, then requests the commission dashboard. The reply
 * arrives through a callback and fills the labels and title and places the fragment, so nothing
 * type-specific is shown before it comes. The withdrawable type also reveals the bottom button,
 * and only that type makes the amount text open the withdrawal screen.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.CommissionDashboardModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyCommissionFragment;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyWithdrawsFragment;

import app.api.ApiClient;

import callback.SingleDataCallback;

import app.common.DateUtils;
import app.common.ToastUtils2;

import okhttp3.Call;

public class GroupBuyProfitListActivity extends BaseActivity {
    @BindView(R.id.total_assets_hint)
    public AppCompatTextView totalAssetsHint;

    @BindView(R.id.total_profit)
    public AppCompatTextView totalProfit;

    @BindView(R.id.withdrawn_hint)
    public AppCompatTextView withdrawnHint;

    @BindView(R.id.withdrawn)
    public AppCompatTextView withdrawn;

    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;

    @BindView(R.id.bot_btn)
    public FrameLayout botBtn;

    /**
     * Created in onCreate before loadDashboard uses it.
     */
    public ApiClient dashboardPresenter;

    /**
     * Expected to be "withdrawn", "commission" or "withdrawable". Any other value, or a missing
     * extra, leaves labels, title and fragment untouched, and only the overall total is filled in.
     */
    public String profitType;

    public FragmentManager fragmentManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_profit_list;
    }

    /**
     * Fetches the dashboard once. A failure shows the exception's message as a toast, and an
     * unsuccessful result or null data changes nothing on screen.
     */
    public final void loadDashboard() {
        dashboardPresenter.getCommissionDashboard(new SingleDataCallback<CommissionDashboardModel>(CommissionDashboardModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<CommissionDashboardModel> singleDataResult, int id) {
                super.onResponse(singleDataResult, id);
                if (singleDataResult.isSuccess()) {
                    CommissionDashboardModel model = singleDataResult.getData();
                    if (model != null) {
                        // Each branch picks which dashboard amount fills the secondary figure:
                        // withdrawn shows totalWithdrawAmount, commission shows
                        // totalApprovingAmount, and withdrawable shows totalWithdrawingAmount.
                        if ("withdrawn".equals(profitType)) {
                            withdrawnHint.setText("已提现(元)");
                            withdrawn.setText(DateUtils.formatAmount(model.dashboard.totalWithdrawAmount));
                            tvTitle.setText("已提现");
                            // replace keeps a single fragment in the container even if the
                            // dashboard is loaded again. A reply that comes after the screen was
                            // left commits without its state being saved.
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.fragment_content, GroupBuyWithdrawsFragment.newInstance());
                            fragmentTransaction.commitAllowingStateLoss();
                        } else if ("commission".equals(profitType)) {
                            withdrawnHint.setText("团购佣金金额(元)");
                            withdrawn.setText(DateUtils.formatAmount(model.dashboard.totalApprovingAmount));
                            tvTitle.setText("佣金收入");
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            // The commission and withdrawable lists reuse the same fragment class,
                            // told apart only by the string "10" or "40" passed to newInstance.
                            fragmentTransaction.replace(R.id.fragment_content, GroupBuyCommissionFragment.newInstance("10"));
                            fragmentTransaction.commitAllowingStateLoss();
                        } else if ("withdrawable".equals(profitType)) {
                            withdrawnHint.setText("可提现(元)");
                            // The bottom button is made visible only here; other types keep
                            // whatever visibility the layout gives it.
                            botBtn.setVisibility(View.VISIBLE);
                            withdrawn.setText(DateUtils.formatAmount(model.dashboard.totalWithdrawingAmount));
                            tvTitle.setText("可提现");
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.fragment_content, GroupBuyCommissionFragment.newInstance("40"));
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                        // Runs whenever data is present, whether or not profitType matched a
                        // branch.
                        totalProfit.setText(DateUtils.formatAmount(model.dashboard.totalCommissionAmount));
                    }
                }
            }
        });
    }

    public final void initArgs() {
        Intent intent = getIntent();
        // Null when the extra is absent. The literal-first equals checks let a null type fall
        // through every branch without throwing.
        this.profitType = intent.getStringExtra("profit_type");
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * Both the figure and its hint take the tap, but only the withdrawable type acts on it; for
     * any other type the click does nothing.
     */
    @OnClick({R.id.withdrawn, R.id.withdrawn_hint})
    public void onClickBtnWithdrawn() {
        if ("withdrawable".equals(profitType)) {
            Intent intent = new Intent();
            intent.setClass(this, GroupBuyWithdrawalActivity.class);
            startActivity(intent);
        }
    }

    /**
     * No type check is needed here, since only the withdrawable branch ever shows this button.
     */
    @OnClick(R.id.bot_btn)
    public void onClickBtn() {
        Intent intent = new Intent();
        intent.setClass(this, GroupBuyWithdrawalActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client and profitType must be set before loadDashboard runs, because the request and
        // its reply both read them.
        dashboardPresenter = new ApiClient(this);
        initArgs();
        loadDashboard();
    }
}
