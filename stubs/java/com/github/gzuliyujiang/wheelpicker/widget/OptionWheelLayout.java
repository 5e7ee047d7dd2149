// Stand-in for the WheelPicker library's OptionWheelLayout (com.github.gzuliyujiang:WheelPicker, not served by Maven
// Central): only what the app calls.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

/**
 * One wheel of options; tells its listener each option the wheel stops on.
 */
public class OptionWheelLayout extends LinearLayout {
    private final WheelView wheelView;
    private OnOptionSelectedListener onOptionSelectedListener;
    private boolean indicatorEnabled = true;
    private boolean curtainEnabled;
    private int curtainCorner;
    private float curtainRadius;
    private int textColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private float textSize;
    private float selectedTextSize;
    private boolean selectedTextBold;

    public OptionWheelLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        wheelView = new WheelView(context);
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        wheelView.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (onOptionSelectedListener != null) {
                onOptionSelectedListener.onOptionSelected(newVal, wheelView.getCurrentItem());
            }
        });
    }

    public WheelView getWheelView() {
        return wheelView;
    }

    public void setData(List<?> data) {
        wheelView.setData(data);
    }

    public void setDefaultPosition(int position) {
        wheelView.setDefaultPosition(position);
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.onOptionSelectedListener = listener;
    }

    /**
     * The indicator, curtain, text colour, text size and bold settings are only stored and never
     * reach the wheel. Only setSelectedTextColor and setSelectedTextSize are passed on, whereas
     * the library's wheel draws all of them.
     */
    public void setIndicatorEnabled(boolean enabled) {
        this.indicatorEnabled = enabled;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        wheelView.setTextColor(color);
    }

    public void setTextSize(float px) {
        this.textSize = px;
    }

    public void setSelectedTextSize(float px) {
        this.selectedTextSize = px;
        wheelView.setTextSize(px);
    }

    public void setSelectedTextBold(boolean bold) {
        this.selectedTextBold = bold;
    }

    public void setCurtainEnabled(boolean enabled) {
        this.curtainEnabled = enabled;
    }

    public void setCurtainCorner(int corner) {
        this.curtainCorner = corner;
    }

    public void setCurtainRadius(float radius) {
        this.curtainRadius = radius;
    }
}
