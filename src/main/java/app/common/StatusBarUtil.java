/*
 * Adjusts the status bar: two vendor-specific methods switch status bar icons to dark by reaching
 * hidden window flags through reflection. They return true only when every reflective step worked,
 * and false for a null window or any exception. setStatusBarMode picks a method by mode constant
 * and always passes false. makeStatusBarTransparent lets content draw behind transparent status
 * and navigation bars.
 */
package app.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {

    /**
     * 修改魅族状态栏字体颜色
     *
     * @param window 需要修改的window
     * @param dark 是否把状态栏字体及图标颜色设置为深色
     * @return  boolean 成功执行返回true
     *
     */
    public static boolean setMeizuStatusBarDark(Window window, boolean dark) {
        // Reads the bit from a private static field, sets or clears it in a private flags field of
        // the window's LayoutParams, and reapplies the attributes; if either field is missing, the
        // exception is swallowed and false is returned.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception ignored) {

            }
        }
        return result;
    }


    /**
     * 修改MIUI状态栏字体颜色
     *
     * @param window 需要修改的window
     * @param dark 是否把状态栏字体及图标颜色设置为深色
     */
    public static boolean setMiuiStatusBarDark(Window window, boolean dark) {
        // setExtraFlags takes a value and a mask: passing the flag as both sets it, while value 0
        // with the flag as mask clears it. Class.forName fails where the class does not exist,
        // which yields false.
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//设置黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception ignored) {

            }
        }
        return result;
    }

    /**
     * Each mode requests light icons; a mode value other than the three constants does nothing.
     * MODE_COMMON sets the visibility to 0, which clears every system UI flag, including the
     * layout flags set by makeStatusBarTransparent.
     */
    public static void setStatusBarMode(Activity activity, int mode) {
        if (mode == StatusBarUtil.MODE_MIUI) {
            StatusBarUtil.setMiuiStatusBarDark(activity.getWindow(), false);
        } else if (mode == StatusBarUtil.MODE_MEIZU) {
            StatusBarUtil.setMeizuStatusBarDark(activity.getWindow(), false);
        } else if (mode == StatusBarUtil.MODE_COMMON) {
            activity.getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    public static final int MODE_MIUI = 1;
    public static final int MODE_MEIZU = 2;
    public static final int MODE_COMMON = 3;

    /**
     * Translucent flags are cleared because they would override the bar colours; the layout flags
     * extend content under both bars, so views must handle the insets themselves.
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the colour calls to take effect.
     */
    @TargetApi(19)
    public static void makeStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
