/*
 * Wraps the system clipboard behind a process-wide singleton. It copies text, reads the first
 * item, clears the clip, and runs a delayed check that passes copied text containing a keyword to
 * a registered callback. Each method fetches the clipboard manager lazily from the application,
 * and the first scheduled check creates the handler. The static enabled flag gates only clearing
 * and the scheduled check; copying and reading work regardless. stopWatching cancels pending
 * checks and resets the retry counter shared by all scheduled checks.
 */
package app.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.Application;

public class ClipboardHelper {
    /**
     * getInstance uses double-checked locking, which depends on this field being volatile so other
     * threads see a fully built instance.
     */
    public static volatile ClipboardHelper instance;
    public ClipboardManager clipboardManager;
    public String keyword = "真汇品口令";
    /**
     * Read once when the class loads, so the check in scheduleClipboardCheck does not see a later
     * change to the stored value.
     */
    public static String secretKey = SPUtils.getInstance().getString("per_secret_key");
    public ClipCallback callback;
    public Handler handler;
    public int maxRetries = 3; // 设置最大重试次数
    /**
     * Only stopWatching resets this counter and a successful check does not, so at most maxRetries
     * retries happen between calls to stopWatching.
     */
    public int retryCount = 0; // 初始化重试计数器

    public static boolean enabled = false;

    public interface ClipCallback {
        void onTextDetected(String text);
    }

    public ClipboardHelper() {
    }

    public static ClipboardHelper getInstance() {
        if (instance == null) {
            synchronized (ClipboardHelper.class) {
                if (instance == null) {
                    instance = new ClipboardHelper();
                }
            }
        }
        return instance;
    }

    public static void setEnabled(boolean enabled) {
        ClipboardHelper.enabled = enabled;
    }

    public void setCallback(ClipCallback callback) {
        this.callback = callback;
    }

    public void clearClipboard() {
        if (!enabled) {
            return;
        }
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) Application.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // 调用 setPrimaryClip 清除原始内容，并将新的 ClipData 设置为 null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // API 28 及以上可以直接清除
            clipboardManager.clearPrimaryClip();
        } else {
            // 设置一个空的 ClipData
            ClipData clipData = ClipData.newPlainText(null, null);
            clipboardManager.setPrimaryClip(clipData);
        }
    }

    public void copyText(String text) {
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) Application.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // A null label is passed, and the text becomes the only item of the new primary clip.
        ClipData clipData = ClipData.newPlainText(null, text);
        clipboardManager.setPrimaryClip(clipData);
    }

    public void clearCallback() {
        callback = null;
    }

    /**
     * 读取剪贴板内容 直接同步返回
     *
     * @return 剪贴板内容，如果无可用内容，则返回null
     */
    public String readClipboardText() {
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) Application.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        ClipData clipData = clipboardManager.getPrimaryClip();
        // Only the first item's text is read; non-text or empty content returns null.
        if (clipData != null && clipData.getItemCount() > 0) {
            CharSequence clipboardText = clipData.getItemAt(0).getText();
            if (!TextUtils.isEmpty(clipboardText)) {
                return clipboardText.toString();
            }
        }
        return null; // 如果无可用内容，则返回null
    }

    public void scheduleClipboardCheck() {
        if (!enabled) {
            return;
        }
        if (handler == null) {
            // A Handler built with no Looper argument binds to the calling thread's looper, so the
            // first call must come from a thread that has one, and every later check runs on that
            // thread.
            handler = new Handler();
        }
        try {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (clipboardManager == null) {
                        clipboardManager = (ClipboardManager) Application.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                    }
                    ClipData clipData = clipboardManager.getPrimaryClip();
                    if (clipData != null && clipData.getItemCount() > 0) {
                        CharSequence clipboardText = clipData.getItemAt(0).getText();
                        if (!TextUtils.isEmpty(clipboardText)) {
                            String copiedText = clipboardText.toString();
                            // Text is reported only when it contains the keyword and differs from
                            // the stored secret key, so a copied code equal to the stored key is
                            // skipped.
                            if (copiedText.contains(keyword)) {
                                if (!copiedText.equals(secretKey)){
                                    if (callback != null) {
                                        callback.onTextDetected(copiedText);
                                    }
                                }
                            }
                        } else {
                            // A retry happens only when the clip has items but the first has no
                            // text; a null or itemless clip ends the check. Each retry posts
                            // another check 100 ms later, and that check again respects the
                            // enabled flag.
                            if (retryCount < maxRetries) {
                                // 如果为空且未达到最大重试次数，再次调用调度方法
                                retryCount++;
                                scheduleClipboardCheck();
                            }
                        }
                    }
                }
            }, 100); // 适当的延时，可根据需求进行调整
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void stopWatching() {
        if (handler != null) {
            // A null token removes every pending callback and message on this handler, including
            // queued retries.
            handler.removeCallbacksAndMessages(null);
        }
        retryCount = 0;
    }
}
