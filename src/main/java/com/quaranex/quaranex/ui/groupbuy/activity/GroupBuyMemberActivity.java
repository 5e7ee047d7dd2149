/*
 * Lists group-buy members page by page and refetches whenever the search text, grade, sort column
 * or join-time filter changes. Every trigger writes its shared field (keyword, gradeIndex,
 * sortField/sortOrder, timeFilter or the join dates), and most set page back to 1 before calling
 * loadMembers, which builds the request from all of those fields at once. The filter bottom sheet
 * keeps a picked preset and pending dates apart from the applied ones, copies them over only on
 * confirm, and is rebuilt from the applied state each time it opens, because its dismiss listener
 * drops the sheet. A request counter lets only the newest response touch the list. onCreate must
 * create presenter before initViews, since initViews already loads the first page.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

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
import com.quaranex.quaranex.model.groupbuy.GroupBuyMemberModel;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyMembersReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyMemberAdapter;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyMemberSearchTimeAdapter;

import ui.popup.MenuPopup;

import app.api.ShopApi;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.DateUtils;
import app.common.ToastUtils2;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class GroupBuyMemberActivity extends BaseActivity {

    @BindView(R.id.et_search)
    public EditText etSearch;
    //成交总额
    @BindView(R.id.total_amount)
    public AppCompatTextView totalAmount;
    @BindView(R.id.following_qty)
    public AppCompatTextView followingQty;
    //等级
    @BindView(R.id.grade)
    public AppCompatTextView grade;
    @BindView(R.id.user_rv)
    public RecyclerView userRv;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * Applied index into the sheet's joinTimes list; 0 is the unlimited entry, whose code is
     * empty.
     */
    public int timeIndex;
    // Preset chosen in the sheet, applied only on confirm
    private int pickedIndex;
    /**
     * Indexes gradeTitles and richLevels in parallel, so both lists must keep the same order and
     * length; it starts at 0, which sends an empty rich level.
     */
    public int gradeIndex;
    /**
     * Next page to request, counted from 1; it moves on only after a successful, non-empty page.
     */
    public int page = 1;
    /**
     * Incremented on every loadMembers call; each callback captures its own value and compares it
     * to this one to detect that a newer request exists.
     */
    private int requestSeq;

    //排序
    public String sortOrder;
    //排序字段
    public String sortField;

    public final String ascOrder = "asc";
    public final String descOrder = "desc";
    public final String transAmountField = "transAmount";
    public final String grouporderQtyField = "grouporderQty";
    public ShopApi presenter;
    public String keyword;
    public List<GroupBuyMemberModel> memberList;
    public GroupBuyMemberAdapter adapter;
    /**
     * Titles shown in the grade popup; a title's position is the gradeIndex that selects the
     * richLevels entry at the same position.
     */
    public List<String> gradeTitles = Arrays.asList("全部等级", "会员", "小主", "新贵");
    public List<String> richLevels = Arrays.asList("", "RC00", "RC02", "RC01");
    public QMUIBottomSheet bottomSheet;
    public MenuPopup popup;
    public String timeFilter; // 1D: 1天内, 3D: 3天内, W: 本周, M: 本月
    public String joinStartTime;
    public String joinEndTime;

    public String pendingStartTime; // 用户选择的新开始日期（未应用）
    public String pendingEndTime;   // 用户选择的新结束日期（未应用）

    /**
     * Builds a 10-row request for the current page from every applied filter. When a time preset
     * is set, only its code is sent and the join dates are left out; the dates go out only when
     * timeFilter is empty.
     */
    public final void loadMembers() {
        QueryGroupBuyMembersReq req = new QueryGroupBuyMembersReq();
        req.limit = 10;
        req.page = page;
        req.keyworks = this.keyword;
        req.sord = this.sortOrder;
        req.sidx = this.sortField;
        req.richLevel = richLevels.get(this.gradeIndex);
        if (TextUtils.isEmpty(timeFilter)) {
            req.startJoinTime = joinStartTime;
            req.endJoinTime = joinEndTime;
        } else {
            req.timeFilter = timeFilter;
        }
        // Taken before the call so this callback can tell whether another loadMembers call started
        // while it was pending.
        final int seq = ++requestSeq;
        presenter.searchGroupBuyMembers(req, new PageDataCallback<GroupBuyMemberModel>(GroupBuyMemberModel.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Both indicators are stopped because the failed call may have come from either a
                // pull-to-refresh or a load-more. page is not changed, so a retry asks for the
                // same page again.
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<GroupBuyMemberModel> digResult, int id) {
                super.onResponse(digResult, id);
                // Only the latest request may change the list.
                if (seq != requestSeq) {
                    return;
                }
                if (digResult.isSuccess()) {
                    List<GroupBuyMemberModel> list = digResult.getDatas();
                    if (list != null) {
                        // On a first page the old rows are removed before the new ones are added,
                        // so a changed filter shows a fresh list instead of appending to stale
                        // results.
                        if (page == 1) {
                            memberList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        memberList.addAll(list);
                        adapter.notifyDataSetChanged();
                        // An empty page leaves page as it is, so the next load-more asks for the
                        // same page number again; a null list changes nothing at all.
                        if (!list.isEmpty()) {
                            page++;
                        }
                    }
                } else {
                    ToastUtils2.show(Application.getInstance(), digResult.getMessage());
                }
                // Reached only by the newest response; a superseded one returns above without
                // touching the indicators.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * The adapter is handed the same memberList instance that loadMembers mutates, which is why
     * each change there is followed by notifyDataSetChanged. The method ends by loading page 1.
     */
    public final void initViews() {
        this.memberList = new ArrayList<>();
        this.adapter = new GroupBuyMemberAdapter(R.layout.layout_groupbuy_member_item, this.memberList);
        userRv.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, so the response clears and replaces the
                // list.
                page = 1;
                loadMembers();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the current page value, which already points past the last page
                // received.
                loadMembers();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new request from page 1; the request counter discards the
                // answers to earlier keystrokes that arrive late.
                keyword = s.toString();
                page = 1;
                loadMembers();
            }
        });
        loadMembers();
    }



    /**
     * 显示开始日期选择器
     */
    private void showStartDatePicker(@NonNull AppCompatTextView joinStartTimeView, @NonNull LinearLayoutCompat dateRangeRow,@NonNull View view) {
        // Opens a day picker limited to the range from 2022-01-01 to today. It starts on the
        // applied start date, or on today if none is applied. The picked value goes to
        // MemberStartDateListener, which sets only the pending start date.
        DatePickerDialog picker = new DatePickerDialog(this);
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(DateMode.YEAR_MONTH_DAY); // 只显示年月日
        wheelLayout.setDateLabel("年", "月", "日"); // 添加标签
        wheelLayout.setRange(
                DateEntity.target(2022, 1, 1),
                DateEntity.today(),
                TextUtils.isEmpty(joinStartTime) ? DateEntity.today() : DateEntity.target(DateUtils.parse(this.joinStartTime, "yyyy-MM-dd"))
        );
                wheelLayout.setCurtainEnabled(true);
        wheelLayout.setCurtainColor(0xFFFFFF);

                wheelLayout.setIndicatorEnabled(true);
        // Converts a 2dp indicator height to pixels using the screen density.
        wheelLayout.setIndicatorSize(2 * view.getResources().getDisplayMetrics().density);

                // Converts 14sp to pixels with scaledDensity so the wheel text follows the user's
                // font scale.
                wheelLayout.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        wheelLayout.setSelectedTextColor(0xFF9B6EC8);

        picker.setOnDateSetListener(new MemberStartDateListener(this, joinStartTimeView, dateRangeRow));
        picker.getWheelLayout().setResetWhenLinkage(false);
        picker.show();
    }
    /**
     * 显示结束日期选择器
     */
    private void showEndDatePicker(@NonNull AppCompatTextView joinStartTimeView, @NonNull LinearLayoutCompat dateRangeRow,@NonNull View view) {
        // Works like the start picker but seeds from joinEndTime and reports to
        // MemberEndDateListener. The caller passes the end-date view as the joinStartTimeView
        // argument.
        DatePickerDialog picker = new DatePickerDialog(this);
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(DateMode.YEAR_MONTH_DAY); // 只显示年月日
        wheelLayout.setDateLabel("年", "月", "日"); // 添加标签
        wheelLayout.setRange(
                DateEntity.target(2022, 1, 1),
                DateEntity.today(),
                TextUtils.isEmpty(joinEndTime) ? DateEntity.today() : DateEntity.target(DateUtils.parse(this.joinEndTime, "yyyy-MM-dd"))
        );
        wheelLayout.setCurtainEnabled(true);
        wheelLayout.setCurtainColor(0xFFFFFF);

        wheelLayout.setIndicatorEnabled(true);
        wheelLayout.setIndicatorSize(2 * view.getResources().getDisplayMetrics().density);

        wheelLayout.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        wheelLayout.setSelectedTextColor(0xFF9B6EC8);

        picker.setOnDateSetListener(new MemberEndDateListener(this, joinStartTimeView, dateRangeRow));
        picker.getWheelLayout().setResetWhenLinkage(false);
        picker.show();
    }

    /**
     * 重置筛选状态
     */
    private void resetFilter(
            AppCompatTextView joinStartTimeView,
            AppCompatTextView joinEndTimeView,
            GroupBuyMemberSearchTimeAdapter groupBuyMemberSearchTimeAdapter,
            LinearLayoutCompat dateRangeRow,
            LinearLayoutCompat defaultLinear,
            View view
    ) {
        // Clears both the applied and the pending filter state and restores the sheet's
        // placeholder texts. No request is made here, so the list keeps its current rows until the
        // next load.
        this.joinStartTime = "";
        this.joinEndTime = "";
        this.pendingStartTime = "";
        this.pendingEndTime = "";
        this.timeIndex = 0;
        this.pickedIndex = 0;
        this.timeFilter = "";
        joinStartTimeView.setText(R.string.text0026);
        joinEndTimeView.setText(R.string.text0024);
        groupBuyMemberSearchTimeAdapter.setSelectedPosition(this.timeIndex);
        // Shows the range row and the default block again, which the date listeners or a non-zero
        // preset pick may have hidden.
        dateRangeRow.setVisibility(View.VISIBLE);
        defaultLinear.setVisibility(View.VISIBLE);
    }


    /**
     * Applies the sheet only when both pending dates are set or both are empty. With a start but
     * no end date, for example, it shows a message and returns, the sheet stays open and nothing
     * is committed.
     */
    private void applyFilter(List<Pair<String, String>> joinTimes, View view) {
        if (!TextUtils.isEmpty(pendingStartTime) && TextUtils.isEmpty(pendingEndTime)) {
            ToastUtils2.showRes(Application.getInstance(), R.string.text0156);
            return;
        }
        if (!TextUtils.isEmpty(pendingEndTime) && TextUtils.isEmpty(pendingStartTime)) {
            ToastUtils2.showRes(Application.getInstance(), R.string.text0155);
            return;
        }
        // Commits the picked preset. Index 0 yields an empty code, so loadMembers falls back to
        // the join-date range.
        this.timeIndex = this.pickedIndex;
        this.timeFilter = joinTimes.get(this.timeIndex).second;
        this.joinStartTime = this.pendingStartTime;
        this.joinEndTime  = this.pendingEndTime;
        // Dismissing fires the sheet's dismiss listener, which clears bottomSheet so the next open
        // rebuilds it.
        if (this.bottomSheet.isShowing()) {
            this.bottomSheet.dismiss();
        }
        // A new filter always starts again from page 1.
        this.page = 1;
        this.loadMembers();
    }

    private void dismissBottomSheet(View view) {
        if (this.bottomSheet.isShowing()) {
            this.bottomSheet.dismiss();
        }
    }

    /**
     * Opens or closes the filter sheet. It builds the sheet lazily and, because the dismiss
     * listener nulls the field, again after every dismiss, so each opening starts from the applied
     * fields rather than from old pending picks.
     */
    public final void toggleFilterSheet() {
        if (this.bottomSheet == null) {
            this.bottomSheet = new QMUIBottomSheet(this);
            View contentView = getLayoutInflater().inflate(R.layout.layout_groupbuy_member_search_bottom_content, null);
            LinearLayoutCompat linearLayoutCompat = contentView.findViewById(R.id.date_range_row);
            LinearLayoutCompat defaultLinear = contentView.findViewById(R.id.default_linear);
            RecyclerView recyclerView = contentView.findViewById(R.id.time_rv);
            AppCompatTextView joinStartTimeView = contentView.findViewById(R.id.join_start_time);
            AppCompatTextView joinEndTimeView = contentView.findViewById(R.id.join_end_time);
            // Each pair holds a label and the code sent as timeFilter; the position in this list
            // is what timeIndex and pickedIndex store.
            List<Pair<String, String>> joinTimes = new ArrayList<>();
            joinTimes.add(new Pair<>("不限", ""));
            joinTimes.add(new Pair<>("1天内","1D"));
            joinTimes.add(new Pair<>("3天内", "3D"));
            joinTimes.add(new Pair<>("本周", "W"));
            joinTimes.add(new Pair<>("本月", "M"));
            joinTimes.add(new Pair<>("上个月", "LM"));
            joinTimes.add(new Pair<>("近3个月", "3M"));
            GroupBuyMemberSearchTimeAdapter groupBuyMemberSearchTimeAdapter = new GroupBuyMemberSearchTimeAdapter(R.layout.layout_groupbuy_member_search_time_item, joinTimes);
            recyclerView.setAdapter(groupBuyMemberSearchTimeAdapter);
            groupBuyMemberSearchTimeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Only the pending index changes here; timeIndex waits for confirm. Picking
                    // any preset after the first hides the default block.
                    pickedIndex = position;
                    groupBuyMemberSearchTimeAdapter.setSelectedPosition(pickedIndex);
                    defaultLinear.setVisibility(position > 0 ? View.GONE : View.VISIBLE);
                }
            });
            // Starts the pending pick at the applied preset, so confirming without touching the
            // list keeps the current filter.
            pickedIndex = timeIndex;
            groupBuyMemberSearchTimeAdapter.setSelectedPosition(this.timeIndex);
            defaultLinear.setVisibility(timeIndex > 0 ? View.GONE : View.VISIBLE);
            // Applied dates are shown, restored as the pending picks, and the range row hidden.
            // Without an applied pair, pending picks from a dismissed sheet are dropped so they
            // cannot leak into the next confirm.
            if (!TextUtils.isEmpty(joinStartTime) && !TextUtils.isEmpty(joinEndTime)) {
                pendingStartTime = joinStartTime;
                pendingEndTime   = joinEndTime;
                linearLayoutCompat.setVisibility(View.GONE);
                joinStartTimeView.setText(joinStartTime);
                joinEndTimeView.setText(joinEndTime);
            } else {
                pendingStartTime = "";
                pendingEndTime   = "";
            }


            joinStartTimeView.setOnClickListener(view -> showStartDatePicker(joinStartTimeView, linearLayoutCompat, view));
            // Passes the end view and the shared range row to the end picker.
            joinEndTimeView.setOnClickListener((view) -> showEndDatePicker(joinEndTimeView, linearLayoutCompat, view));

            contentView.findViewById(R.id.reset).setOnClickListener(view -> resetFilter(joinStartTimeView, joinEndTimeView, groupBuyMemberSearchTimeAdapter, linearLayoutCompat, defaultLinear, view));
            contentView.findViewById(R.id.confirm).setOnClickListener(view -> applyFilter(joinTimes, view));
            contentView.findViewById(R.id.close).setOnClickListener(view -> dismissBottomSheet(view));
            this.bottomSheet.addContentView(contentView);
            // Clearing the field makes the next toggle create a new sheet; any preset or dates
            // picked without confirming are lost.
            this.bottomSheet.setOnDismissListener(dialogInterface -> {
                if (bottomSheet != null) {
                    bottomSheet = null;
                }
            });
        }
        // When the sheet was just created it is not showing, so a fresh sheet is always shown.
        if (this.bottomSheet.isShowing()) {
            this.bottomSheet.dismiss();
        } else {
            this.bottomSheet.show();
        }

    }

    /**
     * Handles the filter button, which toggles the sheet, and the grade label, which opens a new
     * dropdown of grade titles with the current grade marked.
     */
    @OnClick({R.id.filter, R.id.grade})
    public void onClickBtn(View view) {
        int id = view.getId();
        if (R.id.filter == id) {
            toggleFilterSheet();
        } else if (R.id.grade == id) {        //等级
            this.popup = MenuPopup.builder()
                    .setDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // The field is cleared on dismiss so each click builds a new popup.
                            if (popup != null) {
                                popup.dismiss();
                            }
                            popup = null;
                        }
                    })
                    .setItemListener(new MenuPopup.ItemSelectListener() {
                        @Override
                        public void onItemSelected(int position) {
                            // A grade choice is applied at once and reloads from page 1, unlike
                            // the time filter, which waits for confirm.
                            gradeIndex = position;
                            grade.setText(gradeTitles.get(position));
                            page = 1;
                            loadMembers();
                        }
                    })
                    .setItems(gradeTitles)
                    .setSelectedIndex(this.gradeIndex)
                    .build(this);
            this.popup.showAsDropDown(grade, 0, 0);
        }
    }

    /**
     * Sets the clicked column as the sort field and flips the order, so the order alternates
     * across clicks even when the column changes. For example, null becomes desc, desc becomes
     * asc, and asc becomes desc again.
     */
    @OnClick({R.id.total_amount, R.id.following_qty})
    public void onClickBtnSort(View view) {
        int id = view.getId();
        if (R.id.total_amount == id) {    //成交总额
            sortField = this.transAmountField;
        } else if (R.id.following_qty == id) {
            sortField = this.grouporderQtyField;
        }
        sortOrder = this.descOrder.equals(sortOrder) ? this.ascOrder : this.descOrder;
        page = 1;
        loadMembers();
        // The inactive column gets the plain icon and the active one gets the icon for the current
        // order. Bounds are set by hand because setCompoundDrawables draws with the drawable's own
        // bounds.
        Drawable normalDrawable = ContextCompat.getDrawable(this, R.drawable.icon_groupbuy_ordery);
        normalDrawable.setBounds(0, 0, 21, 30);
        if (sortField.equals(this.grouporderQtyField)) {
            totalAmount.setCompoundDrawables(null, null, normalDrawable, null);
            Drawable selectedDrawable = this.ascOrder.equals(sortOrder) ? ContextCompat.getDrawable(this, R.drawable.icon_groupbuy_ordery_selected)
                    : ContextCompat.getDrawable(this, R.drawable.icon_groupbuy_orderx_selected);
            selectedDrawable.setBounds(0, 0, 21, 30);
            followingQty.setCompoundDrawables(null, null, selectedDrawable, null);
        } else {
            followingQty.setCompoundDrawables(null, null, normalDrawable, null);
            Drawable selectedDrawable = this.ascOrder.equals(sortOrder) ? ContextCompat.getDrawable(this, R.drawable.icon_groupbuy_ordery_selected)
                    : ContextCompat.getDrawable(this, R.drawable.icon_groupbuy_orderx_selected);
            selectedDrawable.setBounds(0, 0, 21, 30);
            totalAmount.setCompoundDrawables(null, null, selectedDrawable, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // presenter must exist before initViews, whose first loadMembers call uses it.
        presenter = new ShopApi(this);
        this.initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_groupbuy_member_activity;
    }
}
