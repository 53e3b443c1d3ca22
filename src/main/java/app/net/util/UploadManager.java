package app.net.util;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Each upload call starts its own thread running UploadTask and returns before the upload
 * finishes.
 */
public class UploadManager {

    public void upload(String url, File file, String fileKey, String fileType, Map paramsMap, Map headerMap, UploadCallback callBack) {
        // Single-file form: the list and map are null, so only file is sent.
        upload(url, file, null, null, fileKey, fileType, paramsMap, headerMap, callBack);
    }

    public void upload(String url, File file, List fileList, Map fileMap, String fileKey, String fileType, Map paramsMap, Map headerMap, UploadCallback callBack) {
        new Thread(new UploadTask(this, url, file, fileList, fileMap, fileKey, fileType, paramsMap, headerMap, callBack)).start();
    }
}
