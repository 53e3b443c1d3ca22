/*
 * Positive-button listener for the JavaScript alert and confirm dialogs; confirming the pending
 * JsResult resumes the waiting script.
 */
package app.browser.core.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsAlertListener implements DialogInterface.OnClickListener {

    final JsResult result;
    final WebChromeHandler chromeClient;

    JsAlertListener(WebChromeHandler chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With a null result the dialog just closes.
        if (result != null) {
            result.confirm();
        }
    }

}
