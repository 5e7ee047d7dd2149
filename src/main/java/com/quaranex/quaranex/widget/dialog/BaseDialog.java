/*
 * A confirm dialog built in code. The chainable setters store the message, the confirm label and
 * the listener, and onCreate reads them to build a white vertical layout with the message above
 * two equal-width buttons. Each button dismisses the dialog before calling its listener method;
 * with no listener it only closes. Set the fields before the dialog is first shown, because
 * onCreate has already read them into the views after that.
 */
package com.quaranex.quaranex.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirm dialog: a message with a cancel and a confirm button; the listener hears which one
 * was tapped, and either closes the dialog.
 */
public class BaseDialog extends Dialog {

    private String messageText;
    /**
     * Default labels; setConfirmText replaces the confirm one.
     */
    private String confirmText = "确定";
    private String cancelText = "取消";
    private ActionListener actionListener;

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog setMessageText(String messageText) {
        this.messageText = messageText;
        return this;
    }

    public BaseDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public BaseDialog setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = getContext().getResources().getDisplayMetrics().density;
        // 20 dp in pixels: at density 2.0 this is 40 px around the message and 20 px above and
        // below each button label.
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView message = new TextView(getContext());
        message.setText(messageText);
        message.setTextColor(Color.BLACK);
        message.setGravity(Gravity.CENTER);
        message.setPadding(padding, padding, padding, padding);
        root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(cancelText, padding);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (actionListener != null) {
                actionListener.cancel();
            }
        });
        TextView confirm = button(confirmText, padding);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (actionListener != null) {
                actionListener.onConfirm();
            }
        });
        // Zero width with weight 1 splits the row evenly between the two buttons.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        if (getWindow() != null) {
            // A transparent window background leaves only the white root visible, without the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private TextView button(String text, int padding) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, padding / 2, 0, padding / 2);
        return button;
    }

    /**
     * Hears the button the user tapped.
     */
    public interface ActionListener {

        /**
         * Called after the confirm button has dismissed the dialog.
         */
        void onConfirm();

        /**
         * Called after the cancel button has dismissed the dialog.
         */
        void cancel();
    }
}
