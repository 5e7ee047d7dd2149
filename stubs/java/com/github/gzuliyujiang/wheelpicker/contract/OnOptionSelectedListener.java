// Stand-in for the WheelPicker library's OnOptionSelectedListener (com.github.gzuliyujiang:WheelPicker, not served by
// Maven Central): only what the app calls.
package com.github.gzuliyujiang.wheelpicker.contract;

/**
 * Told each option the wheel stops on, before the picker is confirmed.
 */
public interface OnOptionSelectedListener {
    void onOptionSelected(int position, Object item);
}
