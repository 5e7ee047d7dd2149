/*
 * Shows a confirmation popup whose cancel and confirm buttons report a boolean choice to
 * ChoiceListener, and dims the activity window while it is open. The Builder supplies optional
 * choice and dismiss listeners. The constructor copies them and then calls initPopup with a fixed
 * width from the px505 dimension and a content-sized height. configureWindow lowers the activity
 * alpha to 0.4 and the dismiss handler restores it to 1, so the two steps must stay paired.
 */
package ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.quaranex.quaranex.R;
import app.common.AppNav;

public class ConfirmPopup extends BasePopupWindow {

    private Activity activity;

    private OnDismissListener dismissListener;

    private ChoiceListener listener;

    public interface ChoiceListener {
        void onResult(boolean isPositive);
    }

    public static Builder builder() {
        return new Builder();
    }

    public ConfirmPopup(final Context context, final Builder builder) {
        super(context);
        // The cast requires an Activity context, because the window alpha calls below act on that
        // activity.
        activity = (Activity) context;
        dismissListener = builder.dismissListener;
        listener = builder.listener;
        // getDimension returns a float pixel size, and the int cast truncates it, so 505.7 becomes
        // 505.
        initPopup(R.layout.popup_confirm, (int) context.getResources().getDimension(R.dimen.px505), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void configureWindow(final PopupWindow popup) {
        popup.setAnimationStyle(R.style.PopupWindowStyle);
        popup.setOnDismissListener(this::onPopupDismiss);
        AppNav.setWindowAlpha(activity, 0.4f);
    }

    @Override
    public void bindViews(final View popupView) {
        popupView.findViewById(R.id.btnCancel).setOnClickListener(this::onCancelClick);
        popupView.findViewById(R.id.btnConfirm).setOnClickListener(this::onConfirmClick);
    }

    public static class Builder {

        private OnDismissListener dismissListener;
        private ChoiceListener listener;

        public Builder setDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setListener(ChoiceListener listener) {
            this.listener = listener;
            return this;
        }

        public ConfirmPopup build(Context context) {
            return new ConfirmPopup(context, this);
        }
    }

    private void onPopupDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        // The alpha is restored after the external listener runs, on every dismissal that reaches
        // this handler.
        AppNav.setWindowAlpha(activity, 1f);
    }

    /**
     * Neither button closes the popup itself. The listener gets false here and true on confirm,
     * and it must call dismiss if the popup should close.
     */
    private void onCancelClick(View v) {
        if (listener != null) {
            listener.onResult(false);
        }
    }

    private void onConfirmClick(View v) {
        if (listener != null) {
            listener.onResult(true);
        }
    }
}
