/*
 * FileDownloader callbacks for a download started by StartDownloadClickListener, reported into the
 * activity's download panel. Progress shows the bytes done and the total as formatted sizes.
 * Completion and error both re-enable the add button and disable the pause button. A completed
 * file is also added to the media store and recorded in DownloadDatabase. Pending, paused and warn
 * events are ignored.
 */
package app.browser;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.io.File;

import app.browser.tools.FileUtils;
import app.sdk.core.download.DownloadDatabase;
import app.sdk.core.download.DownloadInfo;

class DownloadProgressListener extends FileDownloadListener {
    final StartDownloadClickListener owner;

    DownloadProgressListener(StartDownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // For example, 524288 of 1048576 bytes shows as the two formatted sizes joined by a slash.
        owner.browserActivity.downloadInfoLabel.setText(FileUtils.formatFileSize(soFarBytes) + "/" + FileUtils.formatFileSize(totalBytes));
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        BrowserActivity activity = owner.browserActivity;
        activity.downloadInfoLabel.setText(activity.getString(R.string.download_done, task.getFilename()));
        activity.downloadAddButton.setEnabled(true);
        activity.downloadPauseButton.setEnabled(false);
        File file = new File(task.getTargetFilePath());
        FileUtils.addToMediaStore(activity, file);
        DownloadInfo info = new DownloadInfo();
        info.setUrl(task.getUrl());
        info.setName(task.getFilename());
        // Size and status are stored as strings. The size is read from the file on disk, not from
        // the task's counters.
        info.setSize(String.valueOf(file.length()));
        info.setPath(file.getPath());
        info.setStatus(String.valueOf(task.getStatus()));
        new DownloadDatabase(activity).insert(info);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        // The exception's message is shown as is; getMessage may return null, which leaves the
        // label empty.
        owner.browserActivity.downloadInfoLabel.setText(e.getMessage());
        owner.browserActivity.downloadAddButton.setEnabled(true);
        owner.browserActivity.downloadPauseButton.setEnabled(false);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
