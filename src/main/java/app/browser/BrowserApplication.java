/*
 * Sets up the FileDownloader library once, in Application.onCreate, which runs before any activity
 * is created.
 */
package app.browser;

import android.app.Application;

import com.liulishuo.filedownloader.FileDownloader;

public class BrowserApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FileDownloader.setup(this);
    }
}
