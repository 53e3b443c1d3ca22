/*
 * Handles page navigation events for the same WebViewManager. It decides which URLs load inside
 * the WebView and which are handed to other apps by intent. It keeps the title shown by
 * webViewPage current as loading starts and finishes, and cancels any load that hits an SSL error.
 * It reads and writes the manager's context, progressBar, mWebView and webViewPage.
 */
package app.browser.core.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;

import app.browser.EncodedStrings;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebViewPageClient extends WebViewClient {

    final WebViewManager webViewManager;

    public WebViewPageClient(WebViewManager webViewManager) {
        this.webViewManager = webViewManager;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // The request overload reduces to the string version, so both share one decision.
        return this.shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
    }

    /**
     * Returns true to keep the WebView from loading the URL. A URL that starts with none of the
     * three allowed prefixes and has a scheme is never loaded. Only the listed prefixes get an
     * intent, and an ActivityNotFoundException from it is ignored.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        try {
            if (!url.startsWith(EncodedStrings.decode(""))
                    && !url.startsWith(EncodedStrings.decode(""))
                    && !url.startsWith("ftp")) {
                Uri uri = Uri.parse(url);
                // A string with no colon, for example, has no scheme, so it falls through to a
                // normal load.
                if (!TextUtils.isEmpty(uri.getScheme())) {
                    // Hand non-web schemes over to another app
                    if (url.startsWith(EncodedStrings.decode(""))
                            || url.startsWith(EncodedStrings.decode(""))
                            || url.startsWith("")
                            || url.startsWith(EncodedStrings.decode(""))
                            || url.startsWith(EncodedStrings.decode(""))
                            || url.startsWith(EncodedStrings.decode(""))
                            || url.startsWith(EncodedStrings.decode(""))
                            || url.startsWith(EncodedStrings.decode(""))
                            || url.startsWith(EncodedStrings.decode(""))
                            || url.startsWith(EncodedStrings.decode(""))) {
                        Intent intent = new Intent(EncodedStrings.decode(""), uri);
                        try {
                            webViewManager.context.startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {
                            // no app takes this scheme: the page stays as it is
                        }
                    }
                    // True is returned even when no intent was sent, so other schemes are not
                    // loaded at all.
                    return true;
                }
            }
        } catch (Exception ignored) {

        }
        // Reached when the WebView will load the URL itself, also after any exception above;
        // refreshProgress runs first.
        webViewManager.refreshProgress();
        return false;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        // The URL stands in as the title until onReceivedTitle or onPageFinished supplies the real
        // one.
        if (webViewManager.webViewPage != null) {
            webViewManager.webViewPage.onReceivedTitle(url);
        }
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }


    /**
     * This overload takes the platform SslError and does not override; like the X5 version below,
     * it cancels, so the load stops instead of proceeding.
     */
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError error) {
        sslErrorHandler.cancel();
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // The progress bar hides and the WebView shows here regardless of the thresholds in
        // onProgressChanged; then the page's final title is sent.
        webViewManager.progressBar.setVisibility(View.GONE);
        webViewManager.mWebView.setVisibility(View.VISIBLE);
        if (webViewManager.webViewPage != null) {
            webViewManager.webViewPage.onReceivedTitle(webView.getTitle());
        }
        super.onPageFinished(webView, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Returning null lets the WebView fetch every resource itself.
        return null;
    }
}
