package app.net.util;

/**
 * Immutable HTTP status and body pair. UploadClient uses code -1 with the exception text when a
 * request fails.
 */
public class UploadResponse {
    public final int code;
    public final String body;

    public UploadResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
