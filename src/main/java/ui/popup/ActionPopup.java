/*
 * Shows a full-screen menu popup whose two buttons each close it and then fire the same
 * no-argument ActionListener callback. A Builder collects the optional action and dismiss
 * listeners. The constructor copies them before calling initPopup, since the overridden
 * configureWindow and bindViews read these fields. The window's dismiss handler forwards to the
 * dismiss listener when one is set.
 */
package ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.quaranex.quaranex.R;

public class ActionPopup extends BasePopupWindow {

    private Activity activity;

    private OnDismissListener dismissListener;

    private ActionListener listener;

    public interface ActionListener {
        void onAction();
    }

    public static Builder builder() {
        return new Builder();
    }

    public ActionPopup(final Context context, final Builder builder) {
        super(context);
        // The cast requires build to receive an Activity; an application context would throw
        // ClassCastException here.
        activity = (Activity) context;
        dismissListener = builder.dismissListener;
        listener = builder.listener;
        initPopup(R.layout.popup_article_menu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void configureWindow(final PopupWindow popup) {
        // Only the dismiss hook is set; unlike most popups in this package, no animation style is
        // applied.
        popup.setOnDismissListener(this::onPopupDismiss);
    }

    @Override
    public void bindViews(final View popupView) {
        popupView.findViewById(R.id.btnFirst).setOnClickListener(this::onPrimaryClick);
        popupView.findViewById(R.id.btnSecond).setOnClickListener(this::onSecondaryClick);
    }

    public static class Builder {

        private OnDismissListener dismissListener;
        private ActionListener listener;

        public Builder setListener(ActionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public ActionPopup build(Context context) {
            return new ActionPopup(context, this);
        }
    }

    private void onPopupDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private void onPrimaryClick(View v) {
        // Both buttons end here in the same way: the popup closes and, when a listener is set,
        // onAction runs with no indication of which button was pressed.
        dismiss();
        if (listener != null) {
            listener.onAction();
        }
    }

    private void onSecondaryClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onAction();
        }
    }
}
