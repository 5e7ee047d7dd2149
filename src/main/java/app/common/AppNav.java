/*
 * Static helpers shared by many screens: most open methods build an explicit Intent with
 * string-keyed extras and start the target activity unless the given context already is that
 * activity, so a screen never launches a copy of itself. The popup helpers share one pattern:
 * inflate a layout into a CustomPopupWindow, dim the host window to alpha 0.4 with setWindowAlpha,
 * attach to the decor view, and register a dismiss action that sets alpha back to 1. Two static
 * fields each hold one live popup; their show methods return early while the field is non-null and
 * the dismiss listeners reset it to null, so at most one of each is on screen. The store popup's
 * save button leads to SaveImageTask, which writes a bundled QR bitmap on a worker thread and
 * posts the outcome back to the popup's view.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.MemberModel;
import com.quaranex.quaranex.model.ShoppingCarListModel;
import com.quaranex.quaranex.model.VipAuthModel;
import com.quaranex.quaranex.ui.HomeActivity;
import com.quaranex.quaranex.ui.common.AddressListActivity;
import com.quaranex.quaranex.ui.common.PhotoViewPagerActivity;
import com.quaranex.quaranex.ui.login.LoginActivity;
import com.quaranex.quaranex.ui.order.ApplyRefundListActivity;
import com.quaranex.quaranex.ui.order.ExpressActivity;
import com.quaranex.quaranex.ui.order.ObdOrderDetailActivity;
import com.quaranex.quaranex.ui.order.OrderAddressUpdateActivity;
import com.quaranex.quaranex.ui.order.OrderDetailActivity;
import com.quaranex.quaranex.ui.order.OrderListActivity;
import com.quaranex.quaranex.ui.order.OrderPreviewActivity;
import com.quaranex.quaranex.ui.user.CollectActivity;

import ui.popup.SimplePopup;
import ui.popup.SimplePopupWindow;
import widget.CustomPopupWindow;
import callback.ConfirmCallback;
import callback.InputCallback;
import tracker.ActivityTracker;
import vip.VipManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航
 */
public class AppNav {
    /**
     * Holds the popup from showVipTipPopup while it exists; its dismiss listener sets it back to
     * null so a later call can show a new one.
     */
    public static SimplePopupWindow simplePopupWindow;
    /**
     * The same one-at-a-time guard for the popup built in showRichLevelTip.
     */
    public static SimplePopup popupWindow;

    public static SimplePopupWindow getSimplePopupWindow() {
        return simplePopupWindow;
    }

    /**
     * Returns its argument so a caller can assign and use it in one expression; the dismiss
     * listeners pass null here to release the guard.
     */
    public static SimplePopupWindow setSimplePopupWindow(SimplePopupWindow window) {
        simplePopupWindow = window;
        return window;
    }

    public static SimplePopup getPopupWindow() {
        return popupWindow;
    }

    public static SimplePopup setPopupWindow(SimplePopup window) {
        popupWindow = window;
        return window;
    }

    /**
     * All icons go into one horizontal row, so the float layout receives a single child and
     * gravity places the row as a whole.
     */
    public static void addImageIcons(int gravity, QMUIFloatLayout floatLayout, @DrawableRes int... resIds) {
        final Context context = floatLayout.getContext();
        final LinearLayoutCompat layout = new LinearLayoutCompat(context);
        layout.setOrientation(LinearLayoutCompat.HORIZONTAL);
        // One LayoutParams object is shared by every icon; setMarginEnd takes pixels, so each icon
        // gets a 12 px end gap whatever the screen density.
        final LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginEnd(12);
        for (int resId: resIds) {
            final AppCompatImageView imageView = new AppCompatImageView(context);
            imageView.setImageResource(resId);
            imageView.setLayoutParams(layoutParams);
            layout.addView(imageView);
        }
        floatLayout.setGravity(gravity);
        floatLayout.addView(layout);
    }

