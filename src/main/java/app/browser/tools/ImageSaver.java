package app.browser.tools;

import android.content.Context;

public class ImageSaver {
    public static void saveBitmap(Context context, String url, int item) {
        // Returns at once; the download and save run on a new thread through ImageSaveTask.
        new Thread(new ImageSaveTask(context, url)).start();
    }
}
