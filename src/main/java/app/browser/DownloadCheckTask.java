/*
 * Passes a download address to the activity's isDownloadUrl check. WebDownloadListener runs this
 * task on a new thread.
 */
package app.browser;

class DownloadCheckTask implements Runnable {
    final BrowserActivity browserActivity;
    final String url;

    DownloadCheckTask(BrowserActivity browserActivity, String url) {
        this.browserActivity = browserActivity;
        this.url = url;
    }

    @Override
    public void run() {
        browserActivity.isDownloadUrl(browserActivity, url);
    }
}
