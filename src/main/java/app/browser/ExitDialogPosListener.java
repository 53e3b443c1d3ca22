/*
 * Positive choice of an exit dialog: finishes the browser activity straight away, without
 * dismissing the dialog first.
 */
package app.browser;

import android.content.DialogInterface;

class ExitDialogPosListener implements DialogInterface.OnClickListener {
    final BrowserActivity browserActivity;

    ExitDialogPosListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        browserActivity.finish();
    }
}
