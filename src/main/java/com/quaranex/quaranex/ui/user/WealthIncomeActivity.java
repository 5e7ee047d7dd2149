/*
 * Shows a user's income summary: a total plus four income rows fetched from the server, each row
 * opening a detail screen. onCreate tints the status bar, creates the API client and builds the
 * adapter over an empty list. onStart then requests the amounts, so the data is reloaded every
 * time the screen becomes visible again. The response callback refills the shared wealthList in
 * place and notifies the adapter, and the click listener reads that list and totalAmount to pick
 * the screen to launch.
 */
package com.quaranex.quaranex.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.adapter.WealthIncomeAdapter;
import com.quaranex.quaranex.model.RichAmountModel;
import com.quaranex.quaranex.model.WealthIncomeModel;
import com.quaranex.quaranex.server.results.SingleDataResult;

import app.api.ApiClient;

import callback.SingleDataCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.DateUtils;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class WealthIncomeActivity extends BaseActivity {
    @BindView(R.id.total_account)
    public TextView totalAccount;
    @BindView(R.id.wealth_rv)
    public RecyclerView wealthRv;

    /**
     * Backing list shared with the adapter. After initAdapter it is only cleared and refilled,
     * never reassigned, so the adapter keeps seeing the current rows.
     */
    public List<WealthIncomeModel> wealthList;
    public WealthIncomeAdapter adapter;
    public ApiClient httpClient2;
    /**
     * Total from the last successful load. It stays 0.0 until then and is forwarded to every
     * detail screen.
     */
    public double totalAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // A status bar colour only takes effect when the window draws the system bar backgrounds,
        // so the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.color_FFD7B98B));

        // Client and adapter are created here because onStart, which runs after onCreate, uses
        // both.
        httpClient2 = new ApiClient(this);
        initAdapter();
    }

    @Override
    public void onStart() {
        super.onStart();

        loadRichAmount();
    }

    @Override
    public int getLayoutId() {
        return R.layout.wealth_income_activity;
    }

    public final void loadRichAmount() {
        httpClient2.getRichAmount(new SingleDataCallback<RichAmountModel>(RichAmountModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<RichAmountModel> response, int id) {
                super.onResponse(response, id);
                // A failed response or a null data object leaves the previous rows and total on
                // screen.
                if (response.isSuccess()) {
                    RichAmountModel datum = response.getData();
                    if (datum != null) {
                        // parseDouble throws on a null or non-numeric amountAll, so the server
                        // must send a plain number string such as "1234.5".
                        totalAmount = Double.parseDouble(datum.amountAll);
                        totalAccount.setText(DateUtils.formatAmount(totalAmount));
                        // The rows are built in this order with types 1 to 4, and the click
                        // listener routes by type, so position 0 holds type 1 and position 3 holds
                        // type 4.
                        WealthIncomeModel pendingIncome = new WealthIncomeModel();
                        pendingIncome.account = datum.amount10;
                        pendingIncome.desc = "待结算(RMB/元)";
                        pendingIncome.type = 1;
                        pendingIncome.textColor = "#ff333333";
                        WealthIncomeModel settleableIncome = new WealthIncomeModel();
                        settleableIncome.account = datum.amount20;
                        settleableIncome.desc = "可结算(RMB/元)";
                        settleableIncome.type = 2;
                        settleableIncome.textColor = "#ff9b6ec8";
                        WealthIncomeModel settledIncome = new WealthIncomeModel();
                        settledIncome.account = datum.amount40;
                        settledIncome.desc = "已结算(RMB/元)";
                        settledIncome.type = 3;
                        settledIncome.textColor = "#ff9b6ec8";
                        WealthIncomeModel withdrawnIncome = new WealthIncomeModel();
                        withdrawnIncome.account = datum.amount50;
                        withdrawnIncome.desc = "已提现(RMB/元)";
                        withdrawnIncome.type = 4;
                        withdrawnIncome.textColor = "#ff9b6ec8";

                        // Clearing before adding stops repeated loads from onStart from stacking
                        // duplicate rows.
                        wealthList.clear();
                        wealthList.addAll(Arrays.asList(pendingIncome, settleableIncome, settledIncome, withdrawnIncome));
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    public final void initAdapter() {
        wealthList = new ArrayList<>();
        adapter = new WealthIncomeAdapter(R.layout.item_wealth_layout, wealthList);
        wealthRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Skips a position that no longer exists in the list.
                if (wealthList.size() > position) {
                    WealthIncomeModel item = wealthList.get(position);
                    Intent intent = new Intent();
                    // Every target screen receives the row type, the row's amount string and the
                    // overall total.
                    intent.putExtra("income_details_key", item.type);
                    intent.putExtra("income_account_key", item.account);
                    intent.putExtra("income_total_account_key", totalAmount);
                    // Type 3 opens the settle list, type 4 the exchange list, and types 1 and 2
                    // the withdrawal screen. For example, tapping position 2 sends type 3 and the
                    // amount40 string to WealthSettleListActivity.
                    if (3 == item.type) {
                        intent.setClass(WealthIncomeActivity.this, WealthSettleListActivity.class);
                    } else {
                        if (4 == item.type) {
                            intent.setClass(WealthIncomeActivity.this, WealthExchangeListActivity.class);
                            intent.putExtra("exchangeStatus", "100");
                            // Only this path parses the row amount, so a non-numeric amount50
                            // throws here when the row is tapped, not at load time.
                            intent.putExtra("amount", Double.parseDouble(item.account));
                            intent.putExtra("withdrawnCash", true);
                        } else {
                            intent.setClass(WealthIncomeActivity.this, WithdrawalActivity.class);
                        }
                    }
                    startActivity(intent);
                }
            }
        });
    }
}
