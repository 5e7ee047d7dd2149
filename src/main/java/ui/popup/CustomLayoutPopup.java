/*
 * Shows a full-screen popup built from a layout the caller chooses, falling back to a default
 * layout when none is set. A close view inside that layout dismisses the popup. The Builder holds
 * the layout resource and an optional dismiss listener, and the window's dismiss handler forwards
 * to that listener.
 */
package ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import androidx.annotation.LayoutRes;

import com.quaranex.quaranex.R;

public class CustomLayoutPopup extends BasePopupWindow {

    private Activity activity;

    private OnDismissListener dismissListener;

    public static Builder builder() {
        return new Builder();
    }

    public CustomLayoutPopup(final Context context, final Builder builder) {
        super(context);
        activity = (Activity) context;
        dismissListener = builder.dismissListener;
        // layoutRes is a boxed Integer so that null means "not set": omitting setLayoutRes, or
        // passing null, selects popup_default_layout. Any custom layout must contain a view with
        // id ivClose, because bindViews sets a listener on it without a null check.
        initPopup(builder.layoutRes != null ? builder.layoutRes : R.layout.popup_default_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void configureWindow(final PopupWindow popup) {
        popup.setAnimationStyle(R.style.PopupWindowStyle);
        popup.setOnDismissListener(this::onPopupDismiss);
    }

    @Override
    public void bindViews(final View popupView) {
        popupView.findViewById(R.id.ivClose).setOnClickListener(this::onCloseClick);
    }

    public static class Builder {

        private OnDismissListener dismissListener;

        @LayoutRes
        private Integer layoutRes;

        public Builder setLayoutRes(@LayoutRes Integer layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public CustomLayoutPopup build(Context context) {
            return new CustomLayoutPopup(context, this);
        }
    }

    private void onPopupDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }
}
