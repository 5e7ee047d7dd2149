/*
 * Base for popup dialogs. A subclass constructor calls initPopup, which inflates the layout, lets
 * bindViews wire the views, and wraps them in a focusable PopupWindow. It then lets
 * configureWindow adjust that window and finally sets a transparent background and the
 * outside-touch flag from isOutsideTouchable. The show methods and dismiss act on that single
 * window.
 */
package ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    public Context context;
    public View view;
    public int width, height;
    public PopupWindow popupWindow;

    public BasePopupWindow(Context context) {
        this.context = context;
    }

    /**
     * bindViews runs before popupWindow is created, so a subclass must not use that field there.
     * The background and outside-touch settings come after configureWindow and override any made
     * in it.
     */
    public void initPopup(int layoutRes, int width, int height) {
        this.width = width;
        this.height = height;
        view = LayoutInflater.from(context).inflate(layoutRes, null, false);
        bindViews(view);
        // The true argument makes the window focusable.
        popupWindow = new PopupWindow(view, this.width, this.height, true);
        configureWindow(popupWindow);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(isOutsideTouchable());
        popupWindow.setTouchable(true);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * All three show methods need initPopup to have run; before it, popupWindow is null.
     */
    public void showAsDropDown(View anchor, int xOffset, int yOffset) {
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }

    public void showAtLocation(int gravity, int x, int y) {
        // Uses the popup's own inflated view as the parent passed for placement; showAtView takes
        // a caller's view instead.
        popupWindow.showAtLocation(view, gravity, x, y);
    }

    public void showAtView(View vg, int gravity, int x, int y) {
        popupWindow.showAtLocation(vg, gravity, x, y);
    }

    public boolean isOutsideTouchable() {
        return true;
    }

    public abstract void configureWindow(PopupWindow popupWindow);

    public abstract void bindViews(View view);
}
