/*
 * Start button handler. It creates a FileDownloader task for the given url and starts it with a
 * DownloadProgressListener. It then disables add and enables pause until
 * PauseDownloadClickListener reverses them.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class StartDownloadClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;
    final String url;

    StartDownloadClickListener(BrowserActivity browserActivity, String url) {
        this.browserActivity = browserActivity;
        this.url = url;
    }

    @Override
    public void onClick(View p1) {

        // The true flag treats the path as a directory, so the library chooses the file name.
        // Progress is reported at most 300 times, and speed is updated no more often than every
        // 400 ms.
        FileDownloader.getImpl().create(url)
                .setPath(EncodedStrings.decode(""), true)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new DownloadProgressListener(this))
                .start();


        browserActivity.downloadAddButton.setEnabled(false);
        browserActivity.downloadPauseButton.setEnabled(true);


    }

}
