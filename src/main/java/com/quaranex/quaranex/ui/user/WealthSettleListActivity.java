/*
 * Lists settlement records ten at a time, ordered by settleTime with the newest first, under a
 * header that is filled once from the intent extras. Every load goes through loadSettles, which
 * shares the page field with the refresh and load-more listeners. A page 1 response replaces the
 * list and a later page is appended, and page moves on only after a response that returned
 * records. onStart and pull-to-refresh both restart from page 1, so coming back to the screen
 * reloads the first page. Every response, whether it succeeded or not, finishes both refresh
 * indicators.
 */
package com.quaranex.quaranex.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.adapter.SettleListAdapter;
import com.quaranex.quaranex.model.RichCapitalSearchSettleModel;
import com.quaranex.quaranex.model.req.RichCapitalSearchSettleReq;
import com.quaranex.quaranex.server.results.PageDataResult;

import callback.PageDataCallback;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;

import okhttp3.Call;

import app.common.DateUtils;
import app.common.ToastUtils2;

/**
 * 已结算福利金: the settled amount (extra income_account_key), the total (extra
 * income_total_account_key) and the member's settlement records, newest first, ten a page.
 */
public class WealthSettleListActivity extends BaseActivity {

    @BindView(R.id.settle_title)
    public TextView settleTitle;
    @BindView(R.id.settle_account)
    public TextView settleAccount;
    @BindView(R.id.total_amount)
    public TextView totalAmount;
    @BindView(R.id.settle_rv)
    public RecyclerView settleRv;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * Passed to the adapter in initViews and only changed in place, with notifyDataSetChanged
     * after each change.
     */
    public List<RichCapitalSearchSettleModel> models;
    public SettleListAdapter adapter;

    public ApiClient api;
    // page
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.purple_theme));

        // Created before initViews and before the first load in onStart, since both lead to
        // loadSettles.
        api = new ApiClient(this);
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        page = 1; // 重置加载页数
        // Coming back to the screen therefore drops any appended pages and shows only the newest
        // ten records.
        loadSettles(page, 10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wealth_settle_list;
    }

    public final void initViews() {
        Intent intent = getIntent();
        String incomeAccount = intent.getStringExtra("income_account_key");
        // A missing or empty settled amount shows as 0.00; any other value is shown as given,
        // without formatting.
        if (TextUtils.isEmpty(incomeAccount)) {
            incomeAccount = "0.00";
        }
        settleTitle.setText("已结算福利金");
        settleAccount.setText(incomeAccount);
        // Unlike the settled amount, the total arrives as a double and is formatted by
        // DateUtils.format; a missing extra shows ¥ followed by 0 formatted.
        double total = intent.getDoubleExtra("income_total_account_key", 0D);
        totalAmount.setText(MessageFormat.format("¥{0}", DateUtils.format(total)));

        models = new ArrayList<>();
        // 已结算列表，审核通过的记录显示"审核通过"
        adapter = new SettleListAdapter(R.layout.item_settle_list, models, true);
        settleRv.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // page is reset before loading so that the response is handled as a fresh first
                // page.
                WealthSettleListActivity.this.page = 1;
                loadSettles(WealthSettleListActivity.this.page, 10);
            }
        });
        // 上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page left by the last non-empty response, so a load-more after an
                // empty page asks for that same page again.
                loadSettles(WealthSettleListActivity.this.page, 10);
            }
        });
    }

    /**
     * The page argument is the page to fetch. The callback keeps it apart from the page field and
     * compares the two to tell whether a response is stale.
     */
    public final void loadSettles(int page, int limit) {
        RichCapitalSearchSettleReq req = new RichCapitalSearchSettleReq();
        req.page = page;
        req.limit = limit;
        // Rows are ordered by settleTime, newest first; every caller passes limit 10.
        req.sidx = "settleTime";
        req.sord = "desc";
        api.searchSettles(req, new PageDataCallback<RichCapitalSearchSettleModel>(RichCapitalSearchSettleModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(WealthSettleListActivity.this, e.getMessage());
                // Both indicators are finished on error as well, whichever gesture started the
                // load, so no spinner is left running.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<RichCapitalSearchSettleModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    List<RichCapitalSearchSettleModel> datas = response.getDatas();
                    // A response is used only when it is for page 1 or for the page the field
                    // still points at. Example: a load-more for page 3 is in flight when the user
                    // refreshes and page becomes 1; the page 3 reply then fails this check and is
                    // dropped instead of being appended to the fresh list. Null data is ignored.
                    if (datas != null && (page == 1 || WealthSettleListActivity.this.page == page)) {
                        if (page == 1) {
                            models.clear();
                            // The list is cleared even if page 1 comes back empty, so an empty
                            // first page shows an empty list.
                            adapter.notifyDataSetChanged();
                        }
                        if (!datas.isEmpty()) {
                            models.addAll(datas);
                            adapter.notifyDataSetChanged();
                            // page is set from the requested page rather than incremented, so a
                            // page 1 response puts the next load-more on page 2, whatever the
                            // field held before.
                            WealthSettleListActivity.this.page = page + 1; // 成功收到数据后自增
                        }
                    }
                } else {//收到数据失败
                    // When the server reports failure, the list and page are left as they were.
                    ToastUtils2.showToast(WealthSettleListActivity.this, response.getMessage());
                }
                // Runs after both branches, so the indicator of whichever gesture started the load
                // stops whether or not data arrived.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }
}
