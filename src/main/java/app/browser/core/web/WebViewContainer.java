/*
 * Passes the given address to BrowserActivity.onReceivedTitle when the web view's context is that
 * activity; any other context is ignored. The webView field must be set before showSearch is
 * called.
 */
package app.browser.core.web;

import app.browser.BrowserActivity;

import com.tencent.smtt.sdk.WebView;

class WebViewContainer {
    WebView webView;

    void showSearch(String url) {
        if (webView.getContext() instanceof BrowserActivity) {
            ((BrowserActivity) webView.getContext()).onReceivedTitle(url);
        }
    }
}
