/*
 * Back button handler: steps the web view back only when there is history to go back to. It then
 * always refreshes the navigation buttons through changGoForwardButton.
 */
package app.browser;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;

    BackClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        if (browserActivity.webView.canGoBack())
            browserActivity.webView.goBack();
        browserActivity.changGoForwardButton(browserActivity.webView);
    }
}
