/*
 * A WebView whose two constructors both set the user agent from AppConfig, so pages load with it
 * from the first request.
 */
package app.browser.tools;

import android.content.Context;
import android.util.AttributeSet;

import app.browser.AppConfig;

import com.tencent.smtt.sdk.WebView;

public class ConfiguredWebView extends WebView {
    public ConfiguredWebView(Context context) {
        super(context);
        applyUserAgent();
    }

    public ConfiguredWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyUserAgent();
    }

    private void applyUserAgent() {
        // An empty configured value keeps the WebView's default user agent.
        if (!AppConfig.replaceflag_UserAgent.equals(""))
            getSettings().setUserAgentString(AppConfig.replaceflag_UserAgent);
    }
}
