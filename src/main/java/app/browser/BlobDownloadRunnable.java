/*
 * When run, loads the stored command string into the activity's web view. As a Runnable it can be
 * posted to the thread that owns the view.
 */
package app.browser;

class BlobDownloadRunnable implements Runnable {
    final BrowserActivity browserActivity;
    final String command;

    BlobDownloadRunnable(BrowserActivity browserActivity, String command) {
        this.browserActivity = browserActivity;
        this.command = command;
    }

    @Override
    public void run() {
        browserActivity.webView.loadUrl(command);
    }
}
