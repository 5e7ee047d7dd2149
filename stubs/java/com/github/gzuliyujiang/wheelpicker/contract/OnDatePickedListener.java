// Stand-in for the WheelPicker library's OnDatePickedListener (com.github.gzuliyujiang:WheelPicker, not served by Maven
// Central): only what the app calls.
package com.github.gzuliyujiang.wheelpicker.contract;

/**
 * Told the day a date picker was confirmed with (month 1-12).
 */
public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
