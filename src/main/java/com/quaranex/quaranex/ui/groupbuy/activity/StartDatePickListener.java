/*
 * Takes the date chosen in the start-date wheel picker, stores it on the activity as the pending
 * start date in year-month-day form, shows it in the sheet's start-date field and hides the
 * date-range hint.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.picker.listener.OnDateSetListener;

public class StartDatePickListener implements OnDateSetListener {
    private final AppCompatTextView dateText;
    private final GroupBuyLibraryActivity activity;
    private final LinearLayoutCompat hintView;

    public StartDatePickListener(GroupBuyLibraryActivity activity, AppCompatTextView dateText, LinearLayoutCompat hintView) {
        this.activity = activity;
        this.dateText = dateText;
        this.hintView = hintView;
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        // Month and day are zero-padded to two digits, so 4 and 7 become 04 and 07, the form the
        // activity parses with yyyy-MM-dd.
        this.activity.setPendingStartDate(String.format("%d-%02d-%02d", year, month, day));
        this.dateText.setText(this.activity.getPendingStartDate());
        this.hintView.setVisibility(View.GONE);
    }
}
