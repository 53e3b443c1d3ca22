package app.browser.tools;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads a boolean from the app's default SharedPreferences, a different file from ConfigLoader's
 * "config", and returns defValue when the key is absent.
 */
public class PrefsHelper {
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }
}
