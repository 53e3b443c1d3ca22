/*
 * Task that reschedules itself on the given handler, clearing the clipboard every two seconds
 * until the activity is destroyed.
 */
package app.browser;

import android.os.Handler;

class ClipboardClearRunnable implements Runnable {
    final BrowserActivity browserActivity;
    final Handler handler;

    ClipboardClearRunnable(BrowserActivity browserActivity, Handler handler) {
        this.browserActivity = browserActivity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Returning here without posting again ends the loop once the activity is gone.
        if (browserActivity.isDestroyed())
            return;
        browserActivity.clearClipboard();
        handler.postDelayed(this, 2000);
    }
}
