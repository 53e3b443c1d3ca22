package app.net.util;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Sends a multipart/form-data POST and blocks until the reply arrives. The body is first built as
 * an ordered list of parts: byte[] chunks for boundaries and headers, and File objects whose
 * contents are streamed later. From that list it works out the exact body length for fixed-length
 * streaming. While file bytes are written, progress is posted to the main thread. Any exception
 * becomes an UploadResponse with code -1 and the exception text.
 */
public class UploadClient {
    private static final String LINE_END = "\r\n";
    private static final String DEFAULT_TYPE = "application/octet-stream";
    private static final int TIMEOUT = 30000;

    public UploadResponse uploadFile(String url, File file, List fileList, Map fileMap, String fileKey, String fileType, Map paramsMap, Map headerMap, UploadCallback callBack) {
        HttpURLConnection conn = null;
        try {
            // A random UUID without dashes gives a 32-character boundary that is very unlikely to
            // appear inside the content.
            String boundary = UUID.randomUUID().toString().replace("-", "");
            // the body in order: byte[] (text) and File parts
            List<Object> parts = new ArrayList<>();
            if (paramsMap != null) {
                // Each text parameter becomes its own part ahead of all files. Keys and values are
                // joined as strings, so a null value is sent as "null".
                for (Object o : paramsMap.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    parts.add(text("--" + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END + LINE_END
                            + entry.getValue() + LINE_END));
                }
            }
            // total counts only file bytes and drives progress; length below counts the whole
            // body.
            long total = 0;
            if (file != null) {
                // The single file and every fileList entry use fileKey as the field name; fileMap
                // entries use their own keys.
                total += addFile(parts, boundary, fileKey, file, fileType);
            }
            if (fileList != null) {
                for (Object o : fileList) {
                    total += addFile(parts, boundary, fileKey, (File) o, fileType);
                }
            }
            if (fileMap != null) {
                for (Object o : fileMap.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    total += addFile(parts, boundary, String.valueOf(entry.getKey()), (File) entry.getValue(), fileType);
                }
            }
            // The closing boundary has a trailing "--", which marks the end of the body.
            parts.add(text("--" + boundary + "--" + LINE_END));
            long length = 0;
            // This sum must match the bytes written later exactly. File lengths are read here and
            // again while streaming, so a file that changes size in between makes the stream throw
            // and the upload return code -1.
            for (Object part : parts) {
                length += part instanceof File ? ((File) part).length() : ((byte[]) part).length;
            }

            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // Sends Content-Length and streams the body instead of buffering all of it in memory.
            conn.setFixedLengthStreamingMode(length);
            if (headerMap != null) {
                for (Object o : headerMap.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    conn.setRequestProperty(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
            // Set after the caller's headers, so any Content-Type in headerMap is replaced by the
            // one carrying the boundary.
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

            // Progress callbacks run on the UI thread, while this method runs on the caller's
            // thread.
            Handler handler = new Handler(Looper.getMainLooper());
            OutputStream out = conn.getOutputStream();
            byte[] buffer = new byte[8192];
            long sum = 0;
            // Parts are written in the order they were listed, which must be the multipart order.
            for (Object part : parts) {
                if (part instanceof byte[]) {
                    out.write((byte[]) part);
                    continue;
                }
                InputStream in = new FileInputStream((File) part);
                try {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        sum += len;
                        if (callBack != null) {
                            // A progress post follows each read, and sum grows across all files.
                            // Example: a single 20000-byte file with full 8192-byte reads posts
                            // 8192, 16384 and then 20000 against a total of 20000.
                            handler.post(new ProgressTask(callBack, sum, total));
                        }
                    }
                } finally {
                    in.close();
                }
            }
            // Closing the stream finishes the request body; the response code is read only after
            // that.
            out.close();

            int code = conn.getResponseCode();
            // Replies with status 400 or above carry their body on the error stream. If that
            // stream is null, read returns an empty string.
            return new UploadResponse(code, read(code < 400 ? conn.getInputStream() : conn.getErrorStream()));
        } catch (Exception e) {
            return new UploadResponse(-1, e.toString());
        } finally {
            if (conn != null) {
                // Disconnects on success, on error reply and on exception alike.
                conn.disconnect();
            }
        }
    }

    /**
     * Adds a header part, the File itself and a trailing line break. It returns the file's length
     * so the caller can add it to the progress total. A null or empty fileType falls back to
     * application/octet-stream.
     */
    private static long addFile(List<Object> parts, String boundary, String name, File file, String fileType) {
        String type = fileType == null || fileType.isEmpty() ? DEFAULT_TYPE : fileType;
        parts.add(text("--" + boundary + LINE_END
                + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"" + LINE_END
                + "Content-Type: " + type + LINE_END + LINE_END));
        parts.add(file);
        parts.add(text(LINE_END));
        return file.length();
    }

    /**
     * Encoded to UTF-8 bytes here so the length sum counts bytes, not characters; "é", for
     * example, is two bytes.
     */
    private static byte[] text(String value) {
        return value.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Reads the whole stream into memory and decodes it as UTF-8. A null stream gives "".
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, len);
        }
        in.close();
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
