package app.browser.tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

public class UiUtil {
    /**
     * Created lazily on first use and bound to the main looper, so everything posted through it
     * runs on the UI thread.
     */
    private static Handler handler;

    public static Handler getHandler() {
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    public static void runInMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this returns. From any other thread
        // it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper())
            runnable.run();
        else
            getHandler().post(runnable);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // Without this flag the window does not draw the status bar background, so
        // setStatusBarColor would have no visible effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
