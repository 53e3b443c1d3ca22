/*
 * Wires a SwipeWebView to its helpers and holds the page state they share. The constructor
 * installs a chrome client, a page client and a JavaScript bridge exposed as JsBridge, each given
 * this manager so they can use its fields. Progress animates from 0 to 95 over one second through
 * ProgressAnimatorListener, and visited pages are recorded by address. A static helper saves
 * base64 data urls to the public Downloads folder.
 */
package app.browser.core.web;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;

import app.browser.BrowserActivity;
import app.browser.tools.FileUtils;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class WebViewManager {
    private static final String JS_INTERFACE_NAME = "JsBridge";
    Context context;
    BrowserActivity webViewPage;
    SwipeWebView mWebView;
    ProgressBar progressBar;
    int mCurProgress;
    JsCallback callback;
    View xCustomView;
    IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
    View xprogressvideo;
    String currTitle;
    /**
     * Keyed by address in insertion order. Revisiting an address replaces its title but keeps its
     * original position.
     */
    final Map<String, String> history = new LinkedHashMap<>();

    public WebViewManager(BrowserActivity webViewPage, SwipeWebView webView, ProgressBar progressBar, Activity context) {
        this.webViewPage = webViewPage;
        this.mWebView = webView;
        this.progressBar = progressBar;
        this.context = context;
        webView.setWebChromeClient(new WebChromeHandler(this));
        webView.setWebViewClient(new WebViewPageClient(this));
        webView.addJavascriptInterface(new JsBridge(this), JS_INTERFACE_NAME);
    }

    void anim(int from, int to, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ProgressAnimatorListener(this));
        animator.start();
    }

    void refreshProgress() {
        progressBar.setVisibility(View.VISIBLE);
        anim(0, 95, 1000);
    }

    void addHistory(WebView webView, String title) {
        history.put(webView.getUrl(), title);
    }

    // Saves a data url ("data:<type>;base64,<data>") as a file in the public download folder.
    public static void base64ToFile(Context context, String data, String name) {
        try {
            // Only the text after the first comma is decoded; for
            // data:text/plain;base64,<payload>, only <payload> is used. With no comma, indexOf
            // gives -1 and the whole string is decoded.
            byte[] bytes = Base64.decode(data.substring(data.indexOf(',') + 1), Base64.DEFAULT);
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            dir.mkdirs();
            // A null name falls back to the current time in milliseconds. An existing file with
            // the same name is overwritten.
            File file = new File(dir, name == null ? String.valueOf(System.currentTimeMillis()) : name);
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            // The file reaches the media store only after the write succeeded and the stream was
            // closed.
            FileUtils.addToMediaStore(context, file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
