/*
 * Receives the start date chosen in a picker dialog, stores it as the activity's pending start,
 * shows it in the given text view and hides the hint layout.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.picker.listener.OnDateSetListener;

public class StartDateListener implements OnDateSetListener {

    private final GroupBuyAfterConfirmActivity activity;
    private final AppCompatTextView dateText;
    private final LinearLayoutCompat hintLayout;

    public StartDateListener(GroupBuyAfterConfirmActivity activity, AppCompatTextView dateText, LinearLayoutCompat hintLayout) {
        this.activity = activity;
        this.dateText = dateText;
        this.hintLayout = hintLayout;
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        // Month and day are zero padded, so month 3 and day 7 give "03" and "07". This keeps the
        // yyyy-MM-dd form that showStartDatePicker parses once confirm has copied pickedStart into
        // startDate.
        activity.pickedStart = String.format("%d-%02d-%02d", year, month, day);
        dateText.setText(activity.pickedStart);
        hintLayout.setVisibility(View.GONE);
    }
}
