/*
 * Cancel listener for a dialog. When the dialog is cancelled, for example by the back key, it
 * calls the activity's releaseUplaod.
 */
package app.browser;

import android.content.DialogInterface;

class ReleaseOnCancelListener implements DialogInterface.OnCancelListener {
    final BrowserActivity browserActivity;

    ReleaseOnCancelListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        browserActivity.releaseUplaod();
    }
}
