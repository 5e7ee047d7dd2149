// Stand-in for the WheelPicker library's DateWheelLayout (com.github.gzuliyujiang:WheelPicker, not served by Maven
// Central): only what the app calls, drawn by platform NumberPickers.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.annotation.DateMode;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

/**
 * Year, month and day wheels kept inside a range [start, end].
 */
public class DateWheelLayout extends LinearLayout {
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private final TextView yearLabel;
    private final TextView monthLabel;
    private final TextView dayLabel;
    private DateEntity startValue = DateEntity.target(1900, 1, 1);
    private DateEntity endValue = DateEntity.target(2100, 12, 31);
    private int dateMode = DateMode.YEAR_MONTH_DAY;
    private boolean resetWhenLinkage = true;
    private boolean curtainEnabled;
    private int curtainColor;
    private boolean indicatorEnabled;
    private float indicatorSize;
    private float textSize;
    private int selectedTextColor = Color.BLACK;

    public DateWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = newWheel(context);
        yearLabel = newLabel(context);
        monthWheel = newWheel(context);
        monthLabel = newLabel(context);
        dayWheel = newWheel(context);
        dayLabel = newLabel(context);
        yearWheel.setOnValueChangedListener((p, o, n) -> refreshMonths());
        monthWheel.setOnValueChangedListener((p, o, n) -> refreshDays());
        setRange(startValue, endValue, DateEntity.today());
    }

    private NumberPicker newWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private TextView newLabel(Context context) {
        TextView label = new TextView(context);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return label;
    }

    public void setDateMode(int dateMode) {
        this.dateMode = dateMode;
        boolean showYear = dateMode != DateMode.MONTH_DAY && dateMode != DateMode.NONE;
        boolean showMonth = dateMode != DateMode.NONE;
        boolean showDay = dateMode != DateMode.YEAR_MONTH && dateMode != DateMode.NONE;
        yearWheel.setVisibility(showYear ? View.VISIBLE : View.GONE);
        yearLabel.setVisibility(showYear ? View.VISIBLE : View.GONE);
        monthWheel.setVisibility(showMonth ? View.VISIBLE : View.GONE);
        monthLabel.setVisibility(showMonth ? View.VISIBLE : View.GONE);
        dayWheel.setVisibility(showDay ? View.VISIBLE : View.GONE);
        dayLabel.setVisibility(showDay ? View.VISIBLE : View.GONE);
    }

    public void setDateLabel(CharSequence year, CharSequence month, CharSequence day) {
        yearLabel.setText(year);
        monthLabel.setText(month);
        dayLabel.setText(day);
    }

    /**
     * Limits the wheels to [start, end] and turns them to the given day, clamped into the range.
     */
    public void setRange(DateEntity start, DateEntity end, DateEntity defaultValue) {
        if (start == null) {
            start = DateEntity.today();
        }
        if (end == null) {
            end = DateEntity.target(start.getYear() + 10, 12, 31);
        }
        if (end.toTimeInMillis() < start.toTimeInMillis()) {
            end = start;
        }
        this.startValue = start;
        this.endValue = end;
        DateEntity value = defaultValue == null ? start : defaultValue;
        if (value.toTimeInMillis() < start.toTimeInMillis()) {
            value = start;
        } else if (value.toTimeInMillis() > end.toTimeInMillis()) {
            value = end;
        }
        yearWheel.setMinValue(start.getYear());
        yearWheel.setMaxValue(end.getYear());
        yearWheel.setValue(value.getYear());
        refreshMonths();
        monthWheel.setValue(value.getMonth());
        refreshDays();
        dayWheel.setValue(value.getDay());
    }

    private void refreshMonths() {
        int year = yearWheel.getValue();
        int min = year == startValue.getYear() ? startValue.getMonth() : 1;
        int max = year == endValue.getYear() ? endValue.getMonth() : 12;
        int current = resetWhenLinkage ? min : monthWheel.getValue();
        monthWheel.setMinValue(min);
        monthWheel.setMaxValue(max);
        monthWheel.setValue(Math.max(min, Math.min(max, current)));
        refreshDays();
    }

    private void refreshDays() {
        int year = yearWheel.getValue();
        int month = monthWheel.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int min = 1;
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == startValue.getYear() && month == startValue.getMonth()) {
            min = startValue.getDay();
        }
        if (year == endValue.getYear() && month == endValue.getMonth()) {
            max = Math.min(max, endValue.getDay());
        }
        int current = resetWhenLinkage ? min : dayWheel.getValue();
        dayWheel.setMinValue(min);
        dayWheel.setMaxValue(max);
        dayWheel.setValue(Math.max(min, Math.min(max, current)));
    }

    public DateEntity getStartValue() {
        return startValue;
    }

    public DateEntity getEndValue() {
        return endValue;
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }

    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    /**
     * The curtain and indicator settings (this setter and the next three) are only stored and
     * never drawn, unlike the library's wheels, which paint a curtain and indicator lines at the
     * selected row.
     */
    public void setCurtainEnabled(boolean enabled) {
        this.curtainEnabled = enabled;
    }

    public void setCurtainColor(int color) {
        this.curtainColor = color;
    }

    public void setIndicatorEnabled(boolean enabled) {
        this.indicatorEnabled = enabled;
    }

    public void setIndicatorSize(float px) {
        this.indicatorSize = px;
    }

    public void setTextSize(float px) {
        this.textSize = px;
        yearWheel.setTextSize(px);
        monthWheel.setTextSize(px);
        dayWheel.setTextSize(px);
    }

    /**
     * This applies one colour to every row of each NumberPicker, whereas the library colours only
     * the selected row with it and keeps a separate colour for the other rows.
     */
    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        yearWheel.setTextColor(color);
        monthWheel.setTextColor(color);
        dayWheel.setTextColor(color);
    }
}
