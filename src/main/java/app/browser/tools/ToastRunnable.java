package app.browser.tools;

import android.app.Activity;
import android.widget.Toast;

/**
 * Wraps a long toast of info in a Runnable so it can be run later or posted to another thread's
 * looper.
 */
class ToastRunnable implements Runnable {
    final Activity context;
    final String info;

    ToastRunnable(Activity context, String info) {
        this.context = context;
        this.info = info;
    }

    @Override
    public void run() {
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }
}
