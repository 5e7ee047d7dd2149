/*
 * Shows a full-screen popup with one icon and one line of text, both given as resource ids, with
 * the text color parsed from a string. Builder collects the values, the constructor copies them
 * before initPopup, and bindViews applies them to the views. A tap anywhere on the root dismisses
 * the popup, and the window's dismiss callback forwards to the optional listener from the builder.
 */
package ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.quaranex.quaranex.R;

public class SimplePopup extends BasePopupWindow {


    public PopupWindow.OnDismissListener dismissListener;
    /**
     * String resource id for the text; it is 0 when the builder setter was skipped.
     */
    public int textRes;
    public int iconRes;
    /**
     * Color string for the text, such as "#FF0000"; it is null when setTextColor was skipped.
     */
    public String textColor;

    public SimplePopup(Context context,Builder builder) {
        super(context);
        this.dismissListener = Builder.getDismissListener(builder);
        this.textRes = Builder.getTextRes(builder);
        this.iconRes = Builder.getIconRes(builder);
        this.textColor = Builder.getTextColor(builder);

        initPopup(R.layout.popup_simple, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void onDismissed() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    public void configureWindow(PopupWindow popupWindow) {
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setOnDismissListener(() -> {
            onDismissed();
        });
    }

    @Override
    public void bindViews(View popupRoot) {
        // The root covers the whole screen, so a tap anywhere on it closes the popup.
        popupRoot.setOnClickListener(this::onCloseClicked);

        final AppCompatImageView imageView = popupRoot.findViewById(R.id.iv_icon);
        final AppCompatTextView   textView = popupRoot.findViewById(R.id.tv_text);
        textView.setText(textRes);
        // Color.parseColor throws for null or for a string it can't read, so setTextColor must be
        // given a value such as "#333333" or a color name.
        textView.setTextColor(Color.parseColor(textColor));
        imageView.setImageResource(iconRes);

    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setters return the builder for chaining; build passes it to the constructor, which reads it
     * through the static getters.
     */
    public static class Builder {
        public PopupWindow.OnDismissListener dismissListener;
        public @StringRes int     textRes;
        public @DrawableRes int   iconRes;
        public String   textColor;

        public SimplePopup build(Context context) {
            return new SimplePopup(context, this);
        }

        public static PopupWindow.OnDismissListener getDismissListener(Builder builder) {
            return builder.dismissListener;
        }

        public static int getTextRes(Builder builder) {
            return builder.textRes;
        }

        public static int getIconRes(Builder builder) {
            return builder.iconRes;
        }

        public static String getTextColor(Builder builder) {
            return builder.textColor;
        }

        public Builder setTextColor(String textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setIconRes(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setTextRes(@StringRes int textRes) {
            this.textRes = textRes;
            return this;
        }

        public Builder setDismissListener(PopupWindow.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }
    }
}
