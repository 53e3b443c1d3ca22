package app.net.util;

/**
 * Progress callback with a percent value and the total size; UploadClient reports through it via
 * ProgressTask.
 */
public interface ProgressListener {
    void onProgress(float percent, long total);
}
