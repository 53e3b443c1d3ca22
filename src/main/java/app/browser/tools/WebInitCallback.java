/*
 * Receives QbSdk pre-initialization callbacks. Only view initialization is acted on, by logging
 * its boolean result under the tag "app".
 */
package app.browser.tools;

import android.util.Log;

import app.browser.EncodedStrings;

import com.tencent.smtt.sdk.QbSdk;

class WebInitCallback implements QbSdk.PreInitCallback {
    @Override
    public void onCoreInitFinished() {
    }
    @Override
    public void onViewInitFinished(boolean b) {
        Log.d("app",EncodedStrings.decode("")+b);
    }
}
