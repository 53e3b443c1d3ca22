/*
 * Page client that extends WebViewPageClient in two ways. Addresses the activity refuses to load
 * are handed to startThirdpartyApp. Finished pages mark loading as done, refresh the navigation
 * buttons and run the configured script.
 */
package app.browser;

import app.browser.core.web.WebViewPageClient;

import com.tencent.smtt.sdk.WebView;

class WebViewClientImpl extends WebViewPageClient {
    final BrowserActivity browserActivity;

    WebViewClientImpl(BrowserActivity browserActivity) {
        super(browserActivity.webViewHelper);
        this.browserActivity = browserActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true tells the web view not to load this address itself.
        if (!browserActivity.urlCanLoad(url)) {
            browserActivity.startThirdpartyApp(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        browserActivity.loadingFinished = true;
        browserActivity.changGoForwardButton(webView);
        // The script's result is discarded, since no callback is passed.
        if (!AppConfig.replaceflag_INJECT_JS.equals(""))
            webView.evaluateJavascript(AppConfig.replaceflag_INJECT_JS, null);
    }
}
