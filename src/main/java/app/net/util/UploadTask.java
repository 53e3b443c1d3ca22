/*
 * Runnable that does one upload through UploadClient with the captured URL, files, parameters and
 * headers, then reports the response to the callback.
 */
package app.net.util;

import java.io.File;
import java.util.List;
import java.util.Map;

class UploadTask implements Runnable{
    final UploadManager manager;
    final String url;
    final File file;
    final List fileList;
    final Map fileMap;
    final String fileKey;
    final String fileType;
    final Map paramsMap;
    final Map headerMap;
    final UploadCallback callBack;

    UploadTask(UploadManager manager, String url, File file, List fileList, Map fileMap, String fileKey, String fileType, Map paramsMap, Map headerMap, UploadCallback callBack){
        this.manager = manager;
        this.url = url;
        this.file = file;
        this.fileList = fileList;
        this.fileMap = fileMap;
        this.fileKey = fileKey;
        this.fileType = fileType;
        this.paramsMap = paramsMap;
        this.headerMap = headerMap;
        this.callBack = callBack;
    }

    @Override
    public void run() {

        // Runs synchronously on the thread executing this task; the callback is also handed to the
        // client.
        UploadResponse result = new UploadClient().uploadFile(url, file, fileList, fileMap, fileKey, fileType, paramsMap,headerMap, callBack);

        // Only exactly 200 counts as success; a 201 or any other code goes to onError, on this
        // same thread.
        if(result.code == 200){
            callBack.onSeccess(result);
        }else{
            callBack.onError(result);
        }


    }
}
