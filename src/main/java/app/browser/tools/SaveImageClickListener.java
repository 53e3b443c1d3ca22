/*
 * Handles a choice from a list dialog opened on a WebView hit. An index below 3 passes the hit's
 * extra and the index to ImageSaver.saveBitmap, and every choice cancels the dialog.
 */
package app.browser.tools;

import android.content.DialogInterface;

import com.tencent.smtt.sdk.WebView;

class SaveImageClickListener implements DialogInterface.OnClickListener {
    final WebLongClickListener owner;
    final WebView.HitTestResult hitTestResult;

    SaveImageClickListener(WebLongClickListener owner, WebView.HitTestResult hitTestResult) {
        this.owner = owner;
        this.hitTestResult = hitTestResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        String url = hitTestResult.getExtra();
        if (item < 3) {
            // owner.context is read from the WebLongClickListener that built this listener.
            ImageSaver.saveBitmap(owner.context, url, item);
        }
        dialog.cancel();
    }
}
