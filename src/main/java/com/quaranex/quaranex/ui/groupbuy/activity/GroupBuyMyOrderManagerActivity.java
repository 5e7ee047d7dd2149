/*
 * Shows a paged, pull-to-refresh list of group-buy order records, requested with the group-owner
 * filter on. The list can be narrowed by a group type picked from a drop-down menu and by a time
 * filter set in a bottom sheet. Every change to the list goes through loadOrders, which builds one
 * request from the shared fields page, groupTypeIndex, timeFilter, startDate and endDate. The
 * bottom sheet keeps pending picks apart from applied ones, and only applyFilter copies them over.
 * Tapping a row opens an order detail screen, and tapping a row child opens the group detail
 * screen.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import picker.DatePickerDialog;

import app.api.ShopApi;

import callback.PageDataCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode;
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
import com.quaranex.quaranex.model.groupbuy.GroupBuyOrderRecordModel;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyRecordOrdersReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyMemberSearchTimeAdapter;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyOrderManageAdapter;

import app.picker.listener.OnDateSetListener;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import ui.popup.MenuPopup;

import app.common.DateUtils;
import app.common.ToastUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class GroupBuyMyOrderManagerActivity extends BaseActivity {

    @BindView(R.id.orderRv)
    RecyclerView orderRv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * This is the same list object given to the adapter in initOrderList. It is cleared and
     * appended in place, never replaced, so the adapter always reads the current contents.
     */
    List<GroupBuyOrderRecordModel> orderList;
    GroupBuyOrderManageAdapter orderAdapter;
    ShopApi orderApi;
    /**
     * Next page to request. Callers set it to 1 to start over. It only goes up after a non-empty
     * page arrives, so load-more appends the following page.
     */
    private int page = 1;
    @BindView(R.id.groupType)
    AppCompatTextView groupType;
    /**
     * The two lists are parallel: the label at index i goes with the code at the same index in
     * statusCodes. For example, index 2 sends "SLP", and index 0 sends an empty code.
     */
    List<String> groupTypes = Arrays.asList("全部","快递团","自提团");
    List<String> statusCodes = Arrays.asList("","EXP","SLP");
    /**
     * Index into groupTypes and statusCodes. It starts at 0, and the menu listener sets it.
     */
    private int groupTypeIndex;

    /**
     * A new popup is built on each tap of groupType, and its dismiss listener clears this field
     * again.
     */
    private MenuPopup filterPopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_my_order_manager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderApi = new ShopApi(this);
        initOrderList();
    }

    @OnClick({R.id.groupType, R.id.searchView})
    public void onClickBtnSearch(View v){
        // groupType opens the type menu with the current index preselected, and searchView opens
        // or closes the filter sheet.
        if(R.id.groupType == v.getId()){
            filterPopup = MenuPopup.builder()
                    .setDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if(null != filterPopup){
                                filterPopup.dismiss();
                            }
                            filterPopup = null;
                        }
                    }).setItemListener(new MenuPopup.ItemSelectListener() {
                        @Override
                        public void onItemSelected(int index) {
                            groupTypeIndex = index;
                            // Index 0 shows the string resource instead of the first label, so the
                            // view keeps its default caption when no type is chosen.
                            if(groupTypeIndex > 0){
                                groupType.setText(groupTypes.get(index));
                            }else{
                                groupType.setText(R.string.groupbuy_type_name);
                            }
                            // Resetting page to 1 makes the response clear the old rows before the
                            // newly filtered rows are added.
                            page = 1;
                            loadOrders();
                        }
                    }).setItems(groupTypes)
                    .setSelectedIndex(groupTypeIndex)
                    .build(this);
            filterPopup.showAsDropDown(groupType, 0, 0);
        }else if(R.id.searchView == v.getId()){
            toggleFilterSheet();
        }
    }

    private void initOrderList(){
        orderList = new ArrayList<>();
        orderAdapter = new GroupBuyOrderManageAdapter(R.layout.item_group_buy_order_record, orderList);
        orderRv.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Checking the position keeps a stale click from reading past the end of the list.
                if(position < orderList.size()){
                    GroupBuyOrderRecordModel record = orderList.get(position);
                    Intent intent = new Intent();
                    // The obd detail screen, keyed by obdNo, is opened only when retuned is 0 or
                    // less and orderStatus is "30" or "20". Every other row opens the order detail
                    // screen with subOrderno. For example, retuned 1 with status "30" still goes
                    // to GroupBuyOrderDetailActivity.
                    if( record.retuned <= 0){
                        if("30".equals(record.orderStatus) || "20".equals(record.orderStatus)){
                            intent.putExtra("orderNo", record.obdNo);
                            intent.setClass(GroupBuyMyOrderManagerActivity.this, GroupBuyObdOrderDetailActivity.class);
                        }else{
                            intent.putExtra("orderNo", record.subOrderno);
                            intent.setClass(GroupBuyMyOrderManagerActivity.this, GroupBuyOrderDetailActivity.class);
                        }
                    }else{
                        intent.putExtra("orderNo", record.subOrderno);
                        intent.setClass(GroupBuyMyOrderManagerActivity.this, GroupBuyOrderDetailActivity.class);
                    }
                    startActivity(intent);
                }
            }
        });
        orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Child clicks that the adapter registers open the group detail screen for the
                // row's groupbuyRecordid, passed under the key seqId.
                GroupBuyOrderRecordModel record = orderList.get(position);
                Intent intent = new Intent();
                intent.setClass(GroupBuyMyOrderManagerActivity.this, HomeGroupDetailActivity.class);
                intent.putExtra("seqId", record.groupbuyRecordid);
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from page 1. Load-more, below, keeps the current
                // page so the next page is appended.
                page = 1;
                loadOrders();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadOrders();
            }
        });
        // First load, made with page 1 and no filters.
        loadOrders();
    }

    /**
     * The sheet is built lazily and set to null again on dismiss, so each opening rebuilds it from
     * the applied filter state.
     */
    private QMUIBottomSheet filterSheet;
    /**
     * Applied index into timeValues. 0 means no preset is in use.
     */
    private int timeIndex;
    // Preset chosen in the sheet, applied only by applyFilter
    private int pickedIndex;
    /**
     * Code of the applied preset. When it is empty, loadOrders sends the custom dates instead.
     */
    private String timeFilter;

    /**
     * Applied custom range in yyyy-MM-dd form, as written by the pickers. The date pickers also
     * read these values to set their initial position.
     */
    private String startDate;
    private String endDate;

    /**
     * Pending dates picked in the sheet. They reach startDate and endDate only through
     * applyFilter.
     */
    private String selectedStartDate;
    private String selectedEndDate;
    private void toggleFilterSheet(){
        if(null == filterSheet){
            filterSheet = new QMUIBottomSheet(this);
            View view =  getLayoutInflater().inflate(R.layout.popup_group_buy_member_search, null);
            LinearLayoutCompat customDateLayout = view.findViewById(R.id.customDateLayout);
            LinearLayoutCompat presetLayout = view.findViewById(R.id.presetLayout);

            RecyclerView timeRecycler = view.findViewById(R.id.timeRecycler);
            AppCompatTextView startDateView = view.findViewById(R.id.startDate);
            AppCompatTextView endDateView = view.findViewById(R.id.endDate);

            // Each pair holds a label (first) and the code sent as timeFilter (second). Index 0
            // has an empty code, which means no preset.
            List<Pair<String, String>> timeValues = new ArrayList<>();
            timeValues.add(new Pair("不限", ""));
            timeValues.add(new Pair("1天内", "1D"));
            timeValues.add(new Pair("3天内", "3D"));
            timeValues.add(new Pair("本周", "W"));
            timeValues.add(new Pair("本月", "M"));
            timeValues.add(new Pair("上个月", "LM"));
            timeValues.add(new Pair("近3个月", "3M"));
            GroupBuyMemberSearchTimeAdapter timeAdapter = new GroupBuyMemberSearchTimeAdapter(R.layout.item_month, timeValues);
            timeRecycler.setAdapter(timeAdapter);

            timeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    pickedIndex = position;
                    timeAdapter.setSelectedPosition(pickedIndex);
                    // presetLayout shows only while index 0 is picked. Choosing any preset hides
                    // it.
                    presetLayout.setVisibility(position > 0 ? View.GONE : View.VISIBLE);
                }
            });
            // Pending picks start from the applied state, so the sheet opens showing what the
            // current list uses.
            pickedIndex = timeIndex;
            timeAdapter.setSelectedPosition(timeIndex);
            presetLayout.setVisibility(timeIndex > 0 ? View.GONE : View.VISIBLE);
            // If both applied dates exist, they are shown again and restored as the pending picks.
            // Otherwise pending picks are cleared, so an unapplied pick from a closed sheet does not carry over.
            if(!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)){
                //有选择日期
                selectedStartDate = startDate;
                selectedEndDate = endDate;
                // customDateLayout is hidden once dates are present, matching what the date
                // pickers do after a pick.
                customDateLayout.setVisibility(View.GONE);
                startDateView.setText(startDate);
                endDateView.setText(endDate);
            }else{
                selectedStartDate = "";
                selectedEndDate = "";
            }
            startDateView.setOnClickListener(v -> showStartDatePicker(startDateView, customDateLayout, v));

            endDateView.setOnClickListener(v -> showEndDatePicker(endDateView, customDateLayout, v));

            view.findViewById(R.id.reset).setOnClickListener(v -> resetFilter(startDateView, endDateView, timeAdapter, customDateLayout, presetLayout, v));

            view.findViewById(R.id.apply).setOnClickListener(v -> applyFilter(timeValues, v));

            view.findViewById(R.id.back).setOnClickListener(v -> dismissFilterSheet(v));

            filterSheet.addContentView(view);

            // Clearing the field makes the next toggleFilterSheet call rebuild the sheet and
            // re-sync its pending state.
            filterSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if(null != filterSheet){
                        filterSheet = null;
                    }
                }
            });
        }
        // The same call both opens the sheet and closes it.
        if(filterSheet.isShowing()){
            filterSheet.dismiss();
        }else{
            filterSheet.show();
        }
    }

    private void showStartDatePicker(AppCompatTextView startDateView, LinearLayoutCompat customDateLayout, View v){
        DatePickerDialog datePickerDialog = new DatePickerDialog(this);
        DateWheelLayout dateWheelLayout = datePickerDialog.getWheelLayout();
        dateWheelLayout.setDateMode(DateMode.YEAR_MONTH_DAY);
        dateWheelLayout.setDateLabel("年", "月", "日");
        // The picker range runs from the first day of 2022 through today. The wheel starts at the
        // applied startDate, not the pending pick, or at today if no start date is applied.
        dateWheelLayout.setRange(DateEntity.target(2022, 1, 1), DateEntity.today(),
                TextUtils.isEmpty(startDate) ? DateEntity.today(): DateEntity.target(DateUtils.parseDate(startDate, "yyyy-MM-dd")));
        dateWheelLayout.setCurtainEnabled(true);
        dateWheelLayout.setCurtainColor(0xffffff);
        dateWheelLayout.setIndicatorEnabled(true);
        dateWheelLayout.setIndicatorSize(2f* v.getResources().getDisplayMetrics().density);
        dateWheelLayout.setTextSize(14f*getResources().getDisplayMetrics().scaledDensity);
        dateWheelLayout.setSelectedTextColor(0xFF9B6EC8);
        datePickerDialog.setOnDateSetListener(new OnDateSetListener() {
            @Override
            public void onDateSet(int year, int month, int day) {
                // Month and day are zero-padded to two digits, so the string matches the
                // yyyy-MM-dd pattern the pickers use when parsing it back.
                selectedStartDate = String.format("%d-%02d-%02d", year, month, day);
                startDateView.setText(selectedStartDate);
                customDateLayout.setVisibility(View.GONE);
            }
        });
        datePickerDialog.getWheelLayout().setResetWhenLinkage(false);
        datePickerDialog.show();
    }

    private void showEndDatePicker(AppCompatTextView endDateView, LinearLayoutCompat customDateLayout, View v){
        DatePickerDialog datePickerDialog = new DatePickerDialog(this);
        DateWheelLayout dateWheelLayout = datePickerDialog.getWheelLayout();
        dateWheelLayout.setDateMode(DateMode.YEAR_MONTH_DAY);
        dateWheelLayout.setDateLabel("年", "月", "日");
        // This picker uses the same range and setup as the start picker. Its initial position
        // comes from the applied endDate.
        dateWheelLayout.setRange(
                DateEntity.target(2022, 1, 1),
                DateEntity.today(),
                TextUtils.isEmpty(endDate) ? DateEntity.today(): DateEntity.target(DateUtils.parseDate(endDate, "yyyy-MM-dd")));
        dateWheelLayout.setCurtainEnabled(true);
        dateWheelLayout.setCurtainColor(0xffffff);
        dateWheelLayout.setIndicatorEnabled(true);
        dateWheelLayout.setIndicatorSize(2f* v.getResources().getDisplayMetrics().density);
        dateWheelLayout.setTextSize(14f*getResources().getDisplayMetrics().scaledDensity);
        dateWheelLayout.setSelectedTextColor(0xFF9B6EC8);
        datePickerDialog.setOnDateSetListener(new OnDateSetListener() {
            @Override
            public void onDateSet(int year, int month, int day) {
                selectedEndDate = String.format("%d-%02d-%02d", year, month, day);
                endDateView.setText(selectedEndDate);
                customDateLayout.setVisibility(View.GONE);
            }
        });
        datePickerDialog.getWheelLayout().setResetWhenLinkage(false);
        datePickerDialog.show();
    }

    private void resetFilter(AppCompatTextView startDateView,
                             AppCompatTextView endDateView,
                             GroupBuyMemberSearchTimeAdapter timeAdapter,
                             LinearLayoutCompat customDateLayout,
                             LinearLayoutCompat presetLayout,
                             View view){
        // Reset clears both the applied and the pending values. It does not reload or close the
        // sheet, so the list changes only on the next apply, refresh or type change.
        startDate = "";
        endDate = "";
        selectedStartDate = "";
        selectedEndDate = "";
        timeIndex = 0;
        pickedIndex = 0;
        timeFilter = "";
        startDateView.setText(R.string.select_start);
        endDateView.setText(R.string.select_end);
        timeAdapter.setSelectedPosition(timeIndex);
        customDateLayout.setVisibility(View.VISIBLE);
        presetLayout.setVisibility(View.VISIBLE);
    }

    private void applyFilter(List<Pair<String, String>> timeValues, View view){
        // Only a one-sided date range is rejected. Both dates empty, or both set, passes. A preset
        // and custom dates can be applied together, and loadOrders then sends only the preset.
        if(!TextUtils.isEmpty(selectedStartDate) && TextUtils.isEmpty(selectedEndDate)){
            ToastUtils2.showRes(Application.getInstance(), R.string.select_end_date);
            return;
        }else if(!TextUtils.isEmpty(selectedEndDate) && TextUtils.isEmpty(selectedStartDate)){
            ToastUtils2.showRes(Application.getInstance(), R.string.select_start_date);
            return;
        }
        timeIndex = pickedIndex;
        // For example, pickedIndex 3 gives timeIndex 3 and timeFilter "W". pickedIndex 0 gives an
        // empty filter.
        timeFilter = timeValues.get(timeIndex).second;
        startDate = selectedStartDate;
        endDate = selectedEndDate;
        if(filterSheet.isShowing()){
            filterSheet.dismiss();
        }
        // Restarting at page 1 so the filtered result replaces the old rows.
        page = 1;
        loadOrders();
    }

    private void dismissFilterSheet(View view){
        if(filterSheet.isShowing()){
            filterSheet.dismiss();
        }
    }

    private void loadOrders(){
        QueryGroupBuyRecordOrdersReq params = new QueryGroupBuyRecordOrdersReq();
        params.filterGroupOwner = true;
        // Each request asks for 10 rows on the page held by the page field.
        params.limit = 10;
        params.page = page;
        params.groupbuyType = statusCodes.get(groupTypeIndex);
        // a preset time range takes precedence over custom dates
        if(TextUtils.isEmpty(timeFilter)){
            params.startOrderTime = startDate;
            params.endOrderTime = endDate;
        }else{
            params.timeFilter = timeFilter;
        }
        // Rows are sorted by orderTime with the newest first, so appended pages continue in that
        // order.
        params.sidx = "orderTime";
        params.sord = "DESC";
        orderApi.searchGroupBuyRecordOrders(params, new PageDataCallback<GroupBuyOrderRecordModel>(GroupBuyOrderRecordModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<GroupBuyOrderRecordModel> response, int id) {
                super.onResponse(response, id);
                if(response.isSuccess()){
                    List<GroupBuyOrderRecordModel> records = response.getDatas();
                    if(null != records){
                        // The list is cleared only for page 1, and only when the server returned a
                        // non-null list, so a null result leaves the old rows in place.
                        if(page == 1){
                            GroupBuyMyOrderManagerActivity.this.orderList.clear();
                            orderAdapter.notifyDataSetChanged();
                        }
                        GroupBuyMyOrderManagerActivity.this.orderList.addAll(records);
                        orderAdapter.notifyDataSetChanged();
                        // page advances only after a non-empty result. An empty page leaves page
                        // as it is, so the next load-more asks for that page again.
                        if(!records.isEmpty()){
                            page ++;
                        }
                    }
                }else{
                    ToastUtils2.showText(Application.getInstance(), response.getMessage());
                }
                // Both indicators are stopped whichever action started the request, because the
                // callback cannot tell refresh from load-more.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

}
