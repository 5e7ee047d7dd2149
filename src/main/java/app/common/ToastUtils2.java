/*
 * Every public method routes through the two private toast overloads. The resource overload turns
 * an id into text with the context, and the text overload does the checks and moves the work to
 * the main thread when needed. The public methods differ only in name and argument type. The two
 * that take a duration pass it through; every other one uses Toast.LENGTH_SHORT.
 */
package app.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Toasts. Every method ends in {@link #toast}: a null context, null or empty text, or resource id
 * 0 shows nothing, and a call from a background thread is posted to the main thread.
 */
public final class ToastUtils2 {

    /**
     * Private, so the class is used only through its static methods.
     */
    private ToastUtils2() {
    }

    private static void toast(Context context, CharSequence text, int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // A thread without a looper has a null myLooper, which also differs from the main looper,
        // so such calls are posted too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The posted lambda calls toast again on the main thread, where the looper check
            // passes. The context stays held until that message runs.
            new Handler(Looper.getMainLooper()).post(() -> toast(context, text, duration));
            return;
        }
        Toast.makeText(context, text, duration).show();
    }

    private static void toast(Context context, @StringRes int resId, int duration) {
        if (context != null && resId != 0) {
            // The id is turned into text on the calling thread, before any move to the main
            // thread. getText keeps any styling in the string resource.
            toast(context, context.getText(resId), duration);
        }
    }

    public static void show(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    /** duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public static void showToast(Context context, @StringRes int resId, int duration) {
        // duration is passed through as given, with no check of its value.
        toast(context, resId, duration);
    }

    /** duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public static void showToastWithDuration(Context context, CharSequence text, int duration) {
        toast(context, text, duration);
    }

    public static void showMessage(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showText(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showTextToast(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showRes(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showMessageRes(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showResMessage(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showResToast(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showResource(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToastRes(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showTextRes(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }
}
