/*
 * Shows a paged, sortable list of benefit exchange records for one exchange status taken from the
 * launching intent, plus a total amount and a balance that depends on that status. initViews reads
 * the intent extras, picks the titles and filter options, and wires the adapter and the
 * pull-to-refresh and load-more listeners. onStart then reloads page 1 and both amounts each time
 * the screen becomes visible. Sorting, filtering and refreshing all set page to 1 and call
 * loadPage, which builds its request from the shared sortField, sortOrder and exchangeStatus
 * fields, so those must be set before the call. Tapping a row either copies its document number or
 * fetches a recycle URL and opens it in WealthExchangeWebViewActivity.
 */
package com.quaranex.quaranex.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.quaranex.quaranex.model.RichAmountModel;
import com.quaranex.quaranex.model.RichCapitalBalanceModel;
import com.quaranex.quaranex.model.RichExchangesModel;
import com.quaranex.quaranex.model.RichRecycleModel;
import com.quaranex.quaranex.model.req.RichExchangesReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.user.adapter.WealthExchangeAdapter;

import app.api.ApiClient;

import callback.PageDataCallback;
import callback.SingleDataCallback;

import ui.popup.MenuPopup;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import app.common.ClipboardHelper;
import app.common.DateUtils;
import app.common.ToastUtils2;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class WealthExchangeListActivity extends BaseActivity {

    /**
     * These view fields are assigned by WealthExchangeListActivity_ViewBinding and set back to
     * null by its unbind, so they are usable only while the binding is active.
     */
    @BindView(R.id.exchange_rv)
    public RecyclerView exchangeRv;

    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.exchange_title)
    public TextView exchangeTitle;

    @BindView(R.id.exchange_type)
    public TextView exchangeType;

    @BindView(R.id.exchange_amount)
    public TextView exchangeAmount;

    @BindView(R.id.rich_type)
    public TextView richType;

    @BindView(R.id.time_sort)
    public ImageView timeSort;

    @BindView(R.id.amount_sort)
    public ImageView amountSort;

    @BindView(R.id.total_amount)
    public TextView totalAmount;

    //筛选弹窗
    public MenuPopup filterPopup;

    //权益兑换列表
    public List<RichExchangesModel> exchangeList;

    //权益兑换列表适配器
    public WealthExchangeAdapter adapter;

    //页码
    public int page = 1;

    //升序
    public String sortAsc = "asc";

    //降序
    public String sortDesc = "desc";

    //排序
    public String sortOrder = sortDesc;

    //按时间排序
    public String sortByTime = "exchangeTime";

    //按金额排序
    public String sortByAmount = "exchangeAmt";

    //当前点击的是哪个字段
    public String sortField = sortByTime;

    //网络请求
    public ApiClient exchangeApi;

    //筛选标签
    public List<String> filterLabels;

    //筛选项
    public List<String> filterValues;

    //当前状态筛选下标
    public int filterIndex;

    //兑换状态
    public String exchangeStatus;

    //是否为提现记录
    public boolean withdrawnCash;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wealth_exchange_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds, so
        // this flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.color_f6cbab));
        // initViews only registers listeners and makes no request, so it can run before
        // exchangeApi exists. The first request comes from onStart, which runs after onCreate has
        // created exchangeApi.
        initViews();
        exchangeApi = new ApiClient(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to this screen, so the list restarts from page 1 and both
        // amounts are fetched again. Every load in this class asks for 10 rows.
        page = 1;
        //加载第一页
        loadPage(page,10);
        // loadCapitalBalance picks which balance to show from exchangeStatus, so it depends on the
        // value initViews read from the intent.
        loadTotalAmount();
        loadCapitalBalance();
    }

    /**
     * Called through the debounced click listener that the view binding puts on rich_type.
     */
    @OnClick(R.id.rich_type)
    public void richType(){
        showFilterPopup();
    }

    /**
     * Each tap flips sortOrder, even when it switches to the other field. For example, time
     * descending followed by a tap on amount gives amount ascending.
     */
    @OnClick({R.id.tv_sort_amount, R.id.tv_sort_time})
    public void sort(TextView textView) {
        if (R.id.tv_sort_amount == textView.getId()) {
            sortField = sortByAmount;
            sortOrder = sortOrder.equals(sortAsc) ? sortDesc : sortAsc;
        } else if (R.id.tv_sort_time == textView.getId()) {
            sortField = sortByTime;
            sortOrder = sortOrder.equals(sortAsc) ? sortDesc : sortAsc;
        }
        // Resetting to page 1 makes the response clear the old rows instead of appending to them.
        page = 1;
        // loadPage only starts an asynchronous request, so the arrow icons below change before the
        // new rows arrive.
        loadPage(page, 10);
        //切换排序字段
        if (sortField.equals(sortByTime)){
            // The inactive field shows icon_qr. The active field shows icon_sj for ascending and
            // icon_jt for descending.
            amountSort.setImageResource(R.drawable.icon_qr);
            if (sortOrder.equals(sortAsc)){
                timeSort.setImageResource(R.drawable.icon_sj);
            }else {
                timeSort.setImageResource(R.drawable.icon_jt);
            }
        }else {
            timeSort.setImageResource(R.drawable.icon_qr);
            if (sortOrder.equals(sortAsc)){
                amountSort.setImageResource(R.drawable.icon_sj);
            }else {
                amountSort.setImageResource(R.drawable.icon_jt);
            }
        }
    }

    /**
     * 加载权益总额
     */
    public final void loadTotalAmount() {
        // On success with a body, the total is shown as "¥" followed by amountAll. A null body or
        // a failed response leaves the previous text, and failures show no message here.
        exchangeApi.getRichAmount(new SingleDataCallback<RichAmountModel>(RichAmountModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<RichAmountModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    RichAmountModel amountModel = response.getData();
                    if (amountModel != null) {
                        totalAmount.setText(MessageFormat.format("¥{0}", amountModel.amountAll));
                    }
                }
            }
        });
    }

    /**
     * 加载兑换余额
     */
    public final void loadCapitalBalance() {
        exchangeApi.getRichBalance(new SingleDataCallback<RichCapitalBalanceModel>(RichCapitalBalanceModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<RichCapitalBalanceModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    RichCapitalBalanceModel amountModel = response.getData();
                    // Status "20" shows the redeem figure. Any other status, including null, shows
                    // recycle. Either one replaces the amount that initViews took from the intent.
                    if ("20".equals(exchangeStatus)){
                        //已兑换
                        exchangeAmount.setText(DateUtils.formatAmount(amountModel.redeem));
                    }else {
                        //已回收
                        exchangeAmount.setText(DateUtils.formatAmount(amountModel.recycle));
                    }
                } else {
                    ToastUtils2.showToast(Application.getInstance(), response.getMessage());
                }
            }
        });
    }

    //筛选弹窗
    public final void showFilterPopup() {
        // A new popup is built on every tap. The dismiss listener sets the field back to null, and
        // setSelectedIndex marks the last choice, so the selection is kept across rebuilds.
        filterPopup = MenuPopup.builder().setDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (filterPopup != null) {
                    filterPopup.dismiss();
                }
                filterPopup = null;
            }
        }).setItemListener(new MenuPopup.ItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                // The first label is shown in the header as the placeholder text "状态" instead of
                // as itself. Every other label is shown as it is.
                filterIndex = index;
                String rich_type = filterLabels.get(index);
                if ("全部".equals(rich_type)){
                    rich_type = "状态";
                }
                richType.setText(rich_type);
                //根据下标获取兑换状态
                page = 1;
                // filterValues is indexed in parallel with filterLabels, so both lists must have
                // the same length. The chosen value also decides which balance loadCapitalBalance
                // shows on its next call.
                exchangeStatus = filterValues.get(index);
                loadPage(page, 10);
            }
        }).setItems(filterLabels).setSelectedIndex(filterIndex).build(this);
        // The popup opens directly below the status header, with no offset.
        filterPopup.showAsDropDown(richType, 0, 0);
    }

    //加载兑换记录列表
    public final void loadPage(final int curPage, int pageSize) {
        RichExchangesReq req = new RichExchangesReq();
        req.limit = pageSize;
        req.page = curPage;
        // sord carries the direction ("asc" or "desc") and sidx carries the field name.
        // exchangeStatus is null if the intent had no such extra.
        req.sord = sortOrder;
        req.sidx = sortField;
        req.exchangeStatus = exchangeStatus;
        exchangeApi.searchExchanges(req, new PageDataCallback<RichExchangesModel>(RichExchangesModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(WealthExchangeListActivity.this, e.getMessage());
                // Both finish calls are made because the callback cannot tell whether a refresh or
                // a load-more started the request.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<RichExchangesModel> response, int id) {
                super.onResponse(response, id);
                // A failed response keeps the current rows and shows the server message. A null
                // list keeps the rows without any message.
                if (response.isSuccess()) {
                    List<RichExchangesModel> pageList = response.getDatas();
                    if (pageList != null) {
                        // This checks curPage, the page this request asked for. A first-page
                        // response clears the rows even when the new page is empty.
                        if (curPage == 1) {
                            exchangeList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // Each non-empty page is appended and sets page to the one after it. For
                        // example, after page 1 loads, page becomes 2 and load-more asks for 2. An empty page
                        // leaves page unchanged, so the next load-more asks for the same page
                        // again.
                        if (!pageList.isEmpty()) {
                            exchangeList.addAll(pageList);
                            adapter.notifyDataSetChanged();
                            page = curPage + 1;
                        }
                    }
                } else {
                    ToastUtils2.showToast(WealthExchangeListActivity.this, response.getMessage());
                }
                // This comes after both branches, so the spinners stop after every response,
                // successful or not.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 初始化UI
     */
    public final void initViews() {
        Intent intent = getIntent();
        exchangeStatus = intent.getStringExtra("exchangeStatus");
        withdrawnCash = intent.getBooleanExtra("withdrawnCash", false);
        // The amount extra defaults to 0. It is shown until loadCapitalBalance returns and
        // replaces it.
        double amount = intent.getDoubleExtra("amount", 0);
        exchangeAmount.setText(DateUtils.formatAmount(amount));
        //设置标题和列表项
        if ("20".equals(exchangeStatus) ) {
            // Titles and filter options are set only for status "20" and "100". Any other status,
            // including null, keeps the layout's titles and leaves filterLabels and filterValues
            // null.
            exchangeType.setText("已兑换权益");
            exchangeTitle.setText("已兑换权益");
            //设置筛选项和值
            filterLabels = Arrays.asList("全部", "已兑换");
            filterValues = Arrays.asList("20", "20");
        } else if ("100".equals(exchangeStatus)) {
            filterValues = Arrays.asList("100", "100");
            // withdrawnCash changes only the titles and labels here, and it is also passed to the
            // adapter. The filter values stay "100" either way.
            if (withdrawnCash) {
                exchangeType.setText("已提现福利金");
                exchangeTitle.setText("已提现福利金");
                //设置筛选项
                filterLabels = Arrays.asList("全部", "已提现");
            } else {
                exchangeType.setText("已回收");
                exchangeTitle.setText("已回收");
                //设置筛选项
                filterLabels = Arrays.asList("全部", "已回收");
            }
        }

        //初始化信息列表
        exchangeList = new ArrayList<>();
        // loadPage only changes exchangeList in place and then calls notifyDataSetChanged, so the
        // adapter and this field must refer to the same list.
        adapter = new WealthExchangeAdapter(R.layout.item_wealth_exchange, exchangeList, withdrawnCash);
        exchangeRv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The size check skips clicks on positions that are no longer in the list, for
                // example after a refresh has just cleared it.
                if (exchangeList != null && exchangeList.size() > position) {
                    RichExchangesModel model = exchangeList.get(position);
                    // The record row copies the document number. Any other child view starts a recycle
                    // request for that row's seqId.
                    if (R.id.item_wealth_exchange_record == view.getId()) {
                        if (model != null && !TextUtils.isEmpty(model.exchangeDocno)) {
                            ClipboardHelper.getInstance().copyText(model.exchangeDocno);
                            ToastUtils2.showToast(Application.getInstance(), "复制成功");
                        }
                    }else {
                        requestRecycleUrl(model.seqId);
                    }
                }
            }
        });

        // Pull-to-refresh restarts at page 1. Load-more below uses page as loadPage last advanced
        // it.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                //加载第一页
                loadPage(page, 10);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPage(page, 10);
            }
        });
    }

    /**
     * 请求回收链接
     * @param seqId 权益ID
     */
    public final void requestRecycleUrl(Long seqId) {
        // On success this opens the web view with titleType "2". The web view treats any value
        // other than "1" as the recycle title.
        exchangeApi.recycleRichCapital(seqId, new SingleDataCallback<RichRecycleModel>(RichRecycleModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<RichRecycleModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    RichRecycleModel richCapitalBalanceModel = response.getData();
                    Intent intent = new Intent();
                    intent.setClass(WealthExchangeListActivity.this, WealthExchangeWebViewActivity.class);
                    intent.putExtra("titleType", "2");
                    intent.putExtra("url", richCapitalBalanceModel.recycleUrl);
                    startActivity(intent);
                } else {
                    // Falls back to the fixed text "回收失败" when the server gives no message.
                    ToastUtils2.showToast(Application.getInstance(), TextUtils.isEmpty(response.getMessage()) ? "回收失败" : response.getMessage());
                }
            }
        });
    }
}
