/*
 * Shows a confirmation popup with confirm, cancel and close buttons and reports the choice to a
 * ChoiceListener. configureWindow dims the host activity to 0.4 alpha, and the dismiss callback
 * restores full alpha, so every dismissal undims the screen. Confirm and cancel dismiss first and
 * then report true or false; close only dismisses.
 */
package ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quaranex.quaranex.R;

import app.common.AppNav;

public class ConfirmPopup2 extends BasePopupWindow {

    public PopupWindow.OnDismissListener dismissListener;
    public ChoiceListener listener;
    public Activity activity;

    public ConfirmPopup2(Context context, Builder builder) {
        super(context);
        this.dismissListener = Builder.getDismissListener(builder);
        this.listener = Builder.getListener(builder);
        // The context must be an Activity; it is cast here and later passed to
        // AppNav.setWindowAlpha.
        this.activity = (Activity) context;

        initPopup(R.layout.popup_confirm_2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Runs from the window's dismiss callback; it calls the optional listener before the host
     * window returns to full alpha.
     */
    private void onDismissed() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        AppNav.setWindowAlpha(activity, 1.0f);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onPositiveClicked(View view) {
        dismiss();
        if (listener != null) {
            listener.onChoice(true);
        }
    }

    private void onNegativeClicked(View view) {
        dismiss();
        if (listener != null) {
            listener.onChoice(false);
        }
    }

    @Override
    public void configureWindow(PopupWindow popupWindow) {
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setOnDismissListener(() -> {
            onDismissed();
        });
        // The dimming that onDismissed undoes starts here.
        AppNav.setWindowAlpha(activity, 0.4f);
    }

    @Override
    public void bindViews(View popupRoot) {

        popupRoot.findViewById(R.id.btn_close).setOnClickListener(this::onCloseClicked);
        popupRoot.findViewById(R.id.btn_confirm).setOnClickListener(this::onPositiveClicked);
        popupRoot.findViewById(R.id.btn_cancel).setOnClickListener(this::onNegativeClicked);

    }


    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only the choice listener has a setter; dismissListener stays null unless its public field is
     * assigned directly.
     */
    public static class Builder {
        public PopupWindow.OnDismissListener dismissListener;
        public ChoiceListener listener;

        public ConfirmPopup2 build(Context context) {
            return new ConfirmPopup2(context, this);
        }

        public static PopupWindow.OnDismissListener getDismissListener(Builder builder) {
            return builder.dismissListener;
        }

        public static ChoiceListener getListener(Builder builder) {
            return builder.listener;
        }

        public Builder setListener(ChoiceListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Receives true from the confirm button and false from cancel; the close button calls nothing
     * here.
     */
    public interface ChoiceListener {
        void onChoice(boolean isConfirmed);
    }
}
