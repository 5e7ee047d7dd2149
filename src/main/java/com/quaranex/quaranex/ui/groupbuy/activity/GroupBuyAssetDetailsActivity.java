/*
 * Shows a paged list of group-buy capital records, fetched ten per page through
 * ApiClient.searchGroupBuyCapitals and sorted by capitalTime descending. onStart, pull-to-refresh
 * and both filter confirms reset page to 1 before loadCapitals; load-more reuses the current page,
 * which each non-empty response advances. Two bottom sheets edit the filters: the time sheet keeps
 * a picked preset index and pending dates until confirm copies them into timeFilter, startDate and
 * endDate, and the amount sheet parses minimum and maximum amounts. A sequence counter lets only
 * the newest request's response touch the list and page.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.api.ApiClient;
import app.common.DateUtils;
import app.common.ToastUtils2;

import picker.DatePickerDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyCapitalsModel;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyCapitalsReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyAssetDetailsAdapter;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyMemberSearchTimeAdapter;
import com.quaranex.quaranex.widget.LastInputEditText;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 团购模块：资产明细页面
 */
public class GroupBuyAssetDetailsActivity extends BaseActivity {

    /**
     * Bound views are assigned by GroupBuyAssetDetailsActivity_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.asset_rv)
    public RecyclerView assetRv;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * Created in onCreate before initList, so every loadCapitals call can use it.
     */
    public ApiClient requestClient;

    /**
     * loadCapitals clears and appends to this list in place and then calls notifyDataSetChanged on
     * the adapter that initList built from it.
     */
    public List<GroupBuyCapitalsModel> capitalList;
    public GroupBuyAssetDetailsAdapter adapter;

    public QMUIBottomSheet amountSheet;
    /**
     * A null bound is sent as an unset field; confirmAmountFilter sets null for an empty edit box.
     */
    public Double minAmount;
    public Double maxAmount;

    public QMUIBottomSheet timeSheet;
    /**
     * Code of the applied time preset; when null or empty, loadCapitals sends startDate and
     * endDate instead of a preset.
     */
    public String timeFilter;
    public String startDate;
    public String endDate;
    /**
     * Dates picked in the open time sheet, written by the two date listeners; confirmTimeFilter
     * copies them into startDate and endDate.
     */
    public String pendingStartDate;
    public String pendingEndDate;
    /**
     * Position of the applied preset in the seven-entry list; 0 is the entry with an empty code.
     */
    public int timeFilterIndex;
    // Preset chosen in the sheet, applied only on confirm
    private int pickedIndex;

    /**
     * Next page to request; it is advanced only by a response that holds records.
     */
    public int page = 1;
    /**
     * Incremented on every request so a response can tell whether a newer request was sent after
     * it.
     */
    private int requestSeq;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestClient = new ApiClient(this);

