/*
 * Copies the date chosen in the end-date picker into the activity's pending end date as
 * "yyyy-MM-dd", shows it on the end-date text and hides the custom date layout; nothing is applied
 * to the list until the time sheet is confirmed.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.picker.listener.OnDateSetListener;

public class AssetDetailsEndDateListener implements OnDateSetListener {
    public final GroupBuyAssetDetailsActivity activity;
    public final AppCompatTextView endDateText;
    public final LinearLayoutCompat customDateLayout;

    public AssetDetailsEndDateListener(GroupBuyAssetDetailsActivity activity, final AppCompatTextView endDateText, final LinearLayoutCompat customDateLayout) {
        this.activity = activity;
        this.endDateText = endDateText;
        this.customDateLayout = customDateLayout;
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        // Month and day are zero-padded to two digits, so (2024, 3, 7) gives "2024-03-07", the
        // same pattern showEndDatePicker parses when it reopens on an applied end date.
        activity.pendingEndDate = String.format("%d-%02d-%02d", year, month, day);
        endDateText.setText(activity.pendingEndDate);
        customDateLayout.setVisibility(View.GONE);
    }
}
