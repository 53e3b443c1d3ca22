package app.browser.tools;

import android.app.Activity;

/**
 * Starts a VersionCheckTask on a new thread. LAST_ASKED_KEY names the ConfigLoader entry that
 * holds the last version offered.
 */
public class VersionChecker {
    static final String LAST_ASKED_KEY = "checkversion_last_asked";

    public static void show(Activity activity, String url, boolean everytime) {
        new Thread(new VersionCheckTask(activity, url, everytime)).start();
    }
}
