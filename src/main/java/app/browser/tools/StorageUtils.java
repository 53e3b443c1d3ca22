package app.browser.tools;

import android.os.Environment;

/**
 * Returns true only for the MEDIA_MOUNTED state; read-only and unmounted storage both return
 * false.
 */
public class StorageUtils {

    public static boolean externalMemoryAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
