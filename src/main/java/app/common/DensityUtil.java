/*
 * Converts dp to pixels with the application's display density, adding 0.5 before truncating to
 * round positive values; for example, 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to
 * 28.
 */
package app.common;

import com.quaranex.quaranex.Application;

public class DensityUtil {
    public static int dpToPx(float dpValue) {

        return (int) (dpValue * Application.getInstance().getResources().getDisplayMetrics().density + 0.5f);

    }
}
