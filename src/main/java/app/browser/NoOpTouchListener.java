/*
 * Touch listener that never consumes events, because returning false lets the view's own
 * onTouchEvent handle every touch.
 */
package app.browser;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
    final BrowserActivity browserActivity;

    NoOpTouchListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
