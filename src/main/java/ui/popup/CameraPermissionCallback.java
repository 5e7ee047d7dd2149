/*
 * Handles the outcome of the permission request that CardPaymentPopup's scan button makes. When
 * every requested permission is granted it opens CardScanActivity with the popup's context.
 * Otherwise it shows a toast and, on a permanent denial, first passes the denied list to
 * PermissionUtil.startPermissionActivity using the popup's activity.
 */
package ui.popup;

import android.content.Intent;

import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.ui.card.CardScanActivity;

import java.util.List;

import permission.PermissionCallback;
import permission.PermissionUtil;

import app.common.ToastUtils2;

public class CameraPermissionCallback implements PermissionCallback {
    private final CardPaymentPopup cardPaymentPopup;

    public CameraPermissionCallback(CardPaymentPopup cardPaymentPopup) {
        this.cardPaymentPopup = cardPaymentPopup;
    }

    @Override
    public void onDenied(List<String> denied, boolean permanently) {
        if (permanently) {
            PermissionUtil.startPermissionActivity(cardPaymentPopup.activity, denied);
        }
        ToastUtils2.show(Application.getInstance(), "示例商城需要使用您的相关权限，以便为您提供更好的使用体验！");
    }

    @Override
    public void onGranted(List<String> granted, boolean all) {
        // A partial grant opens nothing and shows no toast.
        if (!all) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(cardPaymentPopup.context, CardScanActivity.class);
        cardPaymentPopup.context.startActivity(intent);
    }
}
