/*
 * Takes the end date chosen in the picker, stores it as the member activity's pending end date,
 * shows it in the given view and hides the range row. The applied range changes only when the
 * filter is confirmed.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.picker.listener.OnDateSetListener;

public class MemberEndDateListener implements OnDateSetListener {
    private final GroupBuyMemberActivity activity;
    private final AppCompatTextView dateView;
    private final LinearLayoutCompat rangeRow;


    public MemberEndDateListener(GroupBuyMemberActivity activity,  AppCompatTextView dateView, LinearLayoutCompat rangeRow) {
        this.activity = activity;
        this.dateView = dateView;
        this.rangeRow = rangeRow;
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        // Month and day are padded to two digits, so month 3 becomes 03, matching the yyyy-MM-dd
        // pattern the picker uses to parse dates back.
        activity.pendingEndTime = String.format("%d-%02d-%02d", year, month, day);
        this.dateView.setText(activity.pendingEndTime);
        this.rangeRow.setVisibility(View.GONE);
    }
}
