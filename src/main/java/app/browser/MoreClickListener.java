/*
 * Passes whatever the web view's getUrl returns at click time to the static
 * BrowserActivity.openBrowser. The value is passed on unchecked.
 */
package app.browser;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;

    MoreClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        BrowserActivity.openBrowser(browserActivity, browserActivity.webView.getUrl());
    }
}
