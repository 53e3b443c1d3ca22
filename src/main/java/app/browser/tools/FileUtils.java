/*
 * Static helpers for files: choosing a cache root by storage state, registering a file with the
 * media store, formatting byte counts and summing folder sizes recursively.
 */
package app.browser.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import app.browser.EncodedStrings;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {
    public static String createRootPath(Context context) {
        String cacheRootPath = "";
        // Uses the external cache when the storage state matches isSdCardAvailable, otherwise the
        // internal cache.
        if (isSdCardAvailable()) {
            // /sdcard/Android/data/<application package>/cache
            cacheRootPath = context.getExternalCacheDir().getPath();
        } else {
            // /data/data/<application package>/cache
            cacheRootPath = context.getCacheDir().getPath();
        }
        return cacheRootPath;
    }
    public static void addToMediaStore(Context context, File downloadFile) {
        // A failed image insert is printed and ignored. The broadcast below is sent either way.
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    downloadFile.getAbsolutePath(), downloadFile.getName(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri uri = Uri.fromFile(downloadFile);
        // The broadcast carries the file's Uri under an action taken from EncodedStrings.
        Intent mediaScanIntent = new Intent(EncodedStrings.decode(""), uri);
        context.sendBroadcast(mediaScanIntent);
    }

    //转换文件大小
    public static String formatFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat(EncodedStrings.decode(""));
        String fileSizeString = "";
        String wrongSize = "";
        // Zero returns an empty string. Negative sizes fall into the first branch.
        if (fileS == 0) {
            return wrongSize;
        }
        // The thresholds are 1024, 1024² and 1024³. The value is divided by the matching unit, and
        // no unit suffix is added. Example: 1536 gives df.format(1.5).
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "";
        }
        return fileSizeString;
    }

    public static boolean isSdCardAvailable() {
        return EncodedStrings.decode("").equals(Environment.getExternalStorageState());
    }

    /**
     * Sums file lengths and recurses into subdirectories. If listFiles returns null, the resulting
     * exception is caught and printed, and the total so far is returned, which is 0 for a missing
     * path.
     */
    public static long getFolderSize(String path) throws Exception {
        long size = 0;
        File folder = new File(path);
        try {
            File[] flieList = folder.listFiles();
            for (int i = 0; i < flieList.length; i++) {
                if (flieList[i].isDirectory()) {
                    size = size + getFolderSize(flieList[i].getAbsolutePath());
                } else {
                    size = size + flieList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
}
