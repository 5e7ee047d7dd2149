/*
 * Copies the date chosen in the start-date picker into the activity's pending start date as
 * "yyyy-MM-dd", shows it on the start-date text and hides the custom date layout;
 * confirmTimeFilter later decides whether the date is applied.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.picker.listener.OnDateSetListener;

public class AssetDetailsStartDateListener implements OnDateSetListener {
    public final GroupBuyAssetDetailsActivity activity;
    public final AppCompatTextView startDateText;
    public final LinearLayoutCompat customDateLayout;

    public AssetDetailsStartDateListener(GroupBuyAssetDetailsActivity activity, final AppCompatTextView startDateText, final LinearLayoutCompat customDateLayout) {
        this.activity = activity;
        this.startDateText = startDateText;
        this.customDateLayout = customDateLayout;
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        // Zero-padding gives a fixed "yyyy-MM-dd" shape: (2023, 11, 5) becomes "2023-11-05", which
        // DateUtils.parseDate reads back with that pattern in showStartDatePicker.
        activity.pendingStartDate = String.format("%d-%02d-%02d", year, month, day);
        startDateText.setText(activity.pendingStartDate);
        customDateLayout.setVisibility(View.GONE);
    }
}
