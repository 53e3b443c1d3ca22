package app.browser.tools;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import app.browser.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the image at url into the public Pictures directory on the calling thread, then
 * registers the file through FileUtils.addToMediaStore. Any failure along the way is printed and
 * reported with a "save image failed" toast.
 */
class ImageSaveTask implements Runnable {
    final Context context;
    final String url;

    ImageSaveTask(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each give up after 10 seconds; the resulting exception takes the
            // failure path below.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            String name = Uri.parse(url).getLastPathSegment();
            // A URL with no usable last path segment is named by the MD5 hex of the URL, so the
            // same URL always maps to the same file.
            if (name == null || name.isEmpty()) {
                name = HashUtils.getMessageDigest(url.getBytes());
            }
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // The return value is ignored: an existing directory is fine, and a directory that
            // can't be made fails later when the file is opened.
            dir.mkdirs();
            // FileOutputStream truncates, so a file with the same name is overwritten.
            File file = new File(dir, name);
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // Runs after both streams close, whether or not the copy succeeded.
                conn.disconnect();
            }
            // Reached only after the whole body was written.
            FileUtils.addToMediaStore(context, file);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(context, context.getString(R.string.save_image_failed));
        }
    }
}
