/*
 * Two-button popup that reports the user's choice as a boolean through ActionChoiceListener.
 * ActionPopupBuilder collects a dismiss listener and the callback. Its create passes the builder
 * itself to the constructor, which copies both before initPopup so that configureWindow and
 * bindViews see them. configureWindow calls AppNav.setWindowAlpha with 0.4, and onDismissed sets
 * it back to 1 after notifying the dismiss listener.
 */
package ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quaranex.quaranex.R;

import app.common.AppNav;

public class ActionPopupWindow extends BasePopupWindow {
    public Activity activity;
    public PopupWindow.OnDismissListener dismissListener;
    public ActionChoiceListener callback;

    public ActionPopupWindow(Context context, ActionPopupBuilder builder) {
        super(context);
        // The context must be an Activity, or the cast throws ClassCastException; this field has
        // to be set before initPopup because configureWindow reads it.
        this.activity = (Activity) context;
        this.dismissListener = builder.dismissListener;
        this.callback = builder.callback;
        // Width comes from a dimension resource, cut to whole pixels by the int cast; height wraps
        // the content.
        initPopup(2131427746, (int) context.getResources().getDimension(2131100100), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void onDismissed() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        AppNav.setWindowAlpha(activity, 1f);
    }

    /**
     * Neither click handler here calls dismiss, so the window stays shown after either choice
     * unless the callback or caller closes it.
     */
    private void onCancelClick(View view) {
        if (callback != null) {
            callback.onChoice(false);
        }
    }

    private void onConfirmClick(View view) {
        if (callback != null) {
            callback.onChoice(true);
        }
    }

    public static ActionPopupBuilder createBuilder() {
        return new ActionPopupBuilder();
    }

    @Override
    public void configureWindow(PopupWindow popupWindow) {
        popupWindow.setOnDismissListener(this::onDismissed);
        AppNav.setWindowAlpha(activity, 0.4f);
    }

    @Override
    public void bindViews(View view) {
        view.findViewById(R.id.tv_take_picture).setOnClickListener(this::onCancelClick);
        view.findViewById(R.id.btn_take_picture).setOnClickListener(this::onConfirmClick);
    }

    public interface ActionChoiceListener {
        void onChoice(boolean choice);
    }


    public static class ActionPopupBuilder {
        public PopupWindow.OnDismissListener dismissListener;
        public ActionChoiceListener callback;

        public ActionPopupWindow create(Context context) {
            return new ActionPopupWindow(context, this);
        }

        public ActionPopupBuilder setCallback(ActionChoiceListener callback) {
            this.callback = callback;
            return this;
        }

        public ActionPopupBuilder setDismissListener(PopupWindow.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }
    }
}
