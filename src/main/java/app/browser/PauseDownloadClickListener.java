/*
 * Pause button handler. It pauses every FileDownloader task and flips the buttons so add is
 * enabled and pause disabled, the reverse of StartDownloadClickListener.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class PauseDownloadClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;

    PauseDownloadClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View p1) {
        browserActivity.downloadAddButton.setEnabled(true);
        browserActivity.downloadPauseButton.setEnabled(false);
        FileDownloader.getImpl().pauseAll();
    }

}
