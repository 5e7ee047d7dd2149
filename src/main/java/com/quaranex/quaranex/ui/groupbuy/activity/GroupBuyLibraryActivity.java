/*
 * Shows a paged, pull-to-refresh list of group-buy rules, limited to the type passed in the
 * launching intent when one is given, and opens the kaituan screen with the tapped item's seqId.
 * Every list change goes through loadData, which builds a request from the shared sort, keyword
 * and filter fields plus a page number, then replaces the list for page 1 or appends for later
 * pages. A bottom sheet edits a time preset and a start/end date range as pending values, which
 * the two date listeners write back through the package-private accessors. confirmFilter checks
 * those values, copies them into the applied fields and reloads from page 1. A request counter
 * keeps a superseded request's response from touching the list.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.quaranex.quaranex.model.groupbuy.GroupBuyLibraryModel;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyRulesReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyLibraryAdapter;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyMemberSearchTimeAdapter;

import app.api.ShopApi;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.List;

import app.common.DateUtils;
import app.common.ToastUtils2;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class GroupBuyLibraryActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.lib_title)
    AppCompatTextView libTitle;
    @BindView(R.id.all_lib)
    AppCompatTextView allLib;
    @BindView(R.id.lib_sales)
    AppCompatTextView libSales;
    @BindView(R.id.lib_rv)
    RecyclerView libRv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private ShopApi api;
    private List<GroupBuyLibraryModel> libraries;
    private GroupBuyLibraryAdapter adapter;

    /**
     * Sort, keyword and filter fields start as null and are filled in only by the click handlers
     * and the filter sheet; loadData copies whatever they hold into each request.
     */
    private final String ASC_ORDER = "asc";
    private final String DESC_ORDER = "desc";
    private final String DEFAULT_SORT_FIELD = "groupbuyOrderqty";
    /**
     * Next page to request; loadData moves it forward only after a non-empty page arrives.
     */
    private int page = 1;
    private String sortOrder, groupType, keyword, sortField;
    private String startDate, endDate;
    private String timeFilter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_library;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = new ShopApi(this);
        // An empty or absent type lists every library and keeps the all-libraries view; "SLP"
        // selects one title and any other non-empty value selects the other, with the
        // all-libraries view hidden.
        groupType = getIntent().getStringExtra("group_type_key");
        if (TextUtils.isEmpty(groupType)) {
            libTitle.setText(R.string.group_buy_option_all_lib);
        } else {
            allLib.setVisibility(View.GONE);
            if ("SLP".equals(groupType)) {
                libTitle.setText(R.string.group_buy_option_big_lib);
            } else {
                libTitle.setText(R.string.group_buy_option_daily_lib);
            }
        }
        initAdapter();
        // First load runs before the refresh listeners are attached, using page 1 and the
        // still-empty sort and filter fields.
        loadData(page);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 so the response replaces the list rather than
                // appending to it.
                page = 1;
                loadData(page);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses the current page, which a previous non-empty response already
                // advanced, so no increment happens here.
                loadData(page);
            }
        });
    }

    private void initAdapter() {
        libraries = new ArrayList<>();
        adapter = new GroupBuyLibraryAdapter(R.layout.item_layout_group_buy_library, libraries);
        libRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Guards against a position past the end of the backing list before reading it.
                if (position < libraries.size()) {
                    GroupBuyLibraryModel model = libraries.get(position);
                    Intent intent = new Intent();
                    intent.setClass(GroupBuyLibraryActivity.this, GroupBuyKaituanActivity.class);
                    intent.putExtra("seqId", model.seqId);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The page number comes in as a parameter, and onResponse tests it to decide whether to clear
     * the list. Only the response to the latest request is applied.
     */
    private int requestSeq;

    private void loadData(int page_) {
        // Each call takes a new number; a response whose number no longer matches requestSeq is
        // dropped, e.g. a sort tap (seq 3) followed by a search (seq 4) drops the sort response.
        final int seq = ++requestSeq;
        QueryGroupBuyRulesReq req = new QueryGroupBuyRulesReq();
        req.groupbuyType = groupType;
        req.page = page_;
        // Fixed page size of 10 rows per request.
        req.limit = 10;
        req.sord = sortOrder;
        req.sidx = sortField;
        req.startdate = startDate;
        req.endDate = endDate;
        req.keywords = keyword;
        req.timeFilter = timeFilter;
        api.searchGroupBuyRules(req, new PageDataCallback<GroupBuyLibraryModel>(GroupBuyLibraryModel.class){
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showMessage(GroupBuyLibraryActivity.this, e.getMessage());
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<GroupBuyLibraryModel> response, int id) {
                super.onResponse(response, id);
                if (seq != requestSeq) {
                    return;
                }
                if (response.isSuccess()) {
                    List<GroupBuyLibraryModel> datas = response.getDatas();
                    if (datas != null) {
                        // Tests the page passed in, not the field, so a page-1 load replaces the
                        // list even if the field has changed since.
                        if (page_ == 1) {
                            libraries.clear();
                            adapter.notifyDataSetChanged();
                        }
                        libraries.addAll(datas);
                        adapter.notifyDataSetChanged();
                        // An empty page leaves the field unchanged; for example, after page 2
                        // returns nothing, the next load-more asks for page 2 again.
                        if (!datas.isEmpty()) {
                            GroupBuyLibraryActivity.this.page = page_ + 1;
                        }
                    }
                } else {
                    ToastUtils2.showMessage(GroupBuyLibraryActivity.this, response.getMessage());

                }
                // Both finish calls run on success and failure so whichever spinner is active
                // stops.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();

            }
        });
    }

    @OnClick(R.id.lib_sales)
    public void onClickBtnSort(View view) {
        switch (view.getId()) {
            case R.id.lib_sales:
                // Starts from null, so the first tap gives desc and later taps alternate asc and
                // desc.
                sortOrder = DESC_ORDER.equals(sortOrder) ? ASC_ORDER : DESC_ORDER;
                page = 1;
                // The sort field is set only here, so requests before the first sales tap carry a
                // null sort field.
                sortField = DEFAULT_SORT_FIELD;
                loadData(page);
                Drawable drawable = ASC_ORDER.equals(sortOrder) ?
                        ContextCompat.getDrawable(this, R.drawable.sort_sales_pos) :
                        ContextCompat.getDrawable(this, R.drawable.sort_sales_neg);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so a fixed 21
                // by 30 pixel box is set first.
                drawable.setBounds(0, 0, 21, 30);
                libSales.setCompoundDrawables(null, null, drawable, null);
                break;
        }
    }


    /**
     * Built lazily by toggleFilterSheet and set back to null when the sheet is dismissed.
     */
    private QMUIBottomSheet filterSheet;
    /**
     * Pending dates are written by the date listeners and become the applied startDate and endDate
     * only in confirmFilter.
     */
    private String pendingStartDate;
    private String pendingEndDate;
    /**
     * Applied index into the preset list; index 0 shows the time hint and higher indexes hide it.
     */
    private int timeFilterIndex = 0;
    // Preset chosen in the sheet, applied only on confirm
    private int pickedIndex;

    /**
     * Package-private accessors used by StartDatePickListener and EndDatePickListener to store and
     * read back the picked dates.
     */
    String getPendingStartDate() {
        return pendingStartDate;
    }

    void setPendingStartDate(String pendingStartDate) {
        this.pendingStartDate = pendingStartDate;
    }

    String getPendingEndDate() {
        return pendingEndDate;
    }

    void setPendingEndDate(String pendingEndDate) {
        this.pendingEndDate = pendingEndDate;
    }

    /**
     * 打开筛选弹窗，已打开时关闭
     */
    private void toggleFilterSheet() {
        // The panel is rebuilt whenever the sheet was dismissed, because the dismiss listener
        // clears the field, so every opening starts from the applied filter and unconfirmed picks
        // are dropped.
        if (filterSheet == null) {
            filterSheet = new QMUIBottomSheet(this);
            View panel = getLayoutInflater().inflate(R.layout.layout_group_buy_library_filter_sheet, null);
            LinearLayoutCompat rangeHint = panel.findViewById(R.id.layout_date_range_hint);
            LinearLayoutCompat timeHint = panel.findViewById(R.id.layout_time_hint);
            RecyclerView timeRange = panel.findViewById(R.id.time_range);
            AppCompatTextView startDate = panel.findViewById(R.id.start_date);
            AppCompatTextView endDate = panel.findViewById(R.id.end_date);
            // Each pair holds a display label and the code sent as timeFilter; confirmFilter reads
            // the code by the picked index, so the order here defines the indexes.
            List<Pair<String, String>> timeDropList = new ArrayList<>();
            timeDropList.add(new Pair<>("不限", ""));
            timeDropList.add(new Pair<>("1天内", "1D"));
            timeDropList.add(new Pair<>("3天内", "3D"));
            timeDropList.add(new Pair<>("本周", "W"));
            timeDropList.add(new Pair<>("本月", "M"));
            timeDropList.add(new Pair<>("上个月", "LM"));
            timeDropList.add(new Pair<>("近3个月", "3M"));
            GroupBuyMemberSearchTimeAdapter dropTimeAdapter = new GroupBuyMemberSearchTimeAdapter(R.layout.holder_group_buy_member_search_time_item, timeDropList);
            timeRange.setAdapter(dropTimeAdapter);
            // A tap only moves the highlight and records pickedIndex; the applied filter is
            // unchanged until confirm.
            dropTimeAdapter.setOnItemClickListener((adapter1, v, position) -> {
                pickedIndex = position;
                dropTimeAdapter.setSelectedPosition(pickedIndex);

                timeHint.setVisibility(position > 0 ? View.GONE : View.VISIBLE);
            });


            // Seeds the sheet from the applied preset so reopening shows the last confirmed
            // choice.
            pickedIndex = timeFilterIndex;
            dropTimeAdapter.setSelectedPosition(timeFilterIndex);
            timeHint.setVisibility(timeFilterIndex > 0 ? View.GONE : View.VISIBLE);

            // If either applied date is missing, both pending dates are cleared. Otherwise the
            // pending dates take the applied range, which the panel shows with its hint hidden.
            if (TextUtils.isEmpty(this.startDate) || TextUtils.isEmpty(this.endDate)) {
                pendingStartDate = "";
                pendingEndDate = "";
            } else {
                pendingStartDate = this.startDate;
                pendingEndDate = this.endDate;
                rangeHint.setVisibility(View.GONE);
                startDate.setText(this.startDate);
                endDate.setText(this.endDate);
            }

            // The lambdas keep the panel's own views, so picked dates are written into this
            // panel's text fields.
            startDate.setOnClickListener(v -> showStartDatePicker(startDate, rangeHint, v));
            endDate.setOnClickListener(v -> showEndDatePicker(endDate, rangeHint, v));

            panel.findViewById(R.id.reset).setOnClickListener(v -> resetFilter(startDate, endDate, dropTimeAdapter, rangeHint, timeHint, v));


            panel.findViewById(R.id.confirm).setOnClickListener(v -> confirmFilter(timeDropList, v));
            panel.findViewById(R.id.cancel).setOnClickListener(this::cancelFilter);
            filterSheet.addContentView(panel);
            // Clearing the reference on any dismiss, including cancel and confirm, forces the next
            // toggle to build a fresh panel.
            filterSheet.setOnDismissListener(dialog -> {
                if (filterSheet != null) {
                    filterSheet = null;
                }
            });
        }
        // The same call closes an open sheet and opens a closed one.
        if (filterSheet.isShowing()) {
            filterSheet.dismiss();
        } else {
            filterSheet.show();
        }
    }

    private void cancelFilter(View v) {
        if (filterSheet.isShowing()) {
            filterSheet.dismiss();
        }
    }

    private void confirmFilter(List<Pair<String, String>> timeDropList, View v) {
        // Having exactly one date set shows a toast and returns with the sheet still open and
        // nothing applied; both empty or both set passes.
        if (!TextUtils.isEmpty(pendingStartDate) && TextUtils.isEmpty(pendingEndDate)) {
            ToastUtils2.showResource(Application.getInstance(), R.string.common_date_range_error_please_choose_end_date);
            return;
        }
        if (!TextUtils.isEmpty(pendingEndDate) && TextUtils.isEmpty(pendingStartDate)) {
            ToastUtils2.showResource(Application.getInstance(), R.string.common_date_range_error_please_choose_start_date);
            return;
        }

        this.timeFilterIndex = pickedIndex;
        // The code sent to the server comes from the preset list by index, e.g. index 2 sends
        // "3D".
        this.timeFilter = timeDropList.get(timeFilterIndex).second;
        this.startDate = pendingStartDate;
        this.endDate = pendingEndDate;
        if (filterSheet.isShowing()) {
            filterSheet.dismiss();
        }
        // 触发搜索
        page = 1;
        // Filter changes restart paging so the page-1 response replaces the list.
        loadData(page);
    }

    /**
     * Clears both the applied and the pending filter and restores the hints, but does not reload
     * or close the sheet; the cleared values reach the server on the next load, such as a confirm
     * or a refresh.
     */
    private void resetFilter(AppCompatTextView startDate, AppCompatTextView endDate, GroupBuyMemberSearchTimeAdapter dropTimeAdapter, LinearLayoutCompat rangeHint, LinearLayoutCompat timeHint, View v) {
        this.startDate = "";
        this.endDate = "";
        this.pendingStartDate = "";
        this.pendingEndDate = "";
        this.timeFilterIndex = 0;
        this.pickedIndex = 0;
        this.timeFilter = "";

        startDate.setText(R.string.group_buy_search_start_date_hint);
        endDate.setText(R.string.group_buy_search_end_date_hint);
        dropTimeAdapter.setSelectedPosition(timeFilterIndex);
        rangeHint.setVisibility(View.VISIBLE);
        timeHint.setVisibility(View.VISIBLE);
    }

    private void showEndDatePicker(AppCompatTextView endDate, LinearLayoutCompat rangeHint, View v) {
        DatePickerDialog dialog = new DatePickerDialog(this);
        DateWheelLayout wheelLayout = dialog.getWheelLayout();
        wheelLayout.setDateMode(0);
        wheelLayout.setDateLabel("年", "月", "日");
        // The selectable range ends today; the initial selection is the applied end date, parsed
        // with the same pattern the listener writes, or today when none is applied.
        wheelLayout.setRange(DateEntity.target(2022, 1, 1),
                DateEntity.today(),
                TextUtils.isEmpty(this.endDate) ? DateEntity.today() : DateEntity.target(DateUtils.parseDate(this.endDate, "yyyy-MM-dd")));


        wheelLayout.setCurtainEnabled(true);
        wheelLayout.setCurtainColor(0x00FFFFFF);
        wheelLayout.setIndicatorEnabled(true);
        // Converts 2 dp to pixels, e.g. a density of 3 gives a 6-pixel indicator.
        wheelLayout.setIndicatorSize(2 * v.getResources().getDisplayMetrics().density);
        // Converts 14 sp to pixels with scaledDensity, e.g. 3 gives 42 pixels.
        wheelLayout.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        wheelLayout.setSelectedTextColor(0xFF9B6EC8);


        // The listener writes the pending end date, so the choice is applied only after
        // confirmFilter.
        dialog.setOnDateSetListener(new EndDatePickListener(this, endDate, rangeHint));
        dialog.getWheelLayout().setResetWhenLinkage(false);
        dialog.show();
    }

    private void showStartDatePicker(AppCompatTextView startDate, LinearLayoutCompat rangeHint, View v) {
        DatePickerDialog dialog = new DatePickerDialog(this);
        DateWheelLayout wheelLayout = dialog.getWheelLayout();
        wheelLayout.setDateMode(0);
        wheelLayout.setDateLabel("年", "月", "日");
        // Same setup as the end-date picker, but the initial selection comes from the applied
        // start date or today.
        wheelLayout.setRange(DateEntity.target(2022, 1, 1),
                DateEntity.today(),
                TextUtils.isEmpty(this.startDate) ? DateEntity.today() : DateEntity.target(DateUtils.parseDate(this.startDate, "yyyy-MM-dd")));
        wheelLayout.setCurtainEnabled(true);
        wheelLayout.setCurtainColor(0x00FFFFFF);
        wheelLayout.setIndicatorEnabled(true);
        wheelLayout.setIndicatorSize(2 * v.getResources().getDisplayMetrics().density);
        wheelLayout.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        wheelLayout.setSelectedTextColor(0xFF9B6EC8);


        // Writes the pending start date and shows it in this panel's start field.
        dialog.setOnDateSetListener(new StartDatePickListener(this, startDate, rangeHint));
        dialog.getWheelLayout().setResetWhenLinkage(false);
        dialog.show();
    }

    @OnClick({R.id.tv_search,R.id.iv_search})
    public void onClickBtnSortTime(View view) {
        // Both bound views land here: tv_search opens or closes the filter sheet, and the other
        // one runs a keyword search.
        if(R.id.tv_search==view.getId()){
            toggleFilterSheet();
        }else {

            // The keyword is read only when searching, so text typed without tapping search is not
            // sent with refreshes or filter changes.
            keyword = etSearch.getText().toString();
            page = 1;
            loadData(1);
        }
    }
}
