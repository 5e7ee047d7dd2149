/*
 * Shows a paged, sortable list of commission records for one of three settlement views, along with
 * summary amounts at the top. The view is chosen by the "income_details_key" intent extra, and
 * initViews maps it to a status filter. Sort clicks, the type picker, pull-to-refresh and every
 * onStart share one path: reset page to 1, then call loadCommissions, which builds each request
 * from the shared fields sortField, sortOrder, status and richTypeQuery. Page-1 requests start a
 * new generation, and replies from an older generation are dropped. Load-more reuses the current
 * page, which advances only after a non-empty page arrives. The two wealth buttons fetch the
 * balance before deciding which screen to open.
 */
package com.quaranex.quaranex.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.adapter.WithdrawalAdapter;
import com.quaranex.quaranex.model.RichAmountModel;
import com.quaranex.quaranex.model.RichCapitalBalanceModel;
import com.quaranex.quaranex.model.VipRichTypeModel;
import com.quaranex.quaranex.model.WithdrawalModel;
import com.quaranex.quaranex.model.req.RichCommissionReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;

import callback.PageDataCallback;
import callback.SingleDataCallback;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.api.ApiClient;

import okhttp3.Call;

import ui.popup.MenuPopup;

import app.common.DateUtils;
import app.common.ToastUtils2;

public class WithdrawalActivity extends BaseActivity {

