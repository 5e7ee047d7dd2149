// Stand-in for the WheelPicker library's OnOptionPickedListener (com.github.gzuliyujiang:WheelPicker, not served by
// Maven Central): only what the app calls.
package com.github.gzuliyujiang.wheelpicker.contract;

/**
 * Told the option an option picker was confirmed with.
 */
public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
