/*
 * When the web view reports a download, the address is checked on a new thread through
 * DownloadCheckTask. The user agent, disposition, MIME type and length are ignored.
 */
package app.browser;

import com.tencent.smtt.sdk.DownloadListener;

class WebDownloadListener implements DownloadListener {
    final BrowserActivity browserActivity;

    WebDownloadListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        new Thread(new DownloadCheckTask(browserActivity, url)).start();
    }
}
