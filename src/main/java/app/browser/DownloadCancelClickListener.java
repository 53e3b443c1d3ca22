/*
 * Cancel button of the download panel. It pauses every FileDownloader task, not only the current
 * one, then hides the panel.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class DownloadCancelClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;

    DownloadCancelClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        FileDownloader.getImpl().pauseAll();
        browserActivity.downloadLayout.setVisibility(View.GONE);
    }
}
