/*
 * Handles refusal of the terms panel by finishing the browser activity. Unlike the agree path, it
 * writes no config.
 */
package app.browser;

import android.view.View;

class DisagreeClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;

    DisagreeClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        browserActivity.finish();
    }
}
