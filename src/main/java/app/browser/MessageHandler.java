/*
 * Handles two message codes for the activity. Code 0 acts only once loading has finished: it loads
 * a string built around progressValue into the web view, then increments the counter. Code 1 runs
 * the activity's init method.
 */
package app.browser;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
    final BrowserActivity browserActivity;

    MessageHandler(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (!browserActivity.loadingFinished)
                    return;

                // The counter sits between two decoded fragments, so successive code-0 messages
                // load values such as 3, then 4.
                String javascriptCode = new StringBuilder(EncodedStrings.decode("")).append(Integer.toString(browserActivity.progressValue)).append(EncodedStrings.decode("")).toString();

                if (browserActivity.webView != null)
                    browserActivity.webView.loadUrl(javascriptCode);

                browserActivity.progressValue++;


                break;
            case 1:
                browserActivity.init();
                break;

        }

        super.handleMessage(msg);
    }

}
