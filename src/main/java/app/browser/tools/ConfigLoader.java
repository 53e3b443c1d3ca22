/*
 * Stores string settings in the private SharedPreferences file named "config". Each call opens the
 * file through prefs, so nothing is cached here.
 */
package app.browser.tools;

import android.content.Context;
import android.content.SharedPreferences;

import app.browser.AppConfig;

/**
 * 读写应用设置（SharedPreferences）
 */
public class ConfigLoader {
    private static final String PREFS_NAME = "config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String GetConfig(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void SetConfig(Context context, String key, String value) {
        // apply commits to memory at once and writes to disk in the background, so a read right
        // after this sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * The context argument is not used; this only runs AppConfig.init.
     */
    public static void GetAllConfig(Context context) {
        AppConfig.init();
    }
}
