package app.browser.tools;

import android.content.Context;

/**
 * Looks up the platform dimen named status_bar_height and returns its pixel size, or 0 if the
 * resource is not found.
 */
public class ScreenUtils {

    public static int getStatusHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
