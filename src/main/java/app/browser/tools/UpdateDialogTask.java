package app.browser.tools;

import android.app.Activity;

/**
 * Shows the update dialog with the given info and download URL. VersionCheckTask posts it to the
 * main thread.
 */
class UpdateDialogTask implements Runnable {
    final Activity activity;
    final String info;
    final String url;

    UpdateDialogTask(Activity activity, String info, String url) {
        this.activity = activity;
        this.info = info;
        this.url = url;
    }

    @Override
    public void run() {
        DialogUtils.show(activity, info, url, true);
    }
}
