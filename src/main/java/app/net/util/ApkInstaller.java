package app.net.util;

import android.content.Context;

import app.browser.tools.ConfigLoader;
import app.browser.tools.DeviceRegistration;

/**
 * Static helpers: config reads go to ConfigLoader, the device id comes from DeviceRegistration,
 * and dp values convert to pixels.
 */
public class ApkInstaller {
    public static String getConfig(Context context, String key, String defaultValue) {
        return ConfigLoader.GetConfig(context, key, defaultValue);
    }

    public static String getUniqueId(Context context) {
        return DeviceRegistration.getUniqueId(context);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
