/*
 * Hosts a group-buy after-sale list as five tabs of fragments, each given a status code. It also
 * collects shared search filters for them: a keyword from the search box, a group type from a
 * dropdown, and a time range from a bottom sheet. Every filter is written to the
 * SearchFilterManager singleton rather than passed to the fragments. The time sheet keeps picked
 * values that are edited while it is open and applied values that confirmTimeSelection copies
 * over. StartDateListener and EndDateListener write their dates into the package-visible picked
 * fields.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.DialogInterface;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import picker.DatePickerDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyMemberSearchTimeAdapter;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyAfterFragment;

import app.common.DateUtils;
import app.common.ToastUtils2;

import ui.popup.MenuPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import filter.SearchFilterManager;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class GroupBuyAfterConfirmActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager2)
    public ViewPager2 viewPager2;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.after_time)
    public AppCompatTextView afterTime;
    @BindView(R.id.group_type)
    public AppCompatTextView groupType;

    private TabLayoutMediator tabLayoutMediator;
    /**
     * Parallel to tabTypes: position i shows tabTitles[i] and its fragment gets tabTypes[i], so
     * both arrays must keep the same length and order. The first tab passes an empty status.
     */
    private final String[] tabTitles = new String[]{"全部", "待确认", "待审核", "已到账", "未通过"};
    private final String[] tabTypes = new String[]{"", "10", "20", "100", "30"};
    /**
     * Index into groupTypes of the applied group type, where 0 means no type filter. It preselects
     * the dropdown row the next time the dropdown opens.
     */
    private int groupTypeIndex;

    private List<String> groupTypes = Arrays.asList("全部", "快递团", "自提团");
    /**
     * Parallel to groupTypes: the code at the chosen position is sent to SearchFilterManager, so
     * position 1 sends "EXP" and position 0 sends an empty code.
     */
    private List<String> deliveryCodes = Arrays.asList("", "EXP", "SLP");

    private MenuPopup groupTypePopup;

    private QMUIBottomSheet timeSheet;
    /**
     * Applied preset position in the time list. It is copied from pickedIndex on confirm and seeds
     * the sheet whenever the sheet is rebuilt.
     */
    private int timeIndex;
    // Preset chosen in the sheet, applied only on confirm
    private int pickedIndex;
    /**
     * Applied custom range in yyyy-MM-dd form, empty when no range is set. The date pickers parse
     * these to choose their starting wheel position.
     */
    private String startDate;
    private String endDate;
    /**
     * Code of the applied preset, empty for the first row or for a custom range. It is sent
     * together with the dates to SearchFilterManager.
     */
    private String timeCode;
    // Dates chosen in the sheet, applied only on confirm
    String pickedStart;
    String pickedEnd;

    /**
     * The view binding wires both views to this handler, so the view id decides the branch.
     */
    @OnClick({R.id.after_time, R.id.group_type})
    public void onClickAfterTime(View v) {
        if (R.id.after_time == v.getId()) {
            showTimeSheet();
        } else {
            // A new popup is built on every click with the current groupTypeIndex preselected. The
            // dismiss listener drops the reference, so the next click builds a fresh popup.
            groupTypePopup = MenuPopup.builder().setDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (null != groupTypePopup) {
                        groupTypePopup.dismiss();
                    }
                    groupTypePopup = null;
                }
            }).setItemListener(new MenuPopup.ItemSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    groupTypeIndex = position;
                    // Position 0 restores the default label resource instead of showing the list
                    // text.
                    if (groupTypeIndex > 0) {
                        groupType.setText(groupTypes.get(position));
                    } else {
                        groupType.setText(R.string.after_sale_group_type);
                    }
                    SearchFilterManager.getInstance().setGroupType(deliveryCodes.get(position));
                }
            }).setItems(groupTypes).setSelectedIndex(groupTypeIndex).build(this);
            groupTypePopup.showAsDropDown(groupType, 0, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so the fields must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);

        // A limit of 5 covers all five tabs, so no tab's fragment is dropped when the user swipes
        // away from it.
        viewPager2.setOffscreenPageLimit(5);
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return GroupBuyAfterFragment.newInstance(tabTypes[position]);
            }

            @Override
            public int getItemCount() {
                return tabTitles.length;
            }
        });

        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTitles[position]);
            }
        });
        // attach links tabs to pages and asks the strategy for each tab's title. Without it the
        // TabLayout stays empty.
        tabLayoutMediator.attach();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit pushes the whole current text, including an empty string once the box
                // is cleared.
                SearchFilterManager.getInstance().setKeyword(s.toString());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_after_confirm;
    }

    /**
     * Builds the sheet only when none exists, then toggles it: hidden becomes shown, and showing
     * becomes dismissed. Because any dismissal nulls timeSheet, each opening after a dismiss
     * rebuilds the views from the applied state.
     */
    public final void showTimeSheet() {
        if (timeSheet == null) {
            timeSheet = new QMUIBottomSheet(this);
            View view = getLayoutInflater().inflate(R.layout.qmui_bottom_sheet_list_after, null);
            LinearLayoutCompat hint = view.findViewById(R.id.datepicker_hint);
            LinearLayoutCompat customLayout = view.findViewById(R.id.custom_time_layout);
            RecyclerView recyclerView = view.findViewById(R.id.rv_days);
            AppCompatTextView startDatePicker = view.findViewById(R.id.start_date);
            AppCompatTextView endDatePicker = view.findViewById(R.id.end_date);

            // Each pair holds the label shown in the list and the code applied on confirm.
            // Position 0 has an empty code and is the only row that leaves the custom date inputs
            // visible.
            List<Pair<String, String>> timeList = new ArrayList<>();
            timeList.add(new Pair<>("不限", ""));
            timeList.add(new Pair<>("1天内", "1D"));
            timeList.add(new Pair<>("3天内", "3D"));
            timeList.add(new Pair<>("本周", "W"));
            timeList.add(new Pair<>("本月", "M"));
            timeList.add(new Pair<>("上个月", "LM"));
            timeList.add(new Pair<>("近3个月", "3M"));
            GroupBuyMemberSearchTimeAdapter adapter = new GroupBuyMemberSearchTimeAdapter(R.layout.item_group_buy_member_search_time, timeList);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int position) {
                    pickedIndex = position;
                    // The adapter highlights the row, but nothing is applied until confirm.
                    adapter.setSelectedPosition(pickedIndex);
                    // A preset range hides the custom date inputs
                    customLayout.setVisibility(position > 0 ? View.GONE : View.VISIBLE);
                }
            });
            // Seeds the pending selection from the applied one, so reopening shows what was last
            // confirmed.
            pickedIndex = timeIndex;
            adapter.setSelectedPosition(timeIndex);
            customLayout.setVisibility(timeIndex > 0 ? View.GONE : View.VISIBLE);
            // Only a range with both ends refills the inputs and hides the hint. Picks left from
            // a cancelled visit are reset to the applied range, or cleared if there is none.
            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                pickedStart = startDate;
                pickedEnd = endDate;
                hint.setVisibility(View.GONE);
                startDatePicker.setText(startDate);
                endDatePicker.setText(endDate);
            } else {
                pickedStart = "";
                pickedEnd = "";
            }
            startDatePicker.setOnClickListener(view1 -> showStartDatePicker(startDatePicker, hint, view1));
            endDatePicker.setOnClickListener(view12 -> showEndDatePicker(endDatePicker, hint, view12));
            // Reset and confirm receive the views and the list built here, since these are locals
            // of this build rather than fields.
            view.findViewById(R.id.reset).setOnClickListener(view13 -> resetFilter(startDatePicker, endDatePicker, adapter, hint, customLayout, view13));
            view.findViewById(R.id.confirm).setOnClickListener(view14 -> confirmTimeSelection(timeList, view14));
            view.findViewById(R.id.cancel).setOnClickListener(view15 -> dismissTimeSheet(view15));
            timeSheet.addContentView(view);
            // Nulling the field on any dismissal, whether from cancel, confirm or a tap outside,
            // forces the next showTimeSheet call to build a new sheet.
            timeSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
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
     * Cancel only closes the sheet. The dismiss listener then drops it, and the picked values are
     * overwritten when the sheet is next rebuilt.
     */
    private void dismissTimeSheet(View view) {
        if (timeSheet.isShowing()) {
            timeSheet.dismiss();
        }
    }

    /**
     * Checks that a custom range has both ends or neither. It then copies the picked state into
     * the applied fields, updates the afterTime label and pushes the filter.
     */
    private void confirmTimeSelection(List<Pair<String, String>> timeList, View view) {
        timeCode = timeList.get(pickedIndex).second;
        // Returning here keeps the sheet open with nothing applied, so the user can choose the
        // missing end.
        if (!TextUtils.isEmpty(pickedStart) && TextUtils.isEmpty(pickedEnd)) {
            ToastUtils2.show(Application.getInstance(), R.string.label_picker_hint);
            return;
        }
        if (!TextUtils.isEmpty(pickedEnd) && TextUtils.isEmpty(pickedStart)) {
            ToastUtils2.show(Application.getInstance(), R.string.label_picker_hint2);
            return;
        }
        // Reached only when both picked dates are set or both are empty.
        timeIndex = pickedIndex;
        startDate = pickedStart;
        endDate = pickedEnd;

        if (timeSheet.isShowing()) {
            timeSheet.dismiss();
        }

        // The lighter color marks an active time filter. The darker one is set below only when no
        // filter remains.
        int textColor = R.color.text_999999;
        // For example, pickedIndex 3 gives code "W" and shows that row's label. Index 0 with both
        // dates set shows "start-end". Index 0 with no dates shows the default search_time text.
        if (!TextUtils.isEmpty(timeCode)) {
            afterTime.setText(timeList.get(timeIndex).first);
        } else {
            if (!TextUtils.isEmpty(startDate)) {
                afterTime.setText(String.format("%s-%s", startDate, endDate));
            } else {
                textColor = R.color.text_333333;
                afterTime.setText(R.string.search_time);
            }
        }
        afterTime.setTextColor(ContextCompat.getColor(this, textColor));
        // Pushed after the label update, using the applied values just copied.
        SearchFilterManager.getInstance().setTimeFilter(timeCode, startDate, endDate);
    }

    /**
     * Clears applied and picked state together and restores the sheet's default look, but leaves
     * the sheet open. The afterTime label and SearchFilterManager change only when confirm is
     * pressed afterwards.
     */
    private void resetFilter(AppCompatTextView startDatePicker, AppCompatTextView endDatePicker, GroupBuyMemberSearchTimeAdapter adapter, LinearLayoutCompat hint, LinearLayoutCompat customLayout, View view) {
        startDate = "";
        endDate = "";
        pickedStart = "";
        pickedEnd = "";
        timeIndex = 0;
        pickedIndex = 0;
        timeCode = "";
        startDatePicker.setText(R.string.search_start_date);
        endDatePicker.setText(R.string.search_end_date);
        adapter.setSelectedPosition(timeIndex);
        hint.setVisibility(View.VISIBLE);
        customLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A new picker dialog is built on each tap. The selectable range runs from the first day of
     * 2022 to today, and the wheel starts at the applied start date, or at today if none is
     * applied.
     */
    private void showStartDatePicker(AppCompatTextView datePicker, LinearLayoutCompat hint, View view) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this);
        DateWheelLayout dateWheelLayout = datePickerDialog.getWheelLayout();
        dateWheelLayout.setDateMode(DateMode.YEAR_MONTH_DAY);
        dateWheelLayout.setDateLabel("年", "月", "日");
        dateWheelLayout.setRange(DateEntity.target(2022, 1, 1), DateEntity.today(), TextUtils.isEmpty(startDate) ? DateEntity.today() : DateEntity.target(DateUtils.parseDate(startDate, "yyyy-MM-dd")));
        dateWheelLayout.setCurtainEnabled(true);
        // An alpha of 0 makes the curtain color fully transparent.
        dateWheelLayout.setCurtainColor(0x00FFFFFF);
        dateWheelLayout.setIndicatorEnabled(true);
        // 2 dp and 14 sp are converted to pixels with the display density and the font scale
        // density.
        dateWheelLayout.setIndicatorSize(2 * view.getResources().getDisplayMetrics().density);
        dateWheelLayout.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        dateWheelLayout.setSelectedTextColor(0xFF9B6EC8);
        // The listener writes pickedStart, so the choice stays pending until confirm.
        datePickerDialog.setOnDateSetListener(new StartDateListener(this, datePicker, hint));
        datePickerDialog.getWheelLayout().setResetWhenLinkage(false);
        datePickerDialog.show();
    }

    /**
     * Same setup as the start picker, but seeded from the applied end date and writing pickedEnd
     * through EndDateListener.
     */
    private void showEndDatePicker(AppCompatTextView datePicker, LinearLayoutCompat hint, View view) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this);
        DateWheelLayout dateWheelLayout = datePickerDialog.getWheelLayout();
        dateWheelLayout.setDateMode(DateMode.YEAR_MONTH_DAY);
        dateWheelLayout.setDateLabel("年", "月", "日");
        dateWheelLayout.setRange(DateEntity.target(2022, 1, 1), DateEntity.today(), TextUtils.isEmpty(endDate) ? DateEntity.today() : DateEntity.target(DateUtils.parseDate(endDate, "yyyy-MM-dd")));
        dateWheelLayout.setCurtainEnabled(true);
        dateWheelLayout.setCurtainColor(0x00FFFFFF);
        dateWheelLayout.setIndicatorEnabled(true);
        dateWheelLayout.setIndicatorSize(2 * view.getResources().getDisplayMetrics().density);
        dateWheelLayout.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        dateWheelLayout.setSelectedTextColor(0xFF9B6EC8);
        datePickerDialog.setOnDateSetListener(new EndDateListener(this, datePicker, hint));
        datePickerDialog.getWheelLayout().setResetWhenLinkage(false);
        datePickerDialog.show();
    }
}