    /**
     * Gravity.RIGHT is an absolute side, so the row stays on the right even in right-to-left
     * layouts.
     */
    public static void addImageIconsEnd(QMUIFloatLayout floatLayout, @DrawableRes int... resIds) {
        addImageIcons(Gravity.RIGHT, floatLayout, resIds);
    }

    /**
     * 去登录界面
     *
     * @param context 上下文
     */
    public static void openLogin(Context context) {
        if (!(context instanceof LoginActivity)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 去首页
     *
     * @param context 上下文
     */
    public static void openHome(Context context) {
        if (!(context instanceof HomeActivity)) {
            Intent intent = new Intent(context, HomeActivity.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, if a HomeActivity is already in the task, the
            // activities above it are finished and it comes to the front instead of a second home
            // stacking on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Delegates with isGroupBuy set to false; openExpress applies the same instanceof check.
     */
    public static void openExpressDefault(Context context, long orderid, String shipmentNo, String shipmentType) {
        if (!(context instanceof ExpressActivity)) {
            openExpress(context, orderid, shipmentNo, shipmentType, false);
        }
    }

    /**
     * The receiving screen reads these exact keys: seqId holds the order id, expressNo the
     * shipment number and logsttsCompany the shipment type.
     */
    public static void openExpress(Context context, long orderid, String shipmentNo, String shipmentType, boolean isGroupBuy) {
        if (!(context instanceof ExpressActivity)) {
            Intent intent = new Intent(context, ExpressActivity.class);
            intent.putExtra("seqId", orderid);
            intent.putExtra("expressNo", shipmentNo);
            intent.putExtra("logsttsCompany", shipmentType);
            intent.putExtra("isGroupBuy", isGroupBuy);
            context.startActivity(intent);
        }
    }

    public static void openOrderList(Context context, int orderIndex) {
        if (!(context instanceof OrderListActivity)) {
            Intent intent = new Intent(context, OrderListActivity.class);
            intent.putExtra("index", orderIndex);
            context.startActivity(intent);
        }
    }

    /**
     * 我的收藏页面
     *
     * @param context 上下文
     */
    public static void openCollect(Context context) {
        if (!(context instanceof CollectActivity)) {
            Intent intent = new Intent(context, CollectActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * The cast requires imageUrls to actually be an ArrayList; any other List implementation
     * throws ClassCastException here.
     */
    public static void openPhotoViewPager(Context context, List<String> imageUrls, Boolean isLocal, int currentIndex) {
        if (!(context instanceof PhotoViewPagerActivity)) {
            Intent intent = new Intent(context, PhotoViewPagerActivity.class);
            intent.putExtra("isLocal", isLocal);
            intent.putExtra("currentIndex", currentIndex);
            intent.putStringArrayListExtra("imageUrls", (ArrayList<String>) imageUrls);
            context.startActivity(intent);
        }
    }

    public static void openObdOrderDetail(Context context, String obdNo) {
        if (!(context instanceof ObdOrderDetailActivity)) {
            Intent intent = new Intent(context, ObdOrderDetailActivity.class);
            intent.putExtra("obdNo", obdNo);
            context.startActivity(intent);
        }
    }

    /**
     * The store list travels as one JSON string under "goods", so the receiver must parse it back
     * into the same model shape; registerEscape is sent under the key "isGiftEnter".
     */
    public static void openOrderPreview(Context context, List<ShoppingCarListModel.StoreInfo> storeInfos, boolean isBuyNow, boolean registerEscape) {
        if (!(context instanceof OrderPreviewActivity)) {
            Intent intent = new Intent(context, OrderPreviewActivity.class);
            Gson gson = new Gson();
            String s = gson.toJson(storeInfos);
            intent.putExtra("goods", s);
            intent.putExtra("isBuyNow", isBuyNow);
            intent.putExtra("isGiftEnter", registerEscape);
            context.startActivity(intent);
        }
    }

    /**
     * Only null is checked here, with no instanceof test, so this screen can be opened on top of
     * itself.
     */
    public static void openApplyRefundList(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, ApplyRefundListActivity.class));
        }
    }


    public static void openOrderDetail(Context context, String orderNo) {
        if (!(context instanceof OrderDetailActivity)) {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("orderNo", orderNo);
            context.startActivity(intent);
        }
    }


    /**
     * address2 is sent under the key "address"; the other values use keys that match their
     * parameter names.
     */
    public static void openOrderAddressUpdate(Context context, String orderNo, String address2, String consignee, String mobile, String buildingno, String roomno) {
        if (!(context instanceof OrderAddressUpdateActivity)) {
            Intent intent = new Intent(context, OrderAddressUpdateActivity.class);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("address", address2);
            intent.putExtra("consignee", consignee);
            intent.putExtra("mobile", mobile);
            intent.putExtra("buildingno", buildingno);
            intent.putExtra("roomno", roomno);
            context.startActivity(intent);
        }
    }

    /**
     * Window alpha fades the whole activity window; a null bgAlpha throws on unboxing.
     * FLAG_DIM_BEHIND is added on every call, restores included, so only alpha changes back.
     */
    public static void setWindowAlpha(Activity activity, Float bgAlpha) {
        if (activity != null) {
            final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = bgAlpha;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
        }
    }

    public static void restoreWindowAlpha(Activity activity) {
        setWindowAlpha(activity, 1f);
    }

    /** text base popup */
    public static void showTextPopup(Activity activity, @StringRes int textRes) {
        if (activity == null) {
            return;
        }
        int width = (int) activity.getResources().getDimension(R.dimen.w_mine_popup_width);
        int height = (int) activity.getResources().getDimension(R.dimen.w_mine_popup_height);
        final CustomPopupWindow popupWindow = new CustomPopupWindow(activity, width, height);
        final View popupPlus = LayoutInflater.from(activity).inflate(R.layout.mine_dialog_notice, null);
        popupWindow.setContentView(popupPlus);
        // Here the window is dimmed after attaching, whereas the store and input popups dim before
        // attaching.
        popupWindow.attachTo(activity.getWindow().getDecorView());
        setWindowAlpha(activity, 0.4f);
        popupPlus.findViewById(R.id.btn_close).setOnClickListener((view) -> dismissPopupTap(popupWindow, view));
        AppCompatTextView textView = popupPlus.findViewById(R.id.tv_content);
        textView.setText(textRes);
        popupWindow.setOnDismissAction(() -> restoreWindowAlpha(activity));
    }

    /**
     * The tapped view is ignored; it is a parameter only so the method fits a click-listener
     * lambda, as in the dismissPopupClick and dismissPopupOnCancel helpers.
     */
    public static void dismissPopupTap(CustomPopupWindow popupWindow, View tap) {
        popupWindow.dismiss();
    }

    public static void dismissPopupClick(CustomPopupWindow popupWindow, View tap) {
        popupWindow.dismiss();
    }

    public static void restoreWindowAlphaOnDismiss(Activity activity) {
        setWindowAlpha(activity, 1f);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and the user still places the
     * call, so no call permission is needed; dismissing afterwards also runs the popup's
     * alpha-restoring dismiss action.
     */
    public static void dialEnterprisePhone(Activity activity, CustomPopupWindow window, View tap) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:400-000-0000"));
        activity.startActivity(dialIntent);
        window.dismiss();
    }

    public static void dismissPopupOnCancel(CustomPopupWindow window, View tap) {
        window.dismiss();
    }

    /**
     * If the permission is missing, checkPermission has already asked for it and nothing is saved;
     * the user must tap save again after granting. The content view is passed only so the task can
     * post results back to the main thread.
     */
    public static void saveImageOnClick(Activity activity, View view, CustomPopupWindow window, View tap) {
        boolean enabled = checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity);
        if (!enabled) {
            return;
        } else {
            new Thread(new SaveImageTask(view, window)).start();
        }
    }

    /**
     * The return value is the state before any request; the user's answer to request code 1
     * arrives later in the activity's onRequestPermissionsResult.
     */
    public static boolean checkPermission(String permission, Activity activity) {
        boolean result = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        if (!result) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        }
        return result;
    }

    /**
     * The store popup is full width by resource dimension and wraps its height; it offers three
     * actions: dial, cancel, and save the store QR image.
     */
    public static void showStorePopup(Activity activity) {
        if (activity == null) {
            return;
        }
        final int width = (int) activity.getResources().getDimension(R.dimen.w_mine_popup_width2);
        final CustomPopupWindow storePopup = new CustomPopupWindow(activity, width, WindowManager.LayoutParams.WRAP_CONTENT);
        final View storePopupPlus = LayoutInflater.from(activity).inflate(R.layout.store_popup, null);
        final TextView businessHours1 = storePopupPlus.findViewById(R.id.tv_business_hours1);
        final TextView businessHours2 = storePopupPlus.findViewById(R.id.tv_business_hours2);
        SpannableString string = new SpannableString("周一至周五 9:00am-21:00pm");
        // The text has 20 characters: five before the space at index 5, then the 14-character time
        // range, so the span over 5 to 20 colours the space and the whole time range, with the
        // colour given as ARGB hex.
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFDF80")), 5, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        businessHours1.setText(string);
        businessHours2.setText(string);
        storePopup.setXOffset(0);
        storePopup.setYOffset(0);
        storePopup.setContentView(storePopupPlus);
        setWindowAlpha(activity, 0.4f);
        storePopup.attachTo(activity.getWindow().getDecorView());
        storePopup.setOnDismissAction(() -> restoreWindowAlphaOnDismiss(activity));
        storePopupPlus.findViewById(R.id.btn_dial_phone).setOnClickListener((tap) -> dialEnterprisePhone(activity, storePopup, tap));
        storePopupPlus.findViewById(R.id.btn_cancel).setOnClickListener((tap) -> dismissPopupOnCancel(storePopup, tap));
        storePopupPlus.findViewById(R.id.btn_save).setOnClickListener((tap) -> saveImageOnClick(activity, storePopupPlus, storePopup, tap));
    }


    /**
     * Shows a loading-style tip and returns it already visible; the caller must dismiss it. A null
     * text leaves the icon without a caption.
     */
    public static QMUITipDialog showTipDialog(Context ctx, String text) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(ctx).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        if (text != null) {
            builder.setTipWord(text);
        }
        QMUITipDialog tipDialog = builder.create();
        tipDialog.show();
        return tipDialog;
    }

    /**
     * Passing true makes the size dip, so 14 gives 14 dp text; the span covers the whole hint, and
     * wrapping it in a SpannedString gives setHint an immutable copy.
     */
    public static void setSizedHint(EditText editText, String hint, int size) {
        SpannableString ss = new SpannableString(hint);//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);//设置字体大小
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }

    /**
     * In choose mode the screen is started for a result with request code 1, so activity must be
     * non-null and receives the picked address; otherwise context starts it normally.
     */
    public static void openAddressList(Context context, BaseActivity activity, boolean isChooseAddress) {
        if (!(context instanceof AddressListActivity)) {
            Intent addressIntent = new Intent(context, AddressListActivity.class);
            if (isChooseAddress) {
                addressIntent.putExtra("isChooseAddress", true);
                activity.startActivityForResult(addressIntent, 1);
            } else {
                context.startActivity(addressIntent);
            }
        }
    }

    /**
     * synchronized keeps two threads from both seeing a null field and creating two popups. The
     * popup is created against whatever activity the tracker reports on top, and only if that
     * activity has window focus.
     */
    public static synchronized void showVipTipPopup() {
        final Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity == null || !activity.hasWindowFocus()) {
            return;
        }
        if (simplePopupWindow != null) {
            return;
        }
        simplePopupWindow = SimplePopupWindow.createBuilder()
                .setDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Closing the tip in any way sends the user to the login screen, unless
                        // that activity already is the login screen.
                        openLogin(activity);
                        if (getSimplePopupWindow() != null) {
                            getSimplePopupWindow().dismiss();
                        }
                        setSimplePopupWindow(null);
                    }
                })
                .create(activity);
        // Showing is posted to the UI thread, so this method may be called from a background
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSimplePopupWindow().showAtView(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * Compares the VIP data from the server in authModel with the cached vip: a welcome popup
     * appears only when the rich level changed to one of two known values, and any change in the
     * compared fields updates the cache.
     */
    public static void showRichLevelTip(MemberModel.Vip vip, VipAuthModel authModel) {
        if (vip == null || authModel == null) {
            return;
        }
        if (popupWindow != null) {
            return;
        }
        final Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity == null || !activity.hasWindowFocus()) {
            return;
        }
        // Example: cached level RC01 and server level RC02 keep the default RC02 drawable and text
        // with colour #FFC274; any level other than RC01 or RC02 leaves color null, so no popup is
        // built.
        if (!TextUtils.isEmpty(authModel.richLevel) && !authModel.richLevel.equals(vip.richLevel)) {
            int res = R.drawable.icon_vip_rc02_go_tip;
            int text = R.string.rc002_welcome_tip;
            String color = null;
            if ("RC02".equals(authModel.richLevel)) {
                color = "#FFC274";
            } else if ("RC01".equals(authModel.richLevel)) {
                res = R.drawable.icon_vip_rc01_go_tip;
                text = R.string.rc001_welcome_tip;
                color = "#E1AEFF";
            }
            if (!TextUtils.isEmpty(color)) {
                popupWindow = SimplePopup.builder()
                        .setTextColor(color)
                        .setTextRes(text)
                        .setIconRes(res)
                        .setDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                if (getPopupWindow() != null) {
                                    getPopupWindow().dismiss();
                                }
                                setPopupWindow(null);
                            }
                        })
                        .build(activity);
                // Unlike the VIP tip, this is shown directly, so the method must run on the main
                // thread.
                popupWindow.showAtView(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }
        // Three triggers: the rich level changed to a non-empty value, the cached liveAuth is
        // non-empty and differs, or actAdmin differs. richLevelName is copied but never compared.
        if ((!TextUtils.isEmpty(authModel.richLevel) && !authModel.richLevel.equals(vip.richLevel))
                || (!TextUtils.isEmpty(vip.liveAuth) && !vip.liveAuth.equals(authModel.liveAuth))
                || vip.actAdmin != authModel.actAdmin) {
            vip.richLevel = authModel.richLevel;
            vip.liveAuth = authModel.liveAuth;
            vip.actAdmin = authModel.actAdmin;
            vip.richLevelName = authModel.richLevelName;
            // The updated vip is saved before VipManager refreshes, so the refresh sees the new
            // values.
            UserSession.saveVipInfo(vip);
            VipManager.getInstance().refresh();
        }
    }

    /**
     * Dismisses first, then reports false to the callback; the positive helper below does the same
     * but reports true.
     */
    public static void onDialogNegative(Dialog dialog, ConfirmCallback callback, View view) {
        dialog.dismiss();
        if (callback != null) {
            callback.onResult(false);
        }
    }

    public static void onDialogPositive(Dialog dialog, ConfirmCallback callback, View view) {
        dialog.dismiss();
        if (callback != null) {
            callback.onResult(true);
        }
    }

    /**
     * The dialog is 90% of the screen width, for example 972 px on a 1080 px screen. The delete
     * button gives a false result and the submit button gives true, each after closing the dialog.
     */
    public static void showConfirmDialog(Activity activity, @StringRes int title, @StringRes int content, ConfirmCallback callback) {
        final Dialog dialog = new Dialog(activity, R.style.dialog_style);
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_hint, null);
        dialog.setContentView(dialogView);
        final Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.DialogAnimation1);
        dialogWindow.setLayout((int) (ScreenUtils.getScreenWidth() * 0.9f), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        final TextView title2 = dialog.findViewById(R.id.tv_title);
        final TextView content2 = dialog.findViewById(R.id.hint);
        title2.setText(title);
        content2.setText(content);
        dialog.findViewById(R.id.delete).setOnClickListener((view) -> onDialogNegative(dialog, callback, view));
        dialog.findViewById(R.id.submit).setOnClickListener((view) -> onDialogPositive(dialog, callback, view));
        dialog.show();
    }

    public static void restoreAlphaOnDismiss(Activity activity) {
        setWindowAlpha(activity, 1.0f);
    }

    /**
     * Empty input shows a toast and leaves the popup open without calling the callback; otherwise
     * the callback gets the text and the popup is dismissed.
     */
    public static void submitInput(AppCompatEditText editText, InputCallback callback, CustomPopupWindow window, View tap) {
        String input = editText.getText().toString();
        if (TextUtils.isEmpty(input)) {
            ToastUtils2.showToastRes(Application.getInstance(), R.string.msg_the_content_is_empty);
            return;
        }
        if (callback != null) {
            callback.onInput(input);
        }
        window.dismiss();
    }

    /**
     * Inflates the refund input layout, dims the window, and restores alpha when the popup is
     * dismissed in any way.
     */
    public static void showInputPopup(Activity activity, InputCallback callback) {
        final int width = (int) activity.getResources().getDimension(R.dimen.w_mine_popup_width3);
        final CustomPopupWindow inputWindow = new CustomPopupWindow(activity, width, WindowManager.LayoutParams.WRAP_CONTENT);
        final View inputLayout = LayoutInflater.from(activity).inflate(R.layout.layout_apply_refund_popup, null);
        final AppCompatEditText editText = inputLayout.findViewById(R.id.et_input_value);
        inputWindow.setContentView(inputLayout);
        setWindowAlpha(activity, 0.4f);
        inputWindow.attachTo(activity.getWindow().getDecorView());
        inputWindow.setOnDismissAction(() -> restoreAlphaOnDismiss(activity));
        inputLayout.findViewById(R.id.delete).setOnClickListener((tap) -> dismissPopupClick(inputWindow, tap));
        inputLayout.findViewById(R.id.submit).setOnClickListener((tap) -> submitInput(editText, callback, inputWindow, tap));
    }

    /**
     * Puts an HTML fragment into a full page whose viewport follows the device width and whose CSS
     * stretches every image to full width with proportional height; content is inserted as given.
     */
    public static final String wrapHtml(String content){
        StringBuilder htmlCSS = new StringBuilder();
        htmlCSS.append("<html><head>");
        htmlCSS.append(" <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=yes\">");
        htmlCSS.append(" <style>img{max-width: 100%; width:100%; height:auto;}</style>");
        htmlCSS.append(" </head><body>");
        htmlCSS.append(content);
        htmlCSS.append("</body></html>");
        return htmlCSS.toString();
    }

    /**
     * Runs on a worker thread: decodes the bundled QR drawable and saves it as PNG through
     * ImageSaver (the quality value is ignored for PNG). Results are posted through the view to
     * the UI thread; a null uri or any exception shows a failure toast, and the popup is dismissed
     * in every case.
     */
    public static class SaveImageTask implements Runnable {
        private final View view;
        private final CustomPopupWindow window;

        public SaveImageTask(View view, CustomPopupWindow window) {
            this.view = view;
            this.window = window;
        }

        @Override
        public void run() {
            try {
                final Application app = Application.getInstance();
                Bitmap bitmap = BitmapFactory.decodeResource(app.getResources(), R.drawable.ic_store_qr);
                final Uri uri = ImageSaver.saveBitmap(app, bitmap, Bitmap.CompressFormat.PNG, 100, true);
                this.view.post(new Runnable() {
                    @Override
                    public void run() {
                        String message = uri == null ? "保存失败" : "保存成功";
                        ToastUtils2.showToast(app, message);
                        window.dismiss();
                    }
                });
            } catch (Exception e) {
                this.view.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showToast(Application.getInstance(), "保存失败");
                        window.dismiss();
                    }
                });
            }
        }
    }
}
