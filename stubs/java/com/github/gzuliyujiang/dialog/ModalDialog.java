// Stand-in for the Dialog library's ModalDialog (com.github.gzuliyujiang:Dialog, used by WheelPicker, not served by
// Maven Central): only what the app calls.
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom dialog: a top bar with cancel, title and ok, above a body view. Ok calls {@link #onOk()} and closes.
 */
public abstract class ModalDialog extends Dialog {
    protected final Activity activity;
    protected final TextView cancelView;
    protected final TextView titleView;
    protected final TextView okView;
    private final LinearLayout rootView;
    private View bodyView;
    private int bodyWidth = ViewGroup.LayoutParams.MATCH_PARENT;

    public ModalDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);
        LinearLayout topBar = new LinearLayout(activity);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (15 * activity.getResources().getDisplayMetrics().density);
        topBar.setPadding(padding, padding, padding, padding);
        cancelView = new TextView(activity);
        cancelView.setText(android.R.string.cancel);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        okView = new TextView(activity);
        okView.setText(android.R.string.ok);
        topBar.addView(cancelView);
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        topBar.addView(okView);
        rootView.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cancelView.setOnClickListener(v -> dismiss());
        okView.setOnClickListener(v -> {
            onOk();
            dismiss();
        });
        setContentView(rootView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Sets the body view once; subclasses call it from their constructor. */
    protected void setBodyView(View view) {
        if (bodyView != null) {
            rootView.removeView(bodyView);
        }
        bodyView = view;
        rootView.addView(view, new LinearLayout.LayoutParams(bodyWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Width of the body in dp. */
    public void setBodyWidth(int dp) {
        bodyWidth = (int) (dp * activity.getResources().getDisplayMetrics().density);
        if (bodyView != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bodyView.getLayoutParams();
            params.width = bodyWidth;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            bodyView.setLayoutParams(params);
        }
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getOkView() {
        return okView;
    }

    protected abstract void onOk();
}
