/*
 * Wraps PopupWindow as a focusable, outside-touchable popup of the given size, drawn centred in
 * the parent's window and shifted by the stored offsets. Dismiss handling runs through one
 * Runnable that the constructor's listener calls, so setOnDismissListener and setOnDismissAction
 * replace each other instead of stacking.
 */
package widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A focusable popup of a fixed size, shown in the middle of the view it is attached to. The
 * dismiss action runs whenever the popup closes.
 */
public class CustomPopupWindow extends PopupWindow {

    private int xOffset;
    private int yOffset;
    private Runnable dismissAction;

    public CustomPopupWindow(Context context, int width, int height) {
        super(width, height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        // Registered once through super; the override below never replaces this listener, it only
        // swaps the Runnable it calls, and a null action makes closing do nothing extra.
        super.setOnDismissListener(() -> {
            if (dismissAction != null) {
                dismissAction.run();
            }
        });
    }

    public void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    public void setOnDismissAction(Runnable action) {
        this.dismissAction = action;
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        setOnDismissAction(listener == null ? null : listener::onDismiss);
    }

    public void show(View parent) {
        // Both offsets start at zero, so without setXOffset or setYOffset the popup sits at the
        // exact centre.
        showAtLocation(parent, Gravity.CENTER, xOffset, yOffset);
    }

    public void attachTo(View parent) {
        show(parent);
    }
}
