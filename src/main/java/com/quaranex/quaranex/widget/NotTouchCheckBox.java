package com.quaranex.quaranex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * A CheckBox that ignores touches: only the code sets its state, and a tap goes to the row that
 * holds it.
 */
public class NotTouchCheckBox extends AppCompatCheckBox {

    public NotTouchCheckBox(Context context) {
        super(context);
    }

    public NotTouchCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotTouchCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
