/*
 * Confirmation dialog with a title, optional custom button labels and an optional single-button
 * mode, reporting the user's choice as a boolean. ConfirmPopupBuilder holds every option; its
 * create hands the builder to the constructor, which copies all fields before initPopup, since
 * bindViews reads them. Each button reports its choice and dismisses. That runs onDismissed, which
 * notifies the dismiss listener and calls AppNav.setWindowAlpha with 1 after configureWindow set
 * 0.4.
 */
package ui.popup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaranex.quaranex.R;

import app.common.AppNav;

public class ConfirmPopupWindow extends BasePopupWindow {

    public Activity activity;
    public PopupWindow.OnDismissListener dismissListener;
    public ConfirmChoiceListener callback;
    public String title;
    public boolean singleButton;
    public String confirmText;
    public String cancelText;

    public ConfirmPopupWindow(Context context, ConfirmPopupBuilder builder) {
        super(context);
        // Requires an Activity context; the cast throws ClassCastException otherwise.
        this.activity = (Activity) context;
        this.dismissListener = builder.dismissListener;
        this.callback = builder.callback;
        this.title = builder.title;
        this.singleButton = builder.singleButton;
        this.confirmText = builder.confirmText;
        this.cancelText = builder.cancelText;
        // Width comes from a dimension resource cut to whole pixels; height wraps the content.
        initPopup(2131427752, (int) context.getResources().getDimension(2131100101), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void onDismissed() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        AppNav.setWindowAlpha(activity, 1f);
    }

    /**
     * The callback hears the choice before dismiss, which then triggers onDismissed.
     */
    private void onCancelClick(View view) {
        if (callback != null) {
            callback.onChoice(false);
        }
        dismiss();
    }

    private void onConfirmClick(View view) {
        if (callback != null) {
            callback.onChoice(true);
        }
        dismiss();
    }

    public static ConfirmPopupBuilder createBuilder() {
        return new ConfirmPopupBuilder();
    }

    @Override
    public void configureWindow(PopupWindow popupWindow) {
        popupWindow.setAnimationStyle(2131886930);
        popupWindow.setOnDismissListener(this::onDismissed);
        AppNav.setWindowAlpha(activity, 0.4f);
    }

    @Override
    public void bindViews(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        View view_line = view.findViewById(R.id.linear);
        // Single-button mode hides both the cancel label and the divider view, leaving only the
        // confirm label clickable.
        if (singleButton) {
            tvCancel.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty is true for null or empty, so an unset label keeps the layout's own
        // text.
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        tvCancel.setOnClickListener(this::onCancelClick);
        tvConfirm.setOnClickListener(this::onConfirmClick);
    }

    public interface ConfirmChoiceListener {
        void onChoice(boolean choice);
    }

    /**
     * Defaults are two buttons, no callback or listener, and null strings, which leave the layout
     * texts in place except the title, which is always set from this field.
     */
    public static class ConfirmPopupBuilder {
        public PopupWindow.OnDismissListener dismissListener;
        public ConfirmChoiceListener callback;
        public String title;
        public boolean singleButton;
        public String confirmText;
        public String cancelText;

        public ConfirmPopupBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public ConfirmPopupBuilder setSingleButton(boolean singleButton) {
            this.singleButton = singleButton;
            return this;
        }

        public ConfirmPopupBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ConfirmPopupBuilder setDismissListener(PopupWindow.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public ConfirmPopupBuilder setCallback(ConfirmChoiceListener callback) {
            this.callback = callback;
            return this;
        }

        public ConfirmPopupBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public ConfirmPopupWindow create(Context context) {
            return new ConfirmPopupWindow(context, this);
        }
    }
}