        initList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_asset_details;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every return to the foreground, always from page 1 so that returning to this
        // screen refreshes the list.
        page = 1;
        loadCapitals();
    }

    /**
     * Both filter buttons reach this method through the binding class's debounced click listeners.
     */
    @OnClick({R.id.time_filter_button, R.id.amount_filter_button})
    public void onClick(View view) {
        int vid = view.getId();
        if (R.id.time_filter_button == vid) {
            toggleTimeSheet();
        } else if (R.id.amount_filter_button == vid) {
            toggleAmountSheet();
        }
    }

    /**
     * 初始化列表视图
     */
    public final void initList() {
        // The list is created once here; loadCapitals relies on this same instance staying
        // attached to the adapter.
        capitalList = new ArrayList<>();
        adapter = new GroupBuyAssetDetailsAdapter(R.layout.layout_group_buy_asset_details_item, capitalList);
        assetRv.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh starts again from the first page so that the response replaces
                // the list rather than appending to it.
                page = 1;
                loadCapitals();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more leaves page as it is, since the previous non-empty response already
                // moved it past the last page shown.
                loadCapitals();
            }
        });
    }

    public final void loadCapitals() {
        // seq is captured here and compared in onResponse: after a refresh (seq 1) and a quick
        // load-more (seq 2), the response to request 1 is dropped.
        final int seq = ++requestSeq;
        QueryGroupBuyCapitalsReq req = new QueryGroupBuyCapitalsReq();
        req.page = page;
        req.limit = 10;

        // A preset takes precedence: when timeFilter has a code, the stored dates are not sent at
        // all.
        if (TextUtils.isEmpty(timeFilter)) {
            req.capitalStartTime = startDate;
            req.capitalEndTime = endDate;
        } else {
            req.timeFilter = timeFilter;
        }

        req.lessEqualAmount = maxAmount;
        req.greateEqualAmount = minAmount;

        // Newest capital records come first.
        req.sidx = "capitalTime";
        req.sord = "desc";
        requestClient.searchGroupBuyCapitals(req, new PageDataCallback<GroupBuyCapitalsModel>(GroupBuyCapitalsModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the error text is toasted and both indicators stop; page is
                // unchanged, so the next load-more asks for the same page again.
                super.onError(call, e, id);
                ToastUtils2.showTextToast(Application.getInstance(), e.getLocalizedMessage());
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<GroupBuyCapitalsModel> data, int id) {
                super.onResponse(data, id);
                // A newer request has replaced this one; its response owns the list and page.
                if (seq != requestSeq) return;
                if (data.isSuccess()) {
                    List<GroupBuyCapitalsModel> records = data.getDatas();
                    if (records != null) {
                        // Because every reset of page is followed by a new request that bumps
                        // requestSeq, page here still holds the value this request was sent with.
                        if (page == 1) {
                            capitalList.clear();
                            adapter.notifyDataSetChanged();
                            if (records.isEmpty()) {
                                // The empty view is set only when the first page comes back with
                                // no records.
                                adapter.setEmptyView(R.layout.layout_group_buy_list_empty_view);
                            }
                        }
                        capitalList.addAll(records);
                        adapter.notifyDataSetChanged();
                        if (!records.isEmpty()) {
                            // Example: a response for page 3 with ten records moves page to 4; an
                            // empty response leaves it at 3.
                            page++;
                        }
                    }
                } else {
                    ToastUtils2.showTextToast(Application.getInstance(), data.getMessage());
                }

                // Both indicators are stopped whichever one started the load, including when the
                // server reports failure.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 点击时间筛选，显示筛选视图
     */
    public final void toggleTimeSheet() {
        // The sheet is built lazily and set to null by its dismiss listener, so each opening
        // rebuilds the view from the applied values and any unconfirmed choice is discarded.
        if (timeSheet == null) {
            timeSheet = new QMUIBottomSheet(this);
            final View view = getLayoutInflater().inflate(R.layout.layout_group_buy_asset_amount_time_filter, null);

            final LinearLayoutCompat customDateLayout = view.findViewById(R.id.custom_date_layout);
            final LinearLayoutCompat dateRangeLayout = view.findViewById(R.id.date_range_layout);
            final RecyclerView timeRv = view.findViewById(R.id.time_rv);

            final AppCompatTextView startDateText = view.findViewById(R.id.start_date);
            final AppCompatTextView endDateText = view.findViewById(R.id.end_date);
            // Each pair holds a label and a preset code; index 0 has an empty code, which makes
            // loadCapitals use the date range.
            final List<Pair<String, String>> timeSearchList = new ArrayList<>();
            timeSearchList.add(new Pair("不限", ""));
            timeSearchList.add(new Pair("1天内", "1D"));
            timeSearchList.add(new Pair("3天内", "3D"));
            timeSearchList.add(new Pair("本周", "W"));
            timeSearchList.add(new Pair("本月", "M"));
            timeSearchList.add(new Pair("上个月", "LM"));
            timeSearchList.add(new Pair("近3个月", "3M"));

            GroupBuyMemberSearchTimeAdapter adapter = new GroupBuyMemberSearchTimeAdapter(R.layout.layout_group_buy_search_time_filter, timeSearchList);
            timeRv.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                    // A tap only highlights the entry and records it in pickedIndex; the date
                    // range row is shown only for index 0.
                    pickedIndex = position;
                    adapter.setSelectedPosition(pickedIndex);
                    dateRangeLayout.setVisibility(position > 0 ? View.GONE : View.VISIBLE);
                }
            });
            // The sheet opens on the applied preset, so pickedIndex starts equal to
            // timeFilterIndex.
            pickedIndex = timeFilterIndex;
            adapter.setSelectedPosition(timeFilterIndex);
            dateRangeLayout.setVisibility(timeFilterIndex > 0 ? View.GONE : View.VISIBLE);

            // Without a complete applied range, the pending dates start empty. Otherwise the
            // pending dates take the stored dates, which are shown with the hint layout hidden.
            if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
                pendingStartDate = "";
                pendingEndDate = "";
            } else {
                pendingStartDate = startDate;
                pendingEndDate = endDate;
                customDateLayout.setVisibility(View.GONE);
                startDateText.setText(startDate);
                endDateText.setText(endDate);
            }
            startDateText.setOnClickListener((v) -> showStartDatePicker(startDateText, customDateLayout, v));
            endDateText.setOnClickListener((v) -> showEndDatePicker(endDateText, customDateLayout, v));

            // Reset, confirm and cancel get the sheet's own views and preset list through these
            // lambdas.
            view.findViewById(R.id.reset_button).setOnClickListener((v) -> resetTimeFilter(startDateText, endDateText, adapter, customDateLayout, dateRangeLayout, v));
            view.findViewById(R.id.determine_button).setOnClickListener((v) -> confirmTimeFilter(timeSearchList, v));
            view.findViewById(R.id.cancel_button).setOnClickListener((v) -> dismissTimeSheet(v));

            timeSheet.addContentView(view);
            timeSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the field forces the next toggleTimeSheet call to build a fresh
                    // sheet; this also runs after confirm dismisses the sheet.
                    if (timeSheet != null) {
                        timeSheet = null;
                    }
                }
            });
        }

        if (timeSheet.isShowing()) {
            timeSheet.dismiss();
        } else {
            timeSheet.show();
        }
    }

    /**
     * 显示开始日期选择器
     */
    private void showStartDatePicker(final AppCompatTextView startDateText, final LinearLayoutCompat customDateLayout, View view) {
        // The wheel covers 2022-01-01 to today and starts on the applied startDate when there is
        // one, otherwise on today; a date picked but not yet confirmed is not used as the start
        // position.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this);
        DateWheelLayout wheelLayout = datePickerDialog.getWheelLayout();
        wheelLayout.setDateMode(0);
        wheelLayout.setDateLabel("年", "月", "日");
        wheelLayout.setRange(DateEntity.target(2022, 1, 1), DateEntity.today(),
                TextUtils.isEmpty(startDate) ? DateEntity.today() : DateEntity.target(DateUtils.parseDate(startDate, "yyyy-MM-dd")));

        wheelLayout.setCurtainEnabled(true);
        wheelLayout.setCurtainColor(0x00FFFFFF);
        wheelLayout.setIndicatorEnabled(true);
        // Sizes are given in pixels: 2 is multiplied by the screen density, so at density 3 the
        // indicator is 6 pixels; text uses 14 times scaledDensity.
        wheelLayout.setIndicatorSize(2 * view.getResources().getDisplayMetrics().density);

        wheelLayout.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        wheelLayout.setSelectedTextColor(0xFF9B6EC8);

        // The listener writes pendingStartDate and updates the sheet's start-date text; applying
        // it is left to confirmTimeFilter.
        datePickerDialog.setOnDateSetListener(new AssetDetailsStartDateListener(this, startDateText, customDateLayout));
        datePickerDialog.getWheelLayout().setResetWhenLinkage(false);
        datePickerDialog.show();
    }

    /**
     * 显示结束日期选择器
     */
    private void showEndDatePicker(final AppCompatTextView endDateText, final LinearLayoutCompat customDateLayout, View view) {
        // Same wheel setup as showStartDatePicker, but the start position comes from the applied
        // endDate and the result goes to pendingEndDate.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this);
        DateWheelLayout wheelLayout = datePickerDialog.getWheelLayout();
        wheelLayout.setDateMode(0);
        wheelLayout.setDateLabel("年", "月", "日");
        wheelLayout.setRange(DateEntity.target(2022, 1, 1), DateEntity.today(),
                TextUtils.isEmpty(endDate) ? DateEntity.today() : DateEntity.target(DateUtils.parseDate(endDate, "yyyy-MM-dd")));

        wheelLayout.setCurtainEnabled(true);
        wheelLayout.setCurtainColor(0x00FFFFFF);
        wheelLayout.setIndicatorEnabled(true);
        wheelLayout.setIndicatorSize(2 * view.getResources().getDisplayMetrics().density);

        wheelLayout.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        wheelLayout.setSelectedTextColor(0xFF9B6EC8);

        // AssetDetailsEndDateListener stores the picked date only as pending; confirmTimeFilter
        // applies it.
        datePickerDialog.setOnDateSetListener(new AssetDetailsEndDateListener(this, endDateText, customDateLayout));
        datePickerDialog.getWheelLayout().setResetWhenLinkage(false);
        datePickerDialog.show();
    }

    // 重置时间筛选
    private void resetTimeFilter(final AppCompatTextView startDateText, final AppCompatTextView endDateText, GroupBuyMemberSearchTimeAdapter adapter, LinearLayoutCompat customDateLayout, LinearLayoutCompat dateRangeLayout, View view) {
        // Applied and pending time state are both cleared at once, but nothing is reloaded here;
        // the list keeps its rows until the next load.
        startDate = "";
        endDate = "";
        pendingStartDate = "";
        pendingEndDate = "";
        timeFilterIndex = 0;
        pickedIndex = 0;
        timeFilter = "";
        // The date texts return to their initial strings, and customDateLayout is shown again
        // because there is no range to display.
        startDateText.setText(R.string.date_start_init);
        endDateText.setText(R.string.date_end_init);
        adapter.setSelectedPosition(timeFilterIndex);
        customDateLayout.setVisibility(View.VISIBLE);
        dateRangeLayout.setVisibility(View.VISIBLE);
    }

    // 确定时间筛选
    private void confirmTimeFilter(List<Pair<String, String>> timeSearchList, View view) {
        // A range must be given in full or not at all; a half-filled range only shows a toast and
        // leaves every applied value unchanged.
        if (!TextUtils.isEmpty(pendingStartDate) && TextUtils.isEmpty(pendingEndDate)) {
            ToastUtils2.showResToast(Application.getInstance(), R.string.date_start_empty);
            return;
        }
        if (!TextUtils.isEmpty(pendingEndDate) && TextUtils.isEmpty(pendingStartDate)) {
            ToastUtils2.showResToast(Application.getInstance(), R.string.date_end_empty);
            return;
        }

        // timeFilterIndex must lie within the seven-entry preset list. The preset is stored only
        // after the date checks above pass.
        timeFilterIndex = pickedIndex;
        // Example: picking "本周" at index 3 stores "W"; index 0 stores "", and loadCapitals then
        // sends startDate and endDate.
        timeFilter = timeSearchList.get(timeFilterIndex).second;
        // The pending dates are stored even with a preset chosen, but loadCapitals ignores them
        // while timeFilter has a code.
        startDate = pendingStartDate;
        endDate = pendingEndDate;

        if (timeSheet.isShowing()) {
            timeSheet.dismiss();
        }
        // A new filter starts from the first page so that the response replaces the list.
        page = 1;
        loadCapitals();
    }

    // 关闭时间筛选打开的 BottomSheet
    private void dismissTimeSheet(View view) {
        // Dismissing without confirming leaves the applied filter as it is; the rebuild on the
        // next opening resets pickedIndex and the pending dates.
        if (timeSheet.isShowing()) {
            timeSheet.dismiss();
        }
    }

    /**
     * 点击金额筛选，显示筛选视图
     */
    public final void toggleAmountSheet() {
        // Built lazily and set to null on dismiss like the time sheet, so each opening refills the
        // edit boxes from the applied bounds.
        if (amountSheet == null) {
            amountSheet = new QMUIBottomSheet(this);
            final View view = getLayoutInflater().inflate(R.layout.layout_group_buy_asset_amount_filter, null);
            amountSheet.addContentView(view);
            final LastInputEditText minAmountEdit = view.findViewById(R.id.min_amount_edit);
            final LastInputEditText maxAmountEdit = view.findViewById(R.id.max_amount_edit);
            if (minAmount != null) {
                // String.valueOf on a Double always shows a decimal part, so an applied bound of 5
                // appears as "5.0".
                minAmountEdit.setText(String.valueOf(minAmount));
            }
            if (maxAmount != null) {
                maxAmountEdit.setText(String.valueOf(maxAmount));
            }

            view.findViewById(R.id.reset_button).setOnClickListener((v) -> resetAmountFilter(minAmountEdit, maxAmountEdit, v));
            view.findViewById(R.id.determine_button).setOnClickListener((v) -> confirmAmountFilter(minAmountEdit, maxAmountEdit, v));
            view.findViewById(R.id.cancel_button).setOnClickListener((v) -> dismissAmountSheet(v));

            amountSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (amountSheet != null) {
                        amountSheet = null;
                    }
                }
            });
        }

        if (amountSheet.isShowing()) {
            amountSheet.dismiss();
        } else {
            amountSheet.show();
        }
    }

    // 重置金额筛选
    private void resetAmountFilter(final LastInputEditText minAmountEdit, final LastInputEditText maxAmountEdit, View view) {
        // Clears the edit boxes and both applied bounds right away; the list is reloaded only by a
        // later load such as a confirm.
        minAmountEdit.setText("");
        maxAmountEdit.setText("");

        minAmount = null;
        maxAmount = null;
    }

    // 确定金额筛选
    private void confirmAmountFilter(final LastInputEditText minAmountEdit, final LastInputEditText maxAmountEdit, View view) {
        try {
            String minAmountStr = minAmountEdit.getText().toString();
            // Example: "12.5" becomes 12.5, and an empty box becomes null, which leaves that bound
            // off the request.
            if (!TextUtils.isEmpty(minAmountStr)) {
                minAmount = Double.parseDouble(minAmountStr);
            } else {
                minAmount = null;
            }
            String maxAmountStr = maxAmountEdit.getText().toString();
            if (!TextUtils.isEmpty(maxAmountStr)) {
                maxAmount = Double.parseDouble(maxAmountStr);
            } else {
                maxAmount = null;
            }
        } catch (NumberFormatException e) {
            // Text such as "." or "-" is no amount: a toast is shown, the sheet stays open and
            // nothing is reloaded.
            ToastUtils2.showTextToast(Application.getInstance(), "请输入正确的金额");
            return;
        }

        // Dismissing the sheet also sets amountSheet to null through its dismiss listener.
        if (amountSheet.isShowing()) {
            amountSheet.dismiss();
        }
        // 重新筛选，重置页码
        page = 1;
        loadCapitals();
    }

    // 关闭金额筛选打开的 BottomSheet
    private void dismissAmountSheet(View view) {
        // Cancel closes the sheet without touching minAmount or maxAmount.
        if (amountSheet.isShowing()) {
            amountSheet.dismiss();
        }
    }
}
