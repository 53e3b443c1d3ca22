/*
 * When run, shows an AdDownloadPrompt for the stored address, built on the stored context. The
 * prompt creates a dialog, so this Runnable needs a looper thread.
 */
package app.browser;

import android.content.Context;

class DownloadStartRunnable implements Runnable {
    final BrowserActivity browserActivity;
    final Context context;
    final String url;

    DownloadStartRunnable(BrowserActivity browserActivity, Context context, String url) {
        this.browserActivity = browserActivity;
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        new AdDownloadPrompt(context, url).show();
    }
}
