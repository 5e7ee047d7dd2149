/*
 * Takes the start date chosen in the picker, stores it as the member activity's pending start
 * date, shows it and hides the range row. Nothing is applied until the filter is confirmed.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.picker.listener.OnDateSetListener;

public class MemberStartDateListener implements OnDateSetListener {
    private final GroupBuyMemberActivity activity;
    private final AppCompatTextView dateView;
    private final LinearLayoutCompat rangeRow;

    public MemberStartDateListener(GroupBuyMemberActivity activity, AppCompatTextView dateView, LinearLayoutCompat rangeRow) {
        this.activity = activity;
        this.dateView = dateView;
        this.rangeRow = rangeRow;
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        // Written padded as yyyy-MM-dd, so day 7 becomes 07, the shape showStartDatePicker parses
        // when it later seeds from an applied start date.
        activity.pendingStartTime = String.format("%d-%02d-%02d", year, month, day);
        this.dateView.setText(activity.pendingStartTime);
        this.rangeRow.setVisibility(View.GONE);
    }
}
