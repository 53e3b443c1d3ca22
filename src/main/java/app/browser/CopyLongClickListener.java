/*
 * Long-press handler that consumes every long click and does nothing. Because it returns true, the
 * view's default long-press handling does not run.
 */
package app.browser;

import android.view.View;

class CopyLongClickListener implements View.OnLongClickListener {
    final BrowserActivity browserActivity;

    CopyLongClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
