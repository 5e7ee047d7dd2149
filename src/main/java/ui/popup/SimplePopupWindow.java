/*
 * Full-screen popup closed by its close_window view. It only forwards dismissal to an optional
 * listener and does not touch AppNav window alpha. SimplePopupBuilder carries that listener into
 * the constructor.
 */
package ui.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quaranex.quaranex.R;

public class SimplePopupWindow extends BasePopupWindow {

    public PopupWindow.OnDismissListener dismissListener;

    public SimplePopupWindow(Context context, SimplePopupBuilder builder) {
        super(context);
        this.dismissListener = builder.dismissListener;
        // Both dimensions match the parent, so the popup covers the whole screen area it is shown
        // in.
        initPopup(2131427727, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void onDismissed() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * dismiss leads to onDismissed through the listener set in configureWindow.
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    public static SimplePopupBuilder createBuilder() {
        return new SimplePopupBuilder();
    }

    @Override
    public void configureWindow(PopupWindow popupWindow) {
        popupWindow.setAnimationStyle(2131886930);
        popupWindow.setOnDismissListener(this::onDismissed);
    }

    @Override
    public void bindViews(View view) {
        view.findViewById(R.id.close_window).setOnClickListener(this::onCloseClick);
    }

    public static class SimplePopupBuilder {
        public PopupWindow.OnDismissListener dismissListener;

        public SimplePopupWindow create(Context context) {
            return new SimplePopupWindow(context, this);
        }

        public SimplePopupBuilder setDismissListener(PopupWindow.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }
    }
}
