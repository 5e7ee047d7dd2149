/*
 * Builds a popup with one text field, created through its Builder. configureWindow dims the host
 * activity to 0.4 alpha and registers restoreWindow. On dismissal restoreWindow calls the caller's
 * dismiss listener and then sets the alpha back to 1. The confirm button passes the typed text to
 * OnInputConfirmedListener without closing the popup, while the close button only dismisses it.
 */
package ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import app.common.AppNav;

/**
 * 输入信息弹窗
 */
public class InputPopup extends BasePopupWindow {
    public Activity activity;
    public OnDismissListener dismissListener;
    public OnInputConfirmedListener listener;

    public InputPopup(Context context, Builder builder) {
        super(context);
        // activity stays null when the context is not an Activity; it is only used for the alpha
        // changes.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        this.dismissListener = Builder.getDismissListener(builder);
        this.listener = Builder.getListener(builder);

        // Width comes from a dimension resource in pixels, truncated from float to int; height
        // wraps the content.
        int width = (int) context.getResources().getDimension(2131100100);
        initPopup(2131427744, width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void configureWindow(PopupWindow popupWindow) {
        // 设置关闭时回调事件
        popupWindow.setOnDismissListener(this::restoreWindow);
        // 设置灰色透明背景
        AppNav.setWindowAlpha(activity, 0.4f);
    }


    /**
     * 当弹出窗口取消时调用
     */
    private void restoreWindow() {
        // The caller's listener runs before the alpha is restored.
        if (this.dismissListener != null) {
            dismissListener.onDismiss();
        }
        //恢复透明度
        AppNav.setWindowAlpha(activity, 1f);

    }

    @Override
    public void bindViews(View view) {
        EditText evInput = view.findViewById(2131231238);

        view.findViewById(2131232037).setOnClickListener(this::onCloseClick);
        view.findViewById(2131230908).setOnClickListener(v -> this.onConfirmClick(evInput, v));
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * 当确认按钮点击时
     */
    private void onConfirmClick(EditText evInput, View view) {
        // The text may be empty and is passed as is; the popup stays open, so closing after input
        // is left to the listener.
        String text = evInput.getText().toString();
        if (listener != null) {
            listener.onInputConfirmed(text);
        }
    }

    public static class Builder {
        public OnDismissListener dismissListener;
        public OnInputConfirmedListener listener;

        public InputPopup build(Context context) {
            return new InputPopup(context, this);
        }

        public Builder setListener(OnInputConfirmedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }


        public static OnDismissListener getDismissListener(Builder builder) {
            return builder.dismissListener;
        }

        public static OnInputConfirmedListener getListener(Builder builder) {
            return builder.listener;
        }
    }

    public interface OnInputConfirmedListener {
        void onInputConfirmed(String input);
    }

}
