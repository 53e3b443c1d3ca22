/*
 * Click handler that calls the activity's requestPermissions and nothing else; no scan starts
 * directly from here.
 */
package app.browser;

import android.view.View;

class QrClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;

    QrClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        browserActivity.requestPermissions();
    }
}
