package app.net.util;

/**
 * Adds success and error results, each carrying an UploadResponse, to the progress callback.
 */
public interface UploadCallback extends ProgressListener {
    void onSeccess(UploadResponse response);

    void onError(UploadResponse response);
}
