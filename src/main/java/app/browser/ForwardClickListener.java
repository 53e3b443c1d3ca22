/*
 * Forward button handler: advances the web view only when there is forward history. It then always
 * refreshes the navigation buttons through changGoForwardButton.
 */
package app.browser;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;

    ForwardClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        if (browserActivity.webView.canGoForward())
            browserActivity.webView.goForward();
        browserActivity.changGoForwardButton(browserActivity.webView);
    }
}
