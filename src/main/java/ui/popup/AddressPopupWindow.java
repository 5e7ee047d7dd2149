/*
 * Popup that shows an address and asks the user to confirm or cancel it. AddressPopupBuilder
 * gathers the address, a choice callback and a dismiss listener. The constructor copies them
 * before initPopup, because bindViews fills the text views from the address and configureWindow
 * needs the activity. Either button reports its choice and then dismisses. Dismissal runs
 * onDismissed, which notifies the listener and calls AppNav.setWindowAlpha with 1, undoing the 0.4
 * set when the window was configured.
 */
package ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.DiscernAddressModel;

import app.common.AppNav;

public class AddressPopupWindow extends BasePopupWindow {

    public DiscernAddressModel address;
    public Activity activity;
    public AddressChoiceListener callback;
    public PopupWindow.OnDismissListener dismissListener;

    public AddressPopupWindow(Context context, AddressPopupBuilder builder) {
        super(context);
        this.dismissListener = builder.dismissListener;
        this.address = builder.address;
        this.callback = builder.callback;
        // The cast requires an Activity context and throws ClassCastException for any other kind.
        this.activity = (Activity) context;
        // Full parent width with content height, unlike the dimension-based width of the other
        // dialogs.
        initPopup(2131427735, ViewGroup.LayoutParams.MATCH_PARENT
            , ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void onDismissed() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        AppNav.setWindowAlpha(activity, 1f);
    }

    /**
     * dismiss fires the listener set in configureWindow, so onDismissed runs after the callback
     * has seen the choice.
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

    public static AddressPopupBuilder createBuilder() {
        return new AddressPopupBuilder();
    }

    @Override
    public void configureWindow(PopupWindow popupWindow) {
        popupWindow.setAnimationStyle(2131886930);
        popupWindow.setOnDismissListener(this::onDismissed);
        AppNav.setWindowAlpha(activity, 0.4f);
    }

    @Override
    public void bindViews(View view) {
        AppCompatTextView tvName = view.findViewById(R.id.tvName);
        AppCompatTextView tvTelephone = view.findViewById(R.id.tvTelephone);
        AppCompatTextView tvAddress = view.findViewById(R.id.tvAddress);
        AppCompatTextView tvDetailAddress = view.findViewById(R.id.tvDetailAddress);
        // With no address, all four text views keep whatever text the layout gives them.
        if (address != null) {
            tvName.setText(address.person);
            tvTelephone.setText(address.phonenum);
            // Province, city and county are joined with no separator between them.
            tvAddress.setText(address.province + address.city + address.county);
            tvDetailAddress.setText(address.detail);
        }
        view.findViewById(R.id.btnCancel).setOnClickListener(this::onCancelClick);
        view.findViewById(R.id.btnConfirm).setOnClickListener(this::onConfirmClick);
    }

    public interface AddressChoiceListener {
        void onChoice(boolean choice);
    }

    public static class AddressPopupBuilder {
        public PopupWindow.OnDismissListener dismissListener;
        public DiscernAddressModel address;
        public AddressChoiceListener callback;

        public AddressPopupWindow create(Context context) {
            return new AddressPopupWindow(context, this);
        }

        public AddressPopupBuilder setAddress(DiscernAddressModel address) {
            this.address = address;
            return this;
        }

        public AddressPopupBuilder setDismissListener(PopupWindow.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public AddressPopupBuilder setCallback(AddressChoiceListener callback) {
            this.callback = callback;
            return this;
        }
    }
}
