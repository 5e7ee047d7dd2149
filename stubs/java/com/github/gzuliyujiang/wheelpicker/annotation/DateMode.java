// Stand-in for the WheelPicker library's DateMode (com.github.gzuliyujiang:WheelPicker, not served by Maven Central):
// only what the app calls.
package com.github.gzuliyujiang.wheelpicker.annotation;

/**
 * Which wheels a date wheel layout shows.
 */
public @interface DateMode {
    int NONE = -1;
    int YEAR_MONTH_DAY = 0;
    int YEAR_MONTH = 1;
    int MONTH_DAY = 2;
}