    @BindView(R.id.rich_type)
    public TextView richType;
    @BindView(R.id.sort_amount)
    public TextView sortAmount;
    @BindView(R.id.sort_time)
    public TextView sortTime;
    @BindView(R.id.withdrawal_title)
    public TextView withdrawalTitle;
    @BindView(R.id.withdrawal_type)
    public TextView withdrawalType;
    @BindView(R.id.withdrawal_account)
    public TextView withdrawalAccount;
    @BindView(R.id.total_amount)
    public TextView totalAmount;
    @BindView(R.id.withdrawal_rv)
    public RecyclerView withdrawalRv;
    @BindView(R.id.timeSort)
    public ImageView timeSort;
    @BindView(R.id.amount_sort)
    public ImageView amountSort;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.bg_interval)
    public View bgInterval;
    @BindView(R.id.base_line)
    public LinearLayout baseLine;

    public String ascOrder = "asc";// 升序
    public String descOrder = "desc";// 降序

    /**
     * Starts descending on createTime. The asc/desc toggle is shared by both columns, so after the
     * default, the first click on either column gives ascending.
     */
    public String sortOrder = descOrder;
    public String timeSortField = "createTime";
    public String amountSortField = "commissionAmount";
    public String sortField = timeSortField;

    /**
     * Null sends no type filter. It is set from the key of the entry picked in the type picker.
     */
    public String richTypeQuery = null;
    // 佣金状态
    public String status = "10";

    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    public List<WithdrawalModel> models;
    public WithdrawalAdapter adapter;

    public ApiClient api;
    // page
    public int page = 1;
    // Bumped by every page-1 load; responses from an older generation are dropped.
    private int loadGeneration;
    /**
     * Text shown in withdrawalAccount and forwarded to WealthSettleActivity. Set to "0.00" when
     * the extra is missing or empty, and never updated by loadAmounts.
     */
    public String incomeAccount;

    /**
     * The ApiClient must exist before onStart and before any click, since each of them calls it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.purple_theme));

        api = new ApiClient(this);
        initViews();
    }

    /**
     * Runs again each time the screen returns to the foreground, for example after a detail
     * screen, so totals and the first page are refetched every time.
     */
    @Override
    public void onStart() {
        super.onStart();

        // 加载统计金额
        loadAmounts();

        page = 1; // 重置加载页数
        loadCommissions(page, 10);
    }

    /**
     * Fetches the type options on each click. The picker opens only when the reply succeeds with
     * non-null data.
     */
    @OnClick(R.id.rich_type)
    public void richType() {
        api.getVipRichTypes(new SingleDataCallback<VipRichTypeModel>(VipRichTypeModel.class) {
            @Override
            public void onResponse(SingleDataResult<VipRichTypeModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess() && response.getData() != null) {
                    showRichTypePicker(response.getData().richTypeCombo);
                }
            }
        });
    }

    /**
     * Both sort views route here. Example: the order is desc on time, and the user taps amount;
     * the field becomes commissionAmount and the order flips to asc.
     */
    @OnClick({R.id.sort_amount, R.id.sort_time})
    public void sort(TextView view) {
        if (view.getId() == R.id.sort_amount) {
            this.sortField = amountSortField;
            this.sortOrder = this.sortOrder.equals(ascOrder) ? descOrder : ascOrder;
        } else if (view.getId() == R.id.sort_time) {
            this.sortField = timeSortField;
            this.sortOrder = this.sortOrder.equals(ascOrder) ? descOrder : ascOrder;
        }

        page = 1; // 重置加载页数
        loadCommissions(page, 10);

        // The active column shows its asc or desc icon, and the other column is reset to sort_un.
        if (this.sortField.equals(timeSortField)) {
            this.amountSort.setImageResource(R.mipmap.sort_un);
            if (this.sortOrder.equals(ascOrder)) {
                this.timeSort.setImageResource(R.mipmap.sort_asc);
            } else {
                this.timeSort.setImageResource(R.mipmap.sort_desc);
            }
        } else {
            this.timeSort.setImageResource(R.mipmap.sort_un);
            if (this.sortOrder.equals(ascOrder)) {
                this.amountSort.setImageResource(R.mipmap.sort_asc);
            } else {
                this.amountSort.setImageResource(R.mipmap.sort_desc);
            }
        }
    }

    /**
     * Reads three extras: an account text, a total number and a details code. Codes other than 1–3
     * leave status at "10" and keep the layout's own titles.
     */
    public final void initViews() {
        Intent intent = getIntent();
        if (TextUtils.isEmpty(this.incomeAccount = intent.getStringExtra("income_account_key"))) {
            this.incomeAccount = "0.00";
        }
        this.withdrawalAccount.setText(this.incomeAccount);

        double incomeAccount = intent.getDoubleExtra("income_total_account_key", 0D);
        // This formatted total is only the first value shown. A successful loadAmounts replaces it
        // with amountAll inserted as it arrives.
        this.totalAmount.setText(MessageFormat.format("¥{0}", DateUtils.format(incomeAccount)));

        int details = intent.getIntExtra("income_details_key", 1);
        if (1 == details) {
            this.withdrawalTitle.setText("待结算福利金");
            this.withdrawalType.setText("待结算福利金");
            status = "10";
        } else if (2 == details) {
            this.withdrawalTitle.setText("可结算福利金");
            this.withdrawalType.setText("福利金余额");
            this.bgInterval.setVisibility(View.VISIBLE);
            status = "20";
        } else if (3 == details) {
            this.withdrawalTitle.setText("已结算福利金");
            this.withdrawalType.setText("福利金余额");
            status = "40";
        }

        models = new ArrayList<>();
        // The adapter takes status once here, so it must already be set by the branch above.
        adapter = new WithdrawalAdapter(R.layout.item_withdrawal, models, status);
        withdrawalRv.setAdapter(adapter);

        // A pull-down reloads page 1 and both totals.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                WithdrawalActivity.this.page = 1;
                loadCommissions(WithdrawalActivity.this.page, 10);

                loadAmounts();
            }
        });
        // 上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page already points at the next page, so it is not reset here. If the last reply
                // was empty, page did not advance, and the same page is requested again.
                loadCommissions(WithdrawalActivity.this.page, 10);
            }
        });

        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The bounds check skips taps on positions the list no longer holds.
                if ((models != null) && (models.size() > position)) {
                    WithdrawalModel model = models.get(position);
                    Intent intent = new Intent(WithdrawalActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("id", model.itemstyleId);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * page is the requested page, not the field. Callers doing a fresh load must pass 1 so the
     * reply clears the list.
     */
    public final void loadCommissions(int page, int limit) {
        RichCommissionReq req = new RichCommissionReq();
        req.limit = limit;
        req.page = page;
        // Only page-1 requests start a new generation. Example: a page-3 load-more is sent in
        // generation 2; a refresh then makes it 3, so the page-3 reply sees 2 ≠ 3 and is dropped.
        final int generation = page == 1 ? ++loadGeneration : loadGeneration;
        req.sort = sortOrder;
        req.orderBy = sortField;
        // Status "10" is sent as an exclusion of "20". Every other status is sent as an exact
        // match.
        if ("10".equals(status)) {
            req.notStatus = "20";// 待结算福利金，排除可结算状态
        } else {
            req.status = status;
        }

        req.richTypeQry = richTypeQuery;
        api.listCommissions(req, new PageDataCallback<WithdrawalModel>(WithdrawalModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both indicators are stopped. page is left unchanged, so the next load-more
                // retries the same page.
                super.onError(call, e, id);
                ToastUtils2.showToast(WithdrawalActivity.this, e.getMessage());

                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<WithdrawalModel> response, int id) {
                super.onResponse(response, id);
                if (generation != loadGeneration) {
                    // A newer page-1 load has started, so this result no longer applies.
                    smartRefreshLayout.finishLoadMore();
                    return;
                }
                // A successful reply with null datas changes nothing, and the list is not cleared
                // even for page 1.
                if (response.isSuccess()) {
                    List<WithdrawalModel> datas = response.getDatas();
                    if (datas != null) {
                        // The list is cleared only if this request asked for page 1, so every
                        // fresh load must reset page to 1 before calling.
                        if (page == 1) {
                            models.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (!datas.isEmpty()) {
                            models.addAll(datas);
                            adapter.notifyDataSetChanged();

                            // Example: page 1 returns 10 rows, so the field becomes 2 and the next
                            // load-more asks for page 2.
                            WithdrawalActivity.this.page = page + 1; // 成功收到数据后自增
                        }
                    }
                } else {//收到数据失败
                    ToastUtils2.showToast(WithdrawalActivity.this, response.getMessage());
                }

                // Both indicators are finished here, whichever of the two gestures started the
                // load.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * withdrawalAccount is updated only for status "10" and "20". For "40" it keeps the intent
     * text, while totalAmount is replaced on every successful reply.
     */
    public final void loadAmounts() {
        api.getRichAmount(new SingleDataCallback<RichAmountModel>(RichAmountModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<RichAmountModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    RichAmountModel model = response.getData();
                    if (model != null) {
                        if ("10".equals(WithdrawalActivity.this.status)) {
                            withdrawalAccount.setText(model.amount10);
                        } else if ("20".equals(WithdrawalActivity.this.status)) {
                            withdrawalAccount.setText(model.amount20);
                        }
                        totalAmount.setText(MessageFormat.format("¥{0}", model.amountAll));
                    }
                }
            }
        });
    }

    /**
     * Position in the list that has the "全部" entry at 0. It is kept across openings to preselect
     * the last choice.
     */
    public int richTypeIndex;
    public MenuPopup richTypePicker;

    /**
     * Puts a null-key entry at index 0 of the passed list, so index 0 means "no type filter".
     * Every other index is shifted by one compared with the server list.
     */
    public final void showRichTypePicker(final List<VipRichTypeModel.RichTypeComboDTO> richTypes) {
        if ((richTypes == null) || richTypes.isEmpty()) {
            return;
        }
        VipRichTypeModel.RichTypeComboDTO allType = new VipRichTypeModel.RichTypeComboDTO();
        allType.key = null;
        allType.value = "全部";
        richTypes.add(0, allType);

        List<String> items = new ArrayList<>();
        for (int i = 0; i < richTypes.size(); i++) {
            items.add(richTypes.get(i).value);
        }

        richTypePicker = MenuPopup.builder()
                .setDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // The reference is cleared on dismiss, so the next click builds a new
                        // picker.
                        if (richTypePicker != null) {
                            richTypePicker.dismiss();
                        }
                        richTypePicker = null;
                    }
                })
                .setItemListener(new MenuPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int index) {
                        richTypeIndex = index;
                        VipRichTypeModel.RichTypeComboDTO richType = richTypes.get(index);
                        // Picking the null-key entry shows the placeholder label instead of "全部"
                        // and sets richTypeQuery to null, which removes the filter.
                        if (TextUtils.isEmpty(richType.key)) {
                            richType.value = "福利金类型";
                        }

                        richTypeQuery = richType.key;
                        WithdrawalActivity.this.richType.setText(richType.value);

                        WithdrawalActivity.this.page = 1;
                        // page here is the activity field, set to 1 on the line above, so the
                        // reply clears the list.
                        loadCommissions(page, 10);
                    }
                })
                .setItems(items).setSelectedIndex(richTypeIndex)
                .build(this);

        // Anchored below the rich_type text view with no offset.
        richTypePicker.showAsDropDown(richType, 0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    /**
     * Both wealth buttons fetch the balance first. The clicked view is captured so the callback
     * can tell which button it was.
     */
    @OnClick({R.id.wealth_account, R.id.wealth_settle})
    public void onClickBtn(View view) {
        api.getRichBalance(new SingleDataCallback<RichCapitalBalanceModel>(RichCapitalBalanceModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<RichCapitalBalanceModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    applyBalanceAction(view, response.getData());
                } else {
                    ToastUtils2.showToast(Application.getInstance(), response.getMessage());
                }
            }
        });
    }

    /**
     * The account button opens NotWealthAccountActivity when the model or its balance is null, and
     * the info screen otherwise. The settle button ignores the balance and forwards incomeAccount.
     */
    public final void applyBalanceAction(View view, RichCapitalBalanceModel model) {
        boolean notAccount = (model == null) || (model.balance == null);

        if (R.id.wealth_account == view.getId()) {
            if (notAccount) {
                startActivity(new Intent(this, NotWealthAccountActivity.class));
            } else {
                Intent intent = new Intent();
                intent.setClass(WithdrawalActivity.this, WealthAccountInfoActivity.class);
                startActivity(intent);
            }
        } else if (R.id.wealth_settle == view.getId()) {
            //跳转用户佣金信息
            Intent intent = new Intent();
            intent.putExtra("income_account_key", this.incomeAccount);
            intent.setClass(WithdrawalActivity.this, WealthSettleActivity.class);
            startActivity(intent);
        }
    }
}
