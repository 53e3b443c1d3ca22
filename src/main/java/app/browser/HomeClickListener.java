/*
 * Home button handler that loads homeUrl as a new navigation in the activity's web view, rather
 * than stepping back through history.
 */
package app.browser;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;

    HomeClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        browserActivity.webView.loadUrl(browserActivity.homeUrl);
    }
}
